/*
 * Glide transformation that paints the whole bitmap through a shader into a same-sized ARGB_8888
 * bitmap. The result is clipped to a rectangle whose corners are rounded by four
 * density-independent pixels.
 */
package com.sy.shenyue.utils.glider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of a picture (4dp), for photo thumbnails. Put a CenterCrop before it to fill
 * the view.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context) {
        super(context);
        // Uses the system display density, so density 2.0 gives a radius of 8 pixels and density
        // 3.0 gives 12.
        radius = Resources.getSystem().getDisplayMetrics().density * 4;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Takes a pooled bitmap of the input's size when one is available.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        new Canvas(result).drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Appends the rounded radius, so density 2.75 (radius 11) and density 2.0 (radius 8)
        // produce different ids.
        return getClass().getName() + Math.round(radius);
    }
}
