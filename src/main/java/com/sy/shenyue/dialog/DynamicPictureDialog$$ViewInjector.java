/*
 * Binds DynamicPictureDialog's four rows: album, photo, local video and cancel. Each row is looked
 * up by id in source and routed to the matching no-argument method on target. The third argument
 * to findRequiredView is only a label for the error when a view is absent. reset is empty because
 * nothing is kept on the target.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class DynamicPictureDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.dialog.DynamicPictureDialog target, Object source) {
        View view;
        // The album row goes to onTakeAlbum, which notifies the listener and then closes.
        view = finder.findRequiredView(source, R.id.take_albums, "method 'takeAlbum'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onTakeAlbum();
                    }
                });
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
        // The local-video row goes to onTakeLocalVideo.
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
        // Cancel goes to close, which only dismisses and notifies nothing.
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

    public static void reset(com.sy.shenyue.dialog.DynamicPictureDialog target) {
    }
}
