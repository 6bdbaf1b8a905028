/*
 * Turns an incoming bitmap into a smaller, blurred copy for Glide. transform takes a pooled
 * ARGB_8888 bitmap sized by scale, blurOverlay draws the source onto it through a scaled canvas,
 * and the static blur runs the RenderScript blur intrinsic over that bitmap and writes the result
 * back into it. equals, hashCode and updateDiskCacheKey depend on radius and scale, so Glide
 * reuses results for matching settings.
 */
package com.soldeno.lysn.tools.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    /**
     * Used for scale when the two-argument constructor is called.
     */
    private final float defaultScale = 0.3f;

    private int radius;
    private float scale = defaultScale;
    /**
     * Kept so blur can create a RenderScript context each time transform runs.
     */
    private Context context;

    public BlurTransformation(Context context, int radius) {
        this.context = context;
        this.radius = radius;
    }

    public BlurTransformation(Context context, int radius, float scale) {
        this.context = context;
        this.radius = radius;
        this.scale = scale;
    }

    /**
     * Works in place: the intrinsic's output is copied back into input, and that same object is
     * returned whether the blur succeeded or an exception was swallowed.
     */
    public static Bitmap blur(Context context, Bitmap input, float radius) {
        RenderScript rs = null;
        Allocation inAlloc = null;
        Allocation outAlloc = null;
        ScriptIntrinsicBlur blur = null;
        Bitmap result = input;

        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());

            // The input allocation is backed by the bitmap's pixels, and the output allocation
            // gets the same type and dimensions.
            inAlloc = Allocation.createFromBitmap(rs, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            outAlloc = Allocation.createTyped(rs, inAlloc.getType());

            // U8_4 means four bytes per pixel, which matches the ARGB_8888 bitmaps that transform
            // passes in.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(inAlloc);
            blur.setRadius(radius);
            blur.forEach(outAlloc);

            // Overwrites the caller's bitmap, so whoever passed it in sees the blurred pixels.
            outAlloc.copyTo(input);

        } catch (Exception e) {
            // On failure the input bitmap is returned as it is
        } finally {
            // Runs after success and after failure, so the native RenderScript objects are
            // released either way.
            if (rs != null) {
                rs.destroy();
            }

            if (inAlloc != null) {
                inAlloc.destroy();
            }

            if (outAlloc != null) {
                outAlloc.destroy();
            }

            if (blur != null) {
                blur.destroy();
            }
        }

        result = input;

        return result;
    }

    /**
     * If background is null, the target bitmap comes back empty and unblurred.
     */
    private Bitmap blurOverlay(Context context, Bitmap background, Bitmap bitmap, int overlay) {
        if (background == null) {
            return bitmap;
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas before drawing makes the full-size source fit the smaller target. For
        // example, with scale 0.3 a 1000x800 source covers the 300x240 target.
        canvas.scale(scale, scale);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(background, 0, 0, paint);
        canvas.drawColor(overlay);

        // The blur intrinsic accepts radii in (0, 25].
        return blur(context, bitmap, radius);
    }

    @Override
    public String toString() {
        return "BlurTransformation()";
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal when their radius and scale match.
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && Float.compare(((BlurTransformation) o).scale, scale) == 0;
    }

    @Override
    public int hashCode() {
        // The hash combines radius and scale to stay consistent with equals.
        return -2113486044 + radius * 1000 + Float.floatToIntBits(scale) * 31;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is a fixed string followed by the radius and scale.
        messageDigest.update(("com.soldeno.lysn.tools.glide.BlurTransformation.1" + radius + scale).getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Truncates the scaled size. A 1000x800 source with scale 0.3 gets a 300x240 bitmap, and
        // outWidth and outHeight are not used.
        Bitmap bitmap = pool.get((int) (toTransform.getWidth() * scale), (int) (toTransform.getHeight() * scale), Bitmap.Config.ARGB_8888);
        return BitmapResource.obtain(blurOverlay(context, toTransform, bitmap, Color.TRANSPARENT), pool).get();
    }
}
