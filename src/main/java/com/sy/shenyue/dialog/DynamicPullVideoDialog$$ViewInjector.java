/*
 * Binds DynamicPullVideoDialog's three rows: take_photo calls onTakePhoto, take_local_video calls
 * onTakeLocalVideo, and tv_cancel calls close. Each view is found in source by id, and a missing
 * one makes findRequiredView fail with the given label. reset is empty because no views are stored
 * on the target.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class DynamicPullVideoDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.dialog.DynamicPullVideoDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.take_photo, "method 'takePhotoes'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onTakePhoto();
                    }
                });
        // Local video is routed the same way as photo. Both handlers notify the listener before
        // closing.
        view = finder.findRequiredView(source, R.id.take_local_video, "method 'takeLocalVideo'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onTakeLocalVideo();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.close();
                    }
                });
    }

    public static void reset(com.sy.shenyue.dialog.DynamicPullVideoDialog target) {
    }
}
