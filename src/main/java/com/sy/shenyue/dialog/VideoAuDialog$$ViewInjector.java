/*
 * Wires VideoAuDialog's take_photo, take_local_video and tv_cancel views to the dialog's three
 * click handlers, with one anonymous listener each. The listeners capture target, which is why it
 * is final. No views are stored in fields, so reset leaves the dialog untouched.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class VideoAuDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VideoAuDialog target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source, and the quoted text names the
        // handler in that failure message.
        view = finder.findRequiredView(source, R.id.take_photo, "method 'takePhotoes'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onTakePhotoClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.take_local_video, "method 'takeLocalVideo'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onTakeLocalVideoClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onCloseClick();
                    }
                }
        );
    }

    public static void reset(VideoAuDialog target) {
    }
}
