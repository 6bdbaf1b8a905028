/*
 * Rounds chosen corners of a bitmap and can tint it and outline it. transform builds a
 * rounded-rectangle path, fills it as a mask, switches the paint to SRC_IN so the source bitmap is
 * kept only inside the mask, and then, if borderWidth is positive, strokes the same path with a
 * plain paint. The mask must be drawn before setting SRC_IN and the xfermode must be cleared
 * before the border, or the mask or the border would be composited against the wrong pixels.
 * equals and the cache key cover all five settings.
 */
package com.soldeno.lysn.tools.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Traces the rectangle clockwise from the top edge. Each corner is a quadratic curve whose
     * control point is the rectangle's corner, so a radius of 0 gives a square corner. Negative
     * radii are raised to 0 first.
     */
    public static Path createRoundedRectPath(RectF rect, float leftTop, float rightTop, float rightBottom, float leftBottom) {
        Path rectPath = new Path();

        if (leftTop < 0) {
            leftTop = 0;
        }
        if (rightTop < 0) {
            rightTop = 0;
        }
        if (leftBottom < 0) {
            leftBottom = 0;
        }
        if (rightBottom < 0) {
            rightBottom = 0;
        }

        rectPath.moveTo(rect.left + leftTop, rect.top);
        rectPath.lineTo(rect.right - rightTop, rect.top);
        rectPath.quadTo(rect.right, rect.top, rect.right, rect.top + rightTop);
        rectPath.lineTo(rect.right, rect.bottom - rightBottom);
        rectPath.quadTo(rect.right, rect.bottom, rect.right - rightBottom, rect.bottom);
        rectPath.lineTo(rect.left + leftBottom, rect.bottom);
        rectPath.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - leftBottom);
        rectPath.lineTo(rect.left, rect.top + leftTop);
        rectPath.quadTo(rect.left, rect.top, rect.left + leftTop, rect.top);
        rectPath.close();

        return rectPath;
    }

    public enum CornerType {
        ALL,
        TOP,
        BOTTOM,
        EXCEPT_LEFT_TOP,
        EXCEPT_RIGHT_BOTTOM;
    }

    private float radius;
    private CornerType cornerType;
    private float borderWidth = 0;
    private int borderColor;
    /**
     * Every constructor shown sets it from an int, so it is never null through them and transform
     * always installs a color filter. The default 0 comes from the shorter constructors.
     */
    private Integer filterColor = null;

    public RoundedCornersTransformation(float radius) {
        this(radius, CornerType.ALL, 0, 0);
    }

    public RoundedCornersTransformation(float radius, CornerType cornerType, float borderWidth, int borderColor) {
        this(radius, cornerType, borderWidth, borderColor, 0);
    }

    public RoundedCornersTransformation(float radius, CornerType cornerType, float borderWidth, int borderColor, int filterColor) {
        this.radius = radius;
        this.cornerType = cornerType;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.filterColor = filterColor;
    }

    /**
     * Every CornerType strokes the same path. The corner shape is already in clipPath.
     */
    private void drawBorder(Canvas canvas, Paint paint, Path clipPath) {
        if (borderWidth <= 0) {
            return;
        }

        switch (cornerType) {
            case ALL:
            case TOP:
            case BOTTOM:
            case EXCEPT_LEFT_TOP:
            case EXCEPT_RIGHT_BOTTOM:
                canvas.drawPath(clipPath, paint);
                break;
        }
    }

    /**
     * Fills the mask with the paint, then sets SRC_IN on that same paint, so the next draw with it
     * keeps only pixels where the mask is opaque.
     */
    private void drawMaskedContent(Canvas canvas, Paint paint, Path clipPath) {
        switch (cornerType) {
            case ALL:
            case TOP:
            case BOTTOM:
            case EXCEPT_LEFT_TOP:
            case EXCEPT_RIGHT_BOTTOM:
                canvas.drawPath(clipPath, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                break;
        }
    }

    /**
     * Pulls the rectangle in by half the border width so a stroke centered on the path stays
     * inside the bitmap, and enlarges the radius by the border width. For 100x100, borderWidth 4,
     * radius 10: rect (2, 2, 98, 98), corner radius 14.
     */
    private Path createCornerPath(int width, int height) {
        float ins = borderWidth / 2f;
        RectF rect = new RectF(ins, ins, width - ins, height - ins);
        float radius = this.radius + borderWidth;

        Path clipPath = null;
        switch (cornerType) {
            case ALL:
                clipPath = createRoundedRectPath(rect, radius, radius, radius, radius);
                break;
            case TOP:
                clipPath = createRoundedRectPath(rect, radius, radius, 0f, 0f);
                break;
            case BOTTOM:
                clipPath = createRoundedRectPath(rect, 0f, 0f, radius, radius);
                break;
            case EXCEPT_LEFT_TOP:
                clipPath = createRoundedRectPath(rect, 0f, radius, radius, radius);
                break;
            case EXCEPT_RIGHT_BOTTOM:
                clipPath = createRoundedRectPath(rect, radius, radius, 0f, radius);
                break;
            default:
                clipPath = createRoundedRectPath(rect, 0f, 0f, 0f, 0f);
        }

        return clipPath;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key covers radius, corner type, border width and color, and filterColor, as does
        // equals.
        messageDigest.update(("com.soldeno.lysn.tools.glide.RoundedCornersTransformationWithBorder.1" + radius + cornerType + borderWidth + borderColor + filterColor)
                .getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int destWidth, int destHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Only one side is fitted to the destination, and the other follows the source's aspect
        // ratio. For a 200x100 source and a 300x200 destination: scaleX 1.5, so the image is drawn
        // at 300x150 from the top-left and the bottom 50 rows stay outside the mask's content.
        float scaleX = (float) destWidth / width;
        float scaleY = (float) destHeight / height;

        float drawWidth = destWidth;
        float drawHeight = destHeight;
        if (destWidth > destHeight) {
            drawHeight = scaleX * height;
        } else {
            drawWidth = scaleY * width;
        }

        Bitmap bitmap = pool.get(destWidth, destHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawARGB(0, 0, 0, 0);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (filterColor != null) {
            // SRC_ATOP tints the drawn pixels with filterColor and keeps their alpha.
            paint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP));
        }

        Path clipPath = createCornerPath(destWidth, destHeight);
        drawMaskedContent(canvas, paint, clipPath);

        // The paint still carries SRC_IN from drawMaskedContent, so only the part inside clipPath
        // survives.
        canvas.drawBitmap(toTransform, null, new RectF(0, 0, drawWidth, drawHeight), paint);

        if (borderWidth > 0) {
            // Clears SRC_IN so the border is drawn over the masked image instead of being clipped
            // by it.
            paint.setXfermode(null);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            drawBorder(canvas, paint, clipPath);
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation roundedTransformation = (RoundedCornersTransformation) o;
            // filterColor is an Integer, so it is compared with a null-safe equals and not with
            // ==.
            return (roundedTransformation.radius == radius &&
                    roundedTransformation.cornerType == cornerType &&
                    roundedTransformation.borderWidth == borderWidth &&
                    roundedTransformation.borderColor == borderColor &&
                    (filterColor == null ? roundedTransformation.filterColor == null
                            : filterColor.equals(roundedTransformation.filterColor)));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines four of the fields that equals compares. The float terms are truncated.
        return (int) ((-2052155072 + radius * 10000f) + (cornerType.ordinal() * 10) + (borderWidth * 100f) + (borderColor * 100));
    }

    @Override
    public String toString() {
        // Leaves out filterColor, so two instances that differ only in tint print the same.
        return "RoundedTransformation(radius=" + radius + ", cornerType=" + cornerType.name() +
                ", strokeSize=" + borderWidth + ", strokeColor=" + borderColor + ")";
    }
}
