/*
 * Bottom sheet for choosing a media source: album, camera or local video, plus a cancel row. Each
 * choice notifies OnPicturePickerListener if one is set and then dismisses, while cancel only
 * dismisses.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class DynamicPictureDialog extends BottomDialog {
    private OnPicturePickerListener listener;

    public DynamicPictureDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnPicturePickerListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.take_albums)
    void onTakeAlbum() {
        // The callback runs before dismiss, so the sheet is still showing while the listener
        // reacts.
        if (listener != null)
            listener.onAlbumSelected();
        dismiss();
    }

    @OnClick(R.id.take_photo)
    void onTakePhoto() {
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
        return R.layout.choose_dynamic_pic_pop_layout;
    }

    /**
     * One method per source. None take arguments, so the choice is conveyed only by which method
     * is called.
     */
    public interface OnPicturePickerListener {
        void onAlbumSelected();

        void onPhotoSelected();

        void onLocalVideoSelected();
    }
}
