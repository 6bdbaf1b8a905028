package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.domain.PostItem;

/**
 * One image of a post: the local file while it is being posted, else the uploaded thumbnail. A
 * text over the image shows for example how many more images follow.
 */
public class MoimImageView extends FrameLayout {
    protected final ImageView imageView;
    private final TextView overText;
    protected PostItem postItem;
    protected int position;

    public MoimImageView(Context context) {
        this(context, null);
    }

    public MoimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        overText = new TextView(context);
        overText.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    static void loadImage(ImageView imageView, PostItem item) {
        if (item == null) {
            imageView.setImageDrawable(null);
            return;
        }
        String source = !TextUtils.isEmpty(item.getLocalPath()) ? item.getLocalPath()
                : AppPreferences.buildMoimPostsFilePath(imageView.getContext(), item.getAttachKeyThumb());
        // Sized once the image is laid out anew: a reused view still has its previous photo's size.
        Glide.with(imageView).load(source).centerCrop().into(new DrawableImageViewTarget(imageView).waitForLayout());
    }

    /**
     * A photo that its parent lets size itself (wrap_content) takes the width it is given and the
     * height of the photo's own width/height at that width, so that the image has a size to load into.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && postItem != null
                && postItem.getWidth() != null && postItem.getWidth() > 0 && postItem.getHeight() != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * postItem.getHeight() / postItem.getWidth(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPostItem(PostItem item, int position) {
        this.postItem = item;
        this.position = position;
        imageView.requestLayout();
        loadImage(imageView, item);
    }

    public void bindImageItem(PostItem item, int position) {
        setPostItem(item, position);
    }

    public void setData(PostItem item, int position, boolean clickable) {
        setPostItem(item, position);
        setClickable(clickable);
    }

    public void setImageClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setText(String text) {
        overText.setText(text);
        overText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
