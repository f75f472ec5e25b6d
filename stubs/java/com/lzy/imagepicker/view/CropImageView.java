// Stand-in for lzy ImagePicker 0.6.x (com.lzy.imagepicker.view.CropImageView): only the shape of
// the crop frame that ImagePicker.setStyle takes is kept; the crop itself is done by
// ImageGridActivity without a crop view.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
