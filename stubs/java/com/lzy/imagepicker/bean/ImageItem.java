// Stand-in for lzy ImagePicker 0.6.x (com.lzy.imagepicker.bean.ImageItem): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** display name of the image */
    public String name;
    /** absolute file path of the image */
    public String path;
}
