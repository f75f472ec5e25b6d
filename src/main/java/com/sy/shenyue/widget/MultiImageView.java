/*
 * Builds a photo grid by recreating its rows on every setImages call. The column count follows the
 * photo count, the cell size comes from the view's width (or the display width before layout), and
 * each image loads through Glide, blurred when the photos are private. Each cell's click passes
 * its index to the listener given to setOnItemClickListener.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sy.shenyue.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Grid of a post's photos: one photo shows large, four as two by two, any other count in rows of
 * three square cells. Private photos (isPrivate true) are shown blurred. Taps report the photo's
 * position.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final String PHOTO_HOST = "http://resource.photos.example/";

    private OnItemClickListener onItemClickListener;
    private final int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setImages(List<String> photos, boolean isPrivate) {
        removeAllViews();
        if (photos == null || photos.isEmpty()) {
            return;
        }
        int count = photos.size();
        // One photo uses one column, four use two, and any other count uses three.
        int columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        // getWidth is 0 before the first layout, so the display width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // A single photo spans two thirds of the width, and any other count uses a third of the
        // width less two gaps; with width 1080 and gap 12 the cell is (1080-24)/3 = 352. Four
        // photos in two columns keep that same cell size.
        int cell = count == 1 ? width * 2 / 3 : (width - gap * 2) / 3;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at every multiple of columns; seven photos in three columns give
            // rows of 3, 3 and 1.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first row has no top margin, so gaps lie only between rows.
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(cell, cell);
            // The first cell of each row has no left margin, so gaps lie only between cells.
            params.leftMargin = i % columns == 0 ? 0 : gap;
            row.addView(imageView, params);
            // Copied into a final local so each listener reports its own index.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            String photo = photos.get(i);
            // Values that do not start with "http" get the PHOTO_HOST prefix, so both relative
            // paths and full addresses load.
            String url = photo != null && photo.startsWith("http") ? photo : PHOTO_HOST + photo;
            // Private photos are blurred with radius 50 and then centre-cropped.
            if (isPrivate) {
                Glide.with(getContext()).load(url).placeholder(R.drawable.default_photo)
                        .bitmapTransform(new BlurTransformation(getContext(), Glide.get(getContext()).getBitmapPool(), 50), new CenterCrop(getContext()))
                        .into(imageView);
            } else {
                Glide.with(getContext()).load(url).placeholder(R.drawable.default_photo).centerCrop().into(imageView);
            }
        }
    }
}
