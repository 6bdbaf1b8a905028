/*
 * Draws up to two profile pictures as overlapping circles. setProfileUrls resets the slots, sizes
 * everything from dp values, fills placeholders, computes the circle rectangles and starts Glide
 * loads. Load callbacks store bitmaps and request a redraw through a handler that merges requests.
 * onDraw crops each bitmap to a circle and, with two pictures, erases a ring around each, so the
 * left one, drawn last, is set off by a transparent gap.
 */
package com.soldeno.lysn.tordanex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AnniversaryProfileView extends View {
    /**
     * Number of slots: the bitmap and target arrays and the two rectangles are sized for it, so
     * setProfileUrls expects at most this many URLs.
     */
    private int mImageCount = 2;
    /**
     * Circle diameter and horizontal overlap, in dp.
     */
    private int mBaseSize = 100;
    private int mOverlap = 14;
    private List<String> mProfileUrls = new ArrayList();
    private Bitmap [] mProfileBitmaps = new Bitmap[mImageCount];
    private CustomTarget<Bitmap>[] mProfileTargets = new CustomTarget[mImageCount];
    private List<Rect> mProfileRects = new ArrayList<>();
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private int mCircleSize = 0;
    private int mBorderSize = 0;
    private Bitmap mDefaultProfileBitmap = null;
    private Bitmap mBufferBitmap = null;
    private Bitmap mMaskBitmap = null;
    /**
     * Each message only invalidates. The no-argument Handler binds to the looper of the thread
     * creating the view.
     */
    private Handler mRedrawHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };
    public AnniversaryProfileView(Context context) {
        super(context);
        init();
    }
    public AnniversaryProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnniversaryProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void updateRects() {
        mProfileRects.clear();
        mProfileRects.add(getRectLeft());
        mProfileRects.add(getRectRight());
    }

    /**
     * Dropping the pending message first means loads finishing within 100 ms of each other cause
     * one invalidate.
     */
    private void scheduleRedraw(){
        mRedrawHandler.removeMessages(1);
        mRedrawHandler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Runs from last slot to first, so slot 0 on the left is painted after, and over, slot 1.
     * Empty slots are skipped.
     */
    private void drawProfiles(Canvas canvas){
        for(int i = mProfileUrls.size()-1; i>=0; i--){
            Bitmap bitmap = mProfileBitmaps[i];
            if(bitmap != null) {
                Bitmap circleBm = toCircleBitmap(bitmap);
                Rect rect = mProfileRects.get(i);
                canvas.drawBitmap(circleBm, rect.left, rect.top, null);
                drawBorder(canvas, rect);
            }
        }
    }

    /**
     * CLEAR makes the stroke erase to transparent, so the colour has no effect. The
     * mBorderSize-wide ring is centred on the circle's edge and cuts into what lies beneath.
     */
    private void drawBorder(Canvas canvas, Rect rect){
        if(mProfileUrls.size() == 1)
            return;
        Paint paint = new Paint();
        paint.setColor(android.R.color.black);
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(null);
        paint.setStrokeWidth(mBorderSize);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
        float cx = (rect.left+rect.right)*0.5f;
        float cy = (rect.top+rect.bottom)*0.5f;
        canvas.drawCircle(cx, cy, mCircleSize*0.5f, paint);
    }

    private Rect getRectLeft(){
        Rect rc = new Rect();
        rc.left = mBorderSize;
        rc.top = mBorderSize;
        rc.right = rc.left + mCircleSize;
        rc.bottom = rc.top + mCircleSize;
        return rc;
    }

    /**
     * With width 192 dp, the right edge is at 189 and the left at 89. The left circle spans 3 to
     * 103, so they share 103 − 89 = 14 dp, which is mOverlap.
     */
    private Rect getRectRight(){
        Rect rc = new Rect();
        rc.right = mViewWidth - mBorderSize;
        rc.top = mBorderSize;
        rc.left = rc.right - mCircleSize;
        rc.bottom = rc.top + mCircleSize;
        return rc;
    }

    /**
     * loadDimensions must run first, since Bitmap.createBitmap rejects a size of 0.
     */
    private Bitmap createBitmapFromResource(int bitmapResId){
        Drawable draw = getResources().getDrawable(bitmapResId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(mCircleSize, mCircleSize, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        draw.setBounds(0, 0, mCircleSize, mCircleSize);
        draw.draw(canvas);
        return bitmap;
    }

    private void init(){
        mRedrawHandler.removeMessages(1);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The default bitmap is built once and rescaled to the current size; each slot gets its own
     * mutable copy.
     */
    private void fillPlaceholders() {
        if(mDefaultProfileBitmap == null){
            mDefaultProfileBitmap = createBitmapFromResource(R.drawable.place_holder_circle_clr_bk_10);
        }
        Bitmap initBitmap = Bitmap.createScaledBitmap(mDefaultProfileBitmap, mCircleSize, mCircleSize, false);
        for(int i=0; i<mProfileUrls.size(); i++){
            mProfileBitmaps[i] = initBitmap.copy(initBitmap.getConfig(), true);
        }
    }

    /**
     * Width 100×2 − 14 + 6 = 192 dp and height 106 dp leave room for a 3 dp border on each side.
     */
    private void loadDimensions(Context cxt){
        mViewWidth = AppUtils.dpToPx(cxt, mBaseSize*mImageCount - mOverlap + 6);
        mViewHeight = AppUtils.dpToPx(cxt, mBaseSize + 6);
        mBorderSize = AppUtils.dpToPx(cxt, 3.0f);
        mCircleSize = AppUtils.dpToPx(cxt, mBaseSize);
    }

    /**
     * Returns true only when an empty URL filled the slot at once, so the caller schedules a
     * redraw. Glide loads return false and redraw from their callbacks.
     */
    private boolean loadProfileImage(Context context, final int index){
        if(mProfileUrls.size()+1<index)
            return false;
        String profileUrl = mProfileUrls.get(index);
        if(profileUrl==null || profileUrl.isEmpty()){
            mProfileBitmaps[index] = createBitmapFromResource(R.drawable.img_profile);
            return true;
        }
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bm, Transition<? super Bitmap> transition) {
                // Results for a target that a later setProfileUrls replaced are ignored.
                if(mProfileTargets[index] != this)
                    return;
                mProfileBitmaps[index] = bm;
                scheduleRedraw();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if(placeholder == null || mProfileTargets[index] != this)
                    return;
                mProfileBitmaps[index] = ((BitmapDrawable) placeholder).getBitmap();
                scheduleRedraw();
            }
        };
        mProfileTargets[index] = target;
        Glide.with(getContext())
            .asBitmap()
                .apply(new RequestOptions().override(mCircleSize, mCircleSize).circleCrop().placeholder(R.drawable.img_profile).error(R.drawable.img_profile))
            .load(profileUrl)
        .into(target);
        return false;
    }

    /**
     * Paints a filled circle on a copy of the cached blank mask, then draws the picture with
     * SRC_IN, so only pixels inside the circle survive. The mask itself is never drawn on.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap) {
        if(mMaskBitmap == null || mMaskBitmap.getWidth() != bitmap.getWidth())
            mMaskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap circlebackup = mMaskBitmap.copy(mMaskBitmap.getConfig(), true);
        Canvas canvas = new Canvas(circlebackup);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getHeight() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return circlebackup;
    }

    /**
     * Old targets are cleared before anything else so late callbacks are dropped. Dimensions load
     * before placeholders and rectangles, which both use mCircleSize.
     */
    public void setProfileUrls(List<String> profileUrls) {
        mProfileUrls.clear();
        mProfileUrls.addAll(new ArrayList(profileUrls));
        for(int i = 0; i< mImageCount; i++) {
            CustomTarget<Bitmap> old = mProfileTargets[i];
            mProfileTargets[i] = null;
            if(old != null)
                Glide.with(getContext()).clear(old);
            mProfileBitmaps[i] = null;
        }
        loadDimensions(getContext());
        fillPlaceholders();
        updateRects();
        boolean invalidated = false;
        for(int i = 0; i < mProfileUrls.size(); i++ ){
            invalidated|=loadProfileImage(getContext(), i);
        }
        if(invalidated)
            scheduleRedraw();
    }

    /**
     * The buffer is made once and only copied, so each frame starts blank. setProfileUrls must run
     * before the first draw, or the size is 0 and createBitmap throws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mBufferBitmap == null){
            mBufferBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
        }
        Bitmap backBitmap = mBufferBitmap.copy(mBufferBitmap.getConfig(), true);
        Canvas c = new Canvas(backBitmap);
        drawProfiles(c);
        canvas.drawBitmap(backBitmap, 0, 0, null);
    }
}
