/*
 * Writes a byte array to a named file in a fixed folder on external storage and returns the file's
 * path, or null when external storage is not mounted.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.os.Environment;

import com.sy.shenyue.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

public class GlideDownloadPic {
    private Context context;


    public GlideDownloadPic() {
    }

    public GlideDownloadPic(Context context) {
        this.context = context;
    }


    //保存图片
    public String saveImageToSdCard(String name, byte[] data) throws Exception {
        String imagePath=null;
        String state = Environment.getExternalStorageState();
        // Any state other than mounted skips the write entirely, and the method then returns null
        // rather than throwing.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //创建文件夹
            File fileRoot = Environment.getExternalStorageDirectory();
            String filePath = fileRoot.getCanonicalPath() + "/budejie";
            File file = new File(filePath);
            // If the folder still does not exist after this, the FileOutputStream below throws and
            // the exception reaches the caller.
            if (file.exists() == false) {
                file.mkdirs();
            }

            String filename = name;
            // The name is appended as given, so it must already include any extension; an existing
            // file with that name is overwritten.
            imagePath = filePath + "/" + filename;
            FileOutputStream fos = new FileOutputStream(imagePath);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            LogUtil.debug("mine","图片已成功保存============"+imagePath);
        } else {
            LogUtil.debug("mine","SD卡不存在或者不可读写");
        }
        return imagePath;
    }


}
