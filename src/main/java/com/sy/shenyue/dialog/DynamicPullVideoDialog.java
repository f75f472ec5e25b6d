/*
 * Bottom sheet with two media choices, camera or local video, plus cancel. Each choice notifies
 * the listener if one is set and then dismisses. Its OnPicturePickerListener is a nested type
 * separate from the one in DynamicPictureDialog despite the same name, so an implementation of one
 * cannot be passed to the other.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class DynamicPullVideoDialog extends BottomDialog {
    private OnPicturePickerListener listener;

    public DynamicPullVideoDialog(Context context) {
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
    void onTakePhoto() {
        // The callback comes first, then dismiss, whether or not a listener is set.
        if (listener != null)
            listener.onPhotoSelected();
        dismiss();
    }

    @OnClick(R.id.take_local_video)
    void onTakeLocalVideo() {
        if (listener != null)
            listener.onLocalVideoSelected();
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_video_choose_dialog_layout;
    }

    public interface OnPicturePickerListener {
        void onPhotoSelected();

        void onLocalVideoSelected();
    }
}
