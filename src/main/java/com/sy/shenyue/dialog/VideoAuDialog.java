/*
 * Bottom dialog offering a photo option and a local-video option plus cancel. An option click
 * notifies the listener if one is set and then dismisses, and cancel only dismisses.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class VideoAuDialog extends BottomDialog {
    /**
     * Optional; when it is unset, option clicks still dismiss the dialog without reporting
     * anything.
     */
    private OnPicturePickerListener listener;

    public VideoAuDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnPicturePickerListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.take_photo)
    void onTakePhotoClick() {
        if (listener != null) {
            listener.onTakePhotoSelected();
        }
        dismiss();
    }

    @OnClick(R.id.take_local_video)
    void onTakeLocalVideoClick() {
        if (listener != null) {
            listener.onTakeLocalVideoSelected();
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void onCloseClick() {
        dismiss();
    }


    /**
     * Separate from UserCenterHeadDialog's interface of the same simple name, so callers must
     * implement this nested type.
     */
    public interface OnPicturePickerListener {
        void onTakePhotoSelected();

        void onTakeLocalVideoSelected();
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_video_au_pop_layout;
    }
}
