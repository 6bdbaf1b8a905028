/*
 * Center-crops the source to the requested size with Glide's TransformationUtils, then strokes a
 * circle outline in borderColor on top of the cropped image. Pixels outside the circle are not
 * cleared. equals, hashCode and the disk cache key depend on borderWidth and borderColor.
 */
package com.soldeno.lysn.tools.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {
    private float borderWidth = 0;
    private int borderColor;

    public CircleBorderTransformation(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.soldeno.lysn.tools.glide.CropCircleWithBorderTransformation.1" + borderWidth + borderColor).getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int destWidth, int destHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, destWidth, destHeight);
        // Copies the density, so the cropped bitmap is treated at the source's density.
        bitmap.setDensity(toTransform.getDensity());

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);

        Canvas canvas = new Canvas(bitmap);
        // The radius comes from the longer side. For a 200x100 target with borderWidth 4: size
        // 200, radius 98, center (100, 50). Because the stroke is centered on the path, pulling
        // the radius in by half the width keeps it inside the longer axis, while the circle runs
        // past the shorter sides.
        float size = (float) (Math.max(destWidth, destHeight));
        float radius = (size / 2f) - (borderWidth / 2f);
        float centerX = ((float) destWidth) / 2f;
        float centerY = ((float) destHeight) / 2f;
        canvas.drawCircle(centerX, centerY, radius, paint);

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CircleBorderTransformation) {
            CircleBorderTransformation circleBorderTransformation = (CircleBorderTransformation) o;
            // Compares the float width exactly with ==.
            return circleBorderTransformation.borderWidth == borderWidth && circleBorderTransformation.borderColor == borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The float term is truncated and borderColor * 100 can wrap, but equal fields still give
        // equal hashes.
        return (int) ((-63376657 + borderWidth * 100f) + (borderColor * 100));
    }

    @Override
    public String toString() {
        return "RoundedTransformation(" +
                ", strokeSize=" + borderWidth +
                ", strokeColor=" + borderColor + ')';
    }
}
