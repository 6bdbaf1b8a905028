/*
 * Scales the source so it covers a target width and height while keeping its aspect ratio, then
 * draws it into a pooled bitmap. The result is centered horizontally and placed vertically by
 * CropType, and whatever falls outside the target is cut off. Glide's outWidth and outHeight are
 * ignored in favor of the configured size, with zero meaning the source's own size. equals,
 * hashCode and the cache key cover width, height and cropType.
 */
package com.soldeno.lysn.tools.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM;
    }

    private int width;
    private int height;
    private CropType cropType;

    public CropTransformation(int width, int height) {
        this(width, height, CropType.CENTER);
    }

    public CropTransformation(int width, int height, CropType cropType) {
        this.cropType = CropType.CENTER;
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    /**
     * The offset is zero or negative when the scaled image is taller than the target. For height
     * 100 and resultHeight 150: CENTER gives -25, BOTTOM gives -50, TOP gives 0.
     */
    private float calculateOffsetY(int height, float resultHeight) {
        switch (cropType) {
            case CENTER:
                return (height - resultHeight) / 2;
            case BOTTOM:
                return height - resultHeight;
            case TOP:
            default:
                return 0;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("jp.wasabeef.glide.transformations.CropTransformation.1" + width + height + cropType)
                .getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Zero means the source's own size. The fields stay as given, so each source gets its
        // own size and equals, hashCode and the cache key do not change.
        int width = this.width == 0 ? toTransform.getWidth() : this.width;
        int height = this.height == 0 ? toTransform.getHeight() : this.height;

        // Falls back to ARGB_8888 when the source reports no config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setHasAlpha(true);

        float scaleX = (float) width / toTransform.getWidth();
        float scaleY = (float) height / toTransform.getHeight();
        // The larger ratio makes the image cover both dimensions. For a 400x200 source into
        // 100x100: scaleX 0.25, scaleY 0.5, scale 0.5, scaled size 200x100, left -50, top 0.
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float left = (width - scaledWidth) / 2;
        float top = calculateOffsetY(height, scaledHeight);
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        // A null source rect draws the whole source into targetRect. Parts of targetRect outside
        // the bitmap are clipped.
        canvas.drawBitmap(toTransform, null, targetRect, null);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CropTransformation) {
            CropTransformation cropTransformation = (CropTransformation) o;
            return cropTransformation.width == width && cropTransformation.height == height && cropTransformation.cropType == cropType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The int terms can wrap, but equal fields still give equal hashes.
        return (-1462327117 + width * 100000) + (height * 1000) + (cropType.ordinal() * 10);
    }

    @Override
    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }
}
