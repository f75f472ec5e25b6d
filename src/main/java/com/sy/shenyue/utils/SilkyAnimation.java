/*
 * start lists and sorts the folder's file names, then runs two threads that share a bounded queue.
 * The decoder opens, decodes and offers each asset. The drawer polls a frame, paints it, recycles
 * it and sleeps frameInterval. Each start increments playId, and each thread compares its captured
 * id with it, so a newer start stops the older threads at their next check. The listener hears
 * onStart when the drawer begins and onFinish after the surface is cleared.
 */
package com.sy.shenyue.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Frame animation on a SurfaceView: plays the pictures of an assets folder in name order, one
 * every frameInterval ms. A decoding thread keeps up to cacheCount frames ready ahead of the
 * drawing thread.
 */
public class SilkyAnimation {

    public static final int MODE_ONCE = 1;
    public static final int MODE_INFINITE = 2;

    public static final int SCALE_TYPE_FIT_XY = 1;
    public static final int SCALE_TYPE_FIT_CENTER = 3;
    public static final int SCALE_TYPE_CENTER_CROP = 7;

    /**
     * Both callbacks run on the drawing thread, not the main thread, so UI work must be posted.
     */
    public interface AnimationStateListener {
        void onStart();

        void onFinish();
    }

    private final SurfaceView surfaceView;
    private final int cacheCount;
    private final int frameInterval;
    private final int scaleType;
    private int repeatMode = MODE_ONCE;
    private AnimationStateListener listener;
    /**
     * Volatile, so both worker threads see a newer start's increment.
     */
    private volatile int playId;

    private SilkyAnimation(Builder builder) {
        surfaceView = builder.surfaceView;
        cacheCount = builder.cacheCount;
        frameInterval = builder.frameInterval;
        scaleType = builder.scaleType;
        // Each frame first clears the canvas to transparent. A translucent format and top Z order
        // let what lies beneath show through.
        surfaceView.getHolder().setFormat(android.graphics.PixelFormat.TRANSLUCENT);
        surfaceView.setZOrderOnTop(true);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setAnimationStateListener(AnimationStateListener listener) {
        this.listener = listener;
    }

    /** Plays the frames in assets/assetsFolder, replacing any animation still running. */
    public void start(final String assetsFolder) {
        // Taken before the listing, so even an empty or unreadable folder stops the animation that
        // was playing.
        final int id = ++playId;
        final String[] names;
        try {
            names = surfaceView.getContext().getAssets().list(assetsFolder);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (names == null || names.length == 0) {
            return;
        }
        // Order is by name as text, so frame_10 plays before frame_2 unless the numbers are
        // zero-padded.
        Arrays.sort(names);
        // A zero or negative cacheCount would make the queue's constructor throw, since it needs a
        // capacity of at least 1.
        final BlockingQueue<Bitmap> frames = new ArrayBlockingQueue<>(Math.max(1, cacheCount));
        Thread decoder = new Thread() {
            @Override
            public void run() {
                try {
                    do {
                        for (String name : names) {
                            if (id != playId) {
                                return;
                            }
                            InputStream in = surfaceView.getContext().getAssets().open(assetsFolder + "/" + name);
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                            if (bitmap != null) {
                                // offer waits up to frameInterval for room, and the id is checked
                                // again after each timeout. A replaced decoder blocked on a full
                                // queue therefore recycles its frame and ends instead of waiting
                                // forever.
                                while (!frames.offer(bitmap, frameInterval, TimeUnit.MILLISECONDS)) {
                                    if (id != playId) {
                                        bitmap.recycle();
                                        return;
                                    }
                                }
                            }
                        }
                    } while (repeatMode == MODE_INFINITE);
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        Thread drawer = new Thread() {
            @Override
            public void run() {
                // Read once, so onStart and onFinish reach the same listener even if it is
                // replaced meanwhile.
                AnimationStateListener l = listener;
                if (l != null) {
                    l.onStart();
                }
                try {
                    Bitmap frame;
                    // The timeout is ten intervals plus a second, 2000 ms at the default 100 ms.
                    // This is how the end is found: after a MODE_ONCE pass the queue stays empty
                    // and poll returns null.
                    while (id == playId && (frame = frames.poll(frameInterval * 10L + 1000, TimeUnit.MILLISECONDS)) != null) {
                        draw(frame);
                        // Each bitmap was decoded for this one draw, so it is freed at once.
                        frame.recycle();
                        // The sleep sets the pace, and decode and draw time add to it.
                        Thread.sleep(frameInterval);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reached after a timeout, a newer start or an interrupt, and leaves the surface
                // transparent.
                clear();
                if (l != null) {
                    l.onFinish();
                }
            }
        };
        decoder.start();
        drawer.start();
    }

    private void draw(Bitmap frame) {
        SurfaceHolder holder = surfaceView.getHolder();
        // A surface that is not created yet or already destroyed skips the frame, and that frame
        // is not shown later.
        if (!holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(frame, null, destination(frame, canvas.getWidth(), canvas.getHeight()), null);
        holder.unlockCanvasAndPost(canvas);
    }

    private void clear() {
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder.getSurface().isValid()) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * For a 200x100 frame on a 400x400 canvas, sx=2 and sy=4. Fit centre uses 2, giving 400x200 at
     * top 100. Centre crop uses 4, giving 800x400 at left -200, so the canvas cuts off the sides.
     */
    private Rect destination(Bitmap frame, int width, int height) {
        if (scaleType == SCALE_TYPE_FIT_XY) {
            return new Rect(0, 0, width, height);
        }
        float sx = (float) width / frame.getWidth();
        float sy = (float) height / frame.getHeight();
        float scale = scaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        int w = Math.round(frame.getWidth() * scale);
        int h = Math.round(frame.getHeight() * scale);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    public static class Builder {
        private final SurfaceView surfaceView;
        /**
         * Defaults: up to 5 frames decoded ahead, 100 ms per frame (10 frames a second), and fit
         * centre.
         */
        private int cacheCount = 5;
        private int frameInterval = 100;
        private int scaleType = SCALE_TYPE_FIT_CENTER;

        public Builder(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        public Builder setCacheCount(int cacheCount) {
            this.cacheCount = cacheCount;
            return this;
        }

        public Builder setFrameInterval(int frameInterval) {
            this.frameInterval = frameInterval;
            return this;
        }

        /** SCALE_TYPE_FIT_XY, SCALE_TYPE_FIT_CENTER or SCALE_TYPE_CENTER_CROP; others fit centred. */
        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public SilkyAnimation build() {
            return new SilkyAnimation(this);
        }
    }
}
