/*
 * Shows a bitmap fitted and centered in the area, dims everything outside the crop rectangle, and
 * lets touches move or resize that rectangle while keeping it inside the image. initCropArea sets
 * both rectangles from the current bitmap, mode and rate, and the touch handlers adjust cropRect.
 * processBitmap maps cropRect back to source pixels by the ratio between image and screen.
 * Rotation runs in steps: setupRotateAnimation builds a quarter-turn animation from the two option
 * sets, and applyRotate turns the bitmap and places the crop area again. The static decoders read
 * the image bounds, subsample by powers of two, and then scale down.
 */
package com.soldeno.lysn.tools.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.tools.ImageUtils;

import java.io.InputStream;

/**
 * Shows a bitmap fitted into the crop area with a crop rectangle over it. FREE lets the rectangle
 * take any shape; CUSTOM keeps the width / height rate given by setCustomRate. Dragging inside the
 * rectangle moves it, dragging near a corner resizes it. getBitmap returns the part of the bitmap
 * under the rectangle.
 */
public class CropImageView extends View {
    public enum CropMode {
        FREE, CUSTOM
    }

    public interface CallBack {
        void onFailed();
    }

    /**
     * Also sets the corner hit area: a touch within 30 px of a corner on both axes grabs that
     * corner.
     */
    private static final float MIN_SIZE = 60f;

    private Bitmap bitmap;
    private CropMode mode = CropMode.FREE;
    /**
     * A positive value overrides the view's own measured size; 0 falls back to it.
     */
    private int areaWidth, areaHeight;
    /**
     * This is width over height, so a rate of 2 makes the rectangle twice as wide as it is tall.
     */
    private float customRate = 1f;
    private CallBack callBack;
    /**
     * Degrees turned so far by applyRotate: 0, 90, 180 or 270.
     */
    private int rotate = 0;
    private int guideLineVisibility = VISIBLE;
    /**
     * Non-null from setupRotateAnimation until applyRotate, resetRotate or recycle runs; while
     * set, getBitmapRotateAble returns false.
     */
    private AnimationSet animationSet;
    private BitmapFactory.Options nowBitmapOptions, rotateBitmapOptions;
    // Where the bitmap is drawn and where the crop rectangle is, both in view coordinates.
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint();
    /**
     * -1 means a drag moves the rectangle; 0 to 3 is the corner being resized, numbered as in
     * findCorner.
     */
    private int dragCorner = -1;
    /**
     * The previous touch position, used to turn moves into deltas.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(150, 0, 0, 0));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMode(CropMode mode) {
        this.mode = mode == null ? CropMode.FREE : mode;
    }

    public void setWidth(int width) {
        this.areaWidth = width;
    }

    public void setHeight(int height) {
        this.areaHeight = height;
    }

    public void setCustomRate(float rate) {
        // A non-positive rate becomes 1, which keeps the divisions by customRate finite.
        this.customRate = rate > 0 ? rate : 1f;
    }

    /**
     * Fits the bitmap into the area and places the largest rectangle the mode allows, centered.
     */
    public void initCropArea() {
        if (bitmap == null || bitmap.isRecycled()) {
            if (callBack != null) callBack.onFailed();
            return;
        }
        float w = areaWidth > 0 ? areaWidth : getWidth();
        float h = areaHeight > 0 ? areaHeight : getHeight();
        // Before layout both sizes can be 0. In that case the method returns without calling the
        // callback, and the rectangles keep their old values.
        if (w <= 0 || h <= 0) return;
        // For a 2000 x 1000 bitmap in a 1000 x 1000 area, scale is 0.5 and imageRect becomes (0,
        // 250, 1000, 750).
        float scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
        imageRect.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
        cropRect.set(imageRect);
        if (mode == CropMode.CUSTOM) {
            // In that example with a rate of 4/3, the full width of 1000 would need a height of
            // 750, more than 500. So the height becomes 500 and the width 666.7, centered.
            float cw = bw, ch = bw / customRate;
            if (ch > bh) {
                ch = bh;
                cw = bh * customRate;
            }
            cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2, imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive area size wins over whatever the parent offers.
        int w = areaWidth > 0 ? areaWidth : MeasureSpec.getSize(widthMeasureSpec);
        int h = areaHeight > 0 ? areaHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || imageRect.isEmpty()) return;
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four bands cover the image minus the crop rectangle without overlap: full-width bands
        // above and below the crop rectangle, then strips to its left and right between its top
        // and bottom.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        // The dim bands are drawn even when the outline and grid are hidden.
        if (guideLineVisibility != VISIBLE) return;
        canvas.drawRect(cropRect, linePaint);
        // i = 1 and 2 give the two lines that split each side into thirds.
        for (int i = 1; i < 3; i++) {
            float x = cropRect.left + cropRect.width() * i / 3, y = cropRect.top + cropRect.height() * i / 3;
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, linePaint);
            canvas.drawLine(cropRect.left, y, cropRect.right, y, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until initCropArea has run, cropRect is empty and no touches are taken.
        if (bitmap == null || cropRect.isEmpty()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are checked first, so a touch up to 30 px outside the rectangle near a
                // corner still resizes it.
                dragCorner = findCorner(x, y);
                // Returning false on DOWN means the rest of this gesture is not delivered to this
                // view.
                if (dragCorner < 0 && !cropRect.contains(x, y)) return false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner < 0) moveCrop(x - lastX, y - lastY);
                else resizeCrop(x, y);
                invalidate();
                break;
            // UP, CANCEL and any other action end a corner drag.
            default:
                dragCorner = -1;
                break;
        }
        // This is updated on DOWN as well, so the first MOVE's delta is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    // 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, -1 none
    private int findCorner(float x, float y) {
        float touch = MIN_SIZE / 2;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are checked in order 0 to 3, and the first one in range wins when the hit
            // areas overlap on a small rectangle.
            if (Math.abs(corners[i][0] - x) < touch && Math.abs(corners[i][1] - y) < touch) return i;
        }
        return -1;
    }

    private void moveCrop(float dx, float dy) {
        // Each delta is clamped to the room left inside the image: with the crop 10 px from the
        // image's left edge, a dx of -25 becomes -10.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private void resizeCrop(float x, float y) {
        // The finger position is clamped to the image first, so the dragged corner never leaves
        // it.
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        boolean left = dragCorner == 0 || dragCorner == 2, top = dragCorner == 0 || dragCorner == 1;
        // The corner opposite the dragged one stays put.
        float fixedX = left ? cropRect.right : cropRect.left, fixedY = top ? cropRect.bottom : cropRect.top;
        // The absolute distance means a finger that crosses the fixed corner still grows the
        // rectangle on the dragged side; it never flips.
        float w = Math.max(MIN_SIZE, Math.abs(x - fixedX)), h = Math.max(MIN_SIZE, Math.abs(y - fixedY));
        // In CUSTOM mode the height follows from the width. If that height does not fit above or
        // below the fixed corner, the width is derived from the largest height that does fit.
        if (mode == CropMode.CUSTOM) {
            h = w / customRate;
            float maxH = top ? fixedY - imageRect.top : imageRect.bottom - fixedY;
            if (h > maxH) {
                h = maxH;
                w = h * customRate;
            }
        }
        // The caps for room toward the image edges come after MIN_SIZE, so the image edge wins
        // over the minimum. In CUSTOM mode the height is derived again from the capped width to
        // keep the rate.
        w = Math.min(w, left ? fixedX - imageRect.left : imageRect.right - fixedX);
        if (mode == CropMode.CUSTOM) h = w / customRate;
        h = Math.min(h, top ? fixedY - imageRect.top : imageRect.bottom - fixedY);
        // The rectangle is rebuilt outward from the fixed corner toward the dragged side.
        cropRect.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }

    /**
     * The part of the shown bitmap under the crop rectangle, or null without a bitmap.
     */
    public Bitmap getBitmap() {
        // The shown bitmap already includes turns made by applyRotate, so no rotation is added
        // here.
        return processBitmap(bitmap, false);
    }

    /**
     * Crops source, a copy of the shown image at any resolution, the way the rectangle crops the
     * shown bitmap. With applyRotation the view's pending rotation is applied to source first.
     */
    public Bitmap processBitmap(Bitmap source, boolean applyRotation) {
        if (source == null || source.isRecycled() || imageRect.isEmpty()) return null;
        if (applyRotation && rotate != 0) source = ImageUtils.rotateBitmap(source, rotate);
        // Source pixels per view pixel. With imageRect 1000 x 500 and a 4000 x 2000 source, sx is
        // 4, so a crop edge 333 px from the image's left edge lands at source x 1332.
        float sx = source.getWidth() / imageRect.width(), sy = source.getHeight() / imageRect.height();
        // Rounding can push an edge past the source, so left and top are clamped at 0, and width
        // and height at what remains.
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * sx));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * sy));
        int width = Math.min(source.getWidth() - left, Math.round(cropRect.width() * sx));
        int height = Math.min(source.getHeight() - top, Math.round(cropRect.height() * sy));
        if (width <= 0 || height <= 0) return null;
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    public boolean getBitmapRotateAble() {
        return bitmap != null && !bitmap.isRecycled() && animationSet == null;
    }

    public int getRotate() {
        return rotate;
    }

    public int getNextRotate(int rotate) {
        // Cycles through 0, 90, 180, 270 and back to 0.
        return (rotate + 90) % 360;
    }

    /**
     * The size of the bitmap turned by rotate degrees from its current orientation.
     */
    public BitmapFactory.Options getBitmapOptions(int rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (bitmap == null) return options;
        // At 90 or 270 the sides swap: a 2000 x 1000 bitmap gives 1000 x 2000.
        boolean sideways = rotate % 180 != 0;
        options.outWidth = sideways ? bitmap.getHeight() : bitmap.getWidth();
        options.outHeight = sideways ? bitmap.getWidth() : bitmap.getHeight();
        return options;
    }

    /**
     * Clears only the counter and the animation; the bitmap is not turned back.
     */
    public void resetRotate() {
        rotate = 0;
        animationSet = null;
    }

    public void prepareNowBitmap(Bitmap now) {
        // A null argument keeps the current bitmap. The crop area is not placed again here.
        if (now != null) bitmap = now;
    }

    public void setNowBitmapOptions(BitmapFactory.Options options) {
        nowBitmapOptions = options;
    }

    public void setRotateBitmapOpts(BitmapFactory.Options options) {
        rotateBitmapOptions = options;
    }

    public void prepareRotateBitmap(Bitmap rotated) {
        if (rotated != null) bitmap = rotated;
    }

    /**
     * A quarter turn around the image center, scaled so the turned image fits the area.
     */
    public void setupRotateAnimation() {
        float scale = 1f;
        // Without both option sets, or before the image is laid out, the turn runs at scale 1.
        if (nowBitmapOptions != null && rotateBitmapOptions != null && !imageRect.isEmpty()) {
            float w = areaWidth > 0 ? areaWidth : getWidth(), h = areaHeight > 0 ? areaHeight : getHeight();
            float next = Math.min(w / rotateBitmapOptions.outWidth, h / rotateBitmapOptions.outHeight);
            // next fits the turned bitmap into the area, and its scaled height lies along the old
            // drawn width. With a 1000 x 600 area, a 2000 x 1000 bitmap is drawn at 1000 x 500.
            // The turned 1000 x 2000 bitmap fits at 0.3, giving a height of 600, so the scale is
            // 600 / 1000 = 0.6.
            scale = next * rotateBitmapOptions.outHeight / imageRect.width();
        }
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(new RotateAnimation(0, 90, imageRect.centerX(), imageRect.centerY()));
        animationSet.addAnimation(new ScaleAnimation(1f, scale, 1f, scale, imageRect.centerX(), imageRect.centerY()));
        animationSet.setDuration(300);
        // Fill-after holds the last frame until the view changes.
        animationSet.setFillAfter(true);
    }

    public AnimationSet getAnimationSet() {
        return animationSet;
    }

    public void setGuideLineVisibility(int visibility) {
        guideLineVisibility = visibility;
        invalidate();
    }

    /**
     * Turns the bitmap a quarter and places the crop area again.
     */
    public void applyRotate() {
        animationSet = null;
        if (bitmap == null) return;
        // initCropArea afterward resets the crop rectangle to its default, so the user's previous
        // crop is replaced.
        bitmap = ImageUtils.rotateBitmap(bitmap, 90);
        rotate = getNextRotate(rotate);
        initCropArea();
    }

    public void recycle() {
        // Drops the references only; the rectangles keep their values, but onDraw draws nothing
        // without a bitmap.
        bitmap = null;
        animationSet = null;
    }

    /**
     * Power-of-two sample size that keeps both sides at least reqWidth.
     */
    public static int calculateInSampleSize(int srcWidth, int srcHeight, int reqWidth) {
        int inSampleSize = 1;
        // A non-positive requested width gives 1, meaning no subsampling.
        if (reqWidth <= 0) return inSampleSize;
        // For 4000 x 3000 with reqWidth 1000: halving once gives 2000 x 1500, both 1000 or more,
        // so the size becomes 2. Halving again gives 1000 x 750, where 750 is too small, so the
        // result is 2.
        while (srcWidth / (inSampleSize * 2) >= reqWidth && srcHeight / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * The image at uri with its long side at most maxSize, turned upright by its EXIF rotation when
     * fixRotation is set; null when it cannot be read.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, boolean fixRotation, int maxSize, boolean mutable) {
        // maxSize bounds both sides, so the long side is held to it.
        Bitmap decoded = decodeFitting(context, uri, maxSize, maxSize);
        if (decoded == null) return null;
        if (fixRotation) decoded = ImageUtils.rotateBitmap(decoded, ImageUtils.getExifRotationFromUri(uri));
        // A mutable request on an immutable result gets an ARGB_8888 mutable copy.
        if (mutable && !decoded.isMutable()) decoded = decoded.copy(Bitmap.Config.ARGB_8888, true);
        return decoded;
    }

    public static Bitmap decodeSampledBitmap(Uri uri, int reqSize, boolean fixRotation) {
        // Uses the application context rather than a caller's.
        Context context = MyApplication.getAppContext();
        BitmapFactory.Options bounds = readBounds(context, uri);
        if (bounds == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This only subsamples and never scales exactly, so the result can be near twice reqSize:
        // 4000 x 3000 at 1000 decodes to 2000 x 1500.
        options.inSampleSize = calculateInSampleSize(bounds.outWidth, bounds.outHeight, reqSize);
        Bitmap decoded = decode(context, uri, options);
        if (decoded != null && fixRotation) decoded = ImageUtils.rotateBitmap(decoded, ImageUtils.getExifRotationFromUri(uri));
        return decoded;
    }

    /**
     * The image at uri scaled to fit inside width x height.
     */
    public static Bitmap decodeBitmapForSize(Context context, int width, int height, Uri uri) {
        return decodeFitting(context, uri, width, height);
    }

    private static Bitmap decodeFitting(Context context, Uri uri, int maxWidth, int maxHeight) {
        BitmapFactory.Options bounds = readBounds(context, uri);
        // Non-positive limits or an unreadable image give null.
        if (bounds == null || maxWidth <= 0 || maxHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Unlike calculateInSampleSize, this halves while either side would still reach its limit.
        // For 4000 x 3000 into 1200 x 1200 it stops at 2, decoding 2000 x 1500; the exact scale of
        // min(0.6, 0.8) then gives 1200 x 900.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = decode(context, uri, options);
        if (decoded == null) return null;
        float scale = Math.min((float) maxWidth / decoded.getWidth(), (float) maxHeight / decoded.getHeight());
        // The image is never scaled up.
        if (scale >= 1f) return decoded;
        // Each side is kept at least 1 px after rounding.
        return Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                Math.max(1, Math.round(decoded.getHeight() * scale)), true);
    }

    private static BitmapFactory.Options readBounds(Context context, Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With bounds only, the decode returns no bitmap but fills outWidth and outHeight; an
        // unreadable image leaves them non-positive.
        bounds.inJustDecodeBounds = true;
        decode(context, uri, bounds);
        return bounds.outWidth > 0 && bounds.outHeight > 0 ? bounds : null;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        // A missing context or uri gives null, like any other failed decode.
        if (context == null || uri == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
