// Stand-in for lzy ImagePicker 0.6.x (com.lzy.imagepicker.ui.ImageGridActivity): a grid of the
// device's images (MediaStore) to pick from, up to ImagePicker's limit. It answers with
// RESULT_CODE_ITEMS and the picks as ArrayList<ImageItem> under EXTRA_RESULT_ITEMS. In single
// mode with crop on, the pick is cut to the focus frame's shape around its centre and saved as a
// JPEG of outPutX x outPutY. Views are built in code.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private static final int REQUEST_PERMISSION_STORAGE = 0x01;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private ImagePicker imagePicker;
    private BaseAdapter adapter;
    private TextView btnOk;
    private int itemSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        int spacing = dp2px(2);
        itemSize = (getResources().getDisplayMetrics().widthPixels - 2 * spacing) / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#303135"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));
        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(barText("图片"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        btnOk = barText("");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedImages.isEmpty()) {
                    returnSelected();
                }
            }
        });
        btnOk.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(btnOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateOkButton();

        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, "权限被禁止，无法选择本地图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** All images of the device's external storage, newest first. */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                if (item.path != null) {
                    images.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void onImageClick(ImageItem item) {
        if (!imagePicker.isMultiMode()) {
            selectedImages.clear();
            selectedImages.add(imagePicker.isCrop() ? crop(item) : item);
            returnSelected();
            return;
        }
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else if (selectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedImages.add(item);
        }
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void updateOkButton() {
        btnOk.setText("完成(" + selectedImages.size() + "/" + imagePicker.getSelectLimit() + ")");
    }

    private void returnSelected() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selectedImages);
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }

    /**
     * Cuts the largest centred part of the image that has the focus frame's shape and saves it,
     * scaled to outPutX x outPutY, as a JPEG in the cache dir. If the image can't be read or the
     * file can't be written, the image is returned as it is.
     */
    private ImageItem crop(ImageItem item) {
        int outX = imagePicker.getOutPutX();
        int outY = imagePicker.getOutPutY();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= outX && options.outHeight / (options.inSampleSize * 2) >= outY) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(item.path, options);
        if (source == null) {
            return item;
        }
        float ratio = (float) imagePicker.getFocusWidth() / imagePicker.getFocusHeight();
        int width = Math.min(source.getWidth(), (int) (source.getHeight() * ratio));
        int height = Math.min(source.getHeight(), (int) (width / ratio));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap output = Bitmap.createScaledBitmap(cropped, outX, outY, true);
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return item;
        }
        ImageItem result = new ImageItem();
        result.name = file.getName();
        result.path = file.getAbsolutePath();
        return result;
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp2px(12), 0, dp2px(12), 0);
        return view;
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
                ImageView imageView = new ImageView(ImageGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(ImageGridActivity.this);
                check.setTextColor(Color.WHITE);
                check.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp2px(24), dp2px(24), Gravity.TOP | Gravity.END);
                lp.setMargins(0, dp2px(4), dp2px(4), 0);
                cell.addView(check, lp);
            }
            ImageItem item = images.get(position);
            ImageView imageView = (ImageView) cell.getChildAt(0);
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, itemSize, itemSize);
            TextView check = (TextView) cell.getChildAt(1);
            int index = selectedImages.indexOf(item);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            check.setBackgroundColor(index >= 0 ? Color.parseColor("#1AAD19") : Color.parseColor("#66000000"));
            check.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
