// Stand-in for the Aliyun short-video picker and cropper: a list of the device's videos
// (MediaStore) to pick from. The pick comes back uncropped, as a new file (a copy in the app's
// cache, which the caller may delete), as the SDK's crop answer: RESULT_OK, "result_type" 4001,
// the copy's path under "crop_path" and its length in ms under "duration".
// Views are built in code.
package com.aliyun.demo.crop;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AliyunVideoCrop extends Activity {

    public static void startCropForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoCrop.class), requestCode);
    }

    private final List<String> paths = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择视频");
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            paths.add(cursor.getString(0));
            durations.add(cursor.getLong(1));
            names.add(new File(cursor.getString(0)).getName() + "  " + cursor.getLong(1) / 1000 + "秒");
        }
        if (cursor != null) {
            cursor.close();
        }
        ListView list = new ListView(this);
        list.setAdapter(names);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File crop = new File(getCacheDir(), System.currentTimeMillis() + "_" + new File(paths.get(position)).getName());
                try {
                    Files.copy(new File(paths.get(position)).toPath(), crop.toPath());
                    setResult(RESULT_OK, new Intent().putExtra("result_type", 4001)
                            .putExtra("crop_path", crop.getPath()).putExtra("duration", durations.get(position)));
                } catch (IOException e) {
                    Log.e("AliyunVideoCrop", "crop failed", e);
                }
                finish();
            }
        });
        setContentView(list);
    }
}
