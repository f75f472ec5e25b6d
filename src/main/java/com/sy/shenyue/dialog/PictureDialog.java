/*
 * Bottom dialog that offers the album or the camera as an image source, with ButterKnife click
 * bindings routing its three buttons to takeAlbum, takePhotoes and close. Each of the first two
 * choices notifies the optional OnPicturePickerListener and then dismisses; cancel only dismisses.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.sy.shenyue.R;

/**
 * 拍照和相册选择器
 */
public class PictureDialog extends BottomDialog {

    /**
     * Optional; when it is null, album and photo taps just close the dialog.
     */
    private OnPicturePickerListener pickerListener;


    public PictureDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void setPickerListener(OnPicturePickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @OnClick(R.id.take_albums)
    void takeAlbum() {
        if (pickerListener != null) {
            pickerListener.onTakeAlbum();
        }
        dismiss();
    }

    @OnClick(R.id.take_photo)
    void takePhotoes() {
        if (pickerListener != null) {
            pickerListener.onTakePhoto();
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    public interface OnPicturePickerListener {
        public void onTakeAlbum();

        public void onTakePhoto();
    }

    /**
     * The layout must hold take_albums, take_photo and tv_cancel, because the injector requires
     * all three.
     */
    @Override
    public int getLayoutId() {
        return R.layout.choose_pic_pop_layout;
    }
}
