/*
 * Binds the share dialog's six clickable views to its methods. Each view is looked up by id in the
 * source and given a click listener that forwards to one method of the target. Five views start a
 * share to one platform, and the last one closes the dialog.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SignSuccessShareDialog$$ViewInjector {
    /**
     * The dialog's constructor calls ButterKnife.inject(this) after setContentView, so every id
     * must already exist in the inflated layout. findRequiredView fails with an error naming the
     * quoted method if a view is absent. No handler reads the clicked view p0.
     */
    public static void inject(ButterKnife.Finder finder, final SignSuccessShareDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llWXFriend, "method 'llWXFriend'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.shareToWeixin();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llWXCircle, "method 'llWXCircle'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.shareToWeixinCircle();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llWeiBo, "method 'llWeiBo'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.shareToWeibo();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llqqZone, "method 'llqqZone'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.shareToQzone();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llqqFriend, "method 'llqqFriend'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.shareToQq();
                    }
                }
        );
        // The cancel view calls the dialog's own cancel(), which that class overrides to only
        // dismiss.
        view = finder.findRequiredView(source, R.id.tvCancle, "method 'tvCancle'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.cancel();
                    }
                }
        );
    }

    /**
     * Does nothing because no view is stored in a field of the target; only listeners were
     * attached.
     */
    public static void reset(SignSuccessShareDialog target) {
    }
}
