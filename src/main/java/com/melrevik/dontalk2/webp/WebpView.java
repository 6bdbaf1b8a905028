/*
 * ImageView that plays animated WebP emoticons through Glide and caps each animation at
 * WEBP_DEFAULT_LOOP_COUNT loops. playWebp records a tag, stops the current animation, cancels any
 * pending decrypt task and builds a fresh target. It then either loads the file directly or
 * decrypts it in WebpDecodingAsyncTask and loads the bytes into that target.
 * mDrawableImageViewTarget is shared state: the task reads it only when decryption finishes.
 */
package com.melrevik.dontalk2.webp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.AppUtils;

import java.io.File;

public class WebpView extends AppCompatImageView {
    private static final String TAG = "WebpView";
    /**
     * Applied to every WebpDrawable the target receives.
     */
    static final int WEBP_DEFAULT_LOOP_COUNT = 4;
    WebpDecodingAsyncTask decodingTask;
    DrawableImageViewTarget mDrawableImageViewTarget = null;

    public WebpView(Context context) {
        super(context);
    }

    public WebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns false only when this exact tag is already stored, so a repeat playWebp with the same
     * tag is ignored. A null tag, no stored tag or a different one all allow play. The stored tag
     * is assumed to be a String.
     */
    public boolean isAvailablePlay(String tag){
        if(tag == null){
            return true;
        }
        Object obj = getTag(R.string.dontalk_anicon_talk_tag);

        if(obj == null || (obj != null && !((String)obj).equals(tag))){
            return true;
        }
        return false;
    }

    public void playWebp(final String fileName, String key, String tag) {
        Context context = getContext();

        if(AppUtils.isContextInvalid(context)){
            return;
        }

        if (fileName == null || !isAvailablePlay(tag)) {
            return;
        }

        // The tag is stored before loading starts, so a second call with the same tag is rejected
        // while the first is still in flight.
        setTag(R.string.dontalk_anicon_talk_tag, tag);
        stopWebp();
        if (decodingTask != null) {
            // cancel(false) lets a running decrypt finish, but a cancelled AsyncTask does not get
            // onPostExecute, so its bytes are never loaded.
            decodingTask.cancel(false);
            decodingTask = null;
        }
        // A new target per call. Its override sets the loop count after super has put the drawable
        // on the view.
        mDrawableImageViewTarget = new DrawableImageViewTarget(this){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);

                if(resource != null && resource instanceof WebpDrawable){
                    WebpDrawable webpDrawable = (WebpDrawable)resource;
                    webpDrawable.setLoopCount(WEBP_DEFAULT_LOOP_COUNT);
                }
            }
        };

        if (key != null && !key.isEmpty()) {
            decodingTask = new WebpDecodingAsyncTask(context, this);
            // The parameter order matters: the task reads values[0] as the file name and values[1]
            // as the key.
            decodingTask.execute(fileName, key);
        } else{
            // FitCenter covers static results, and WebpDrawableTransformation wraps the same
            // option so animated frames are scaled alike.
            FitCenter option = new FitCenter();
            GlideUtils.getRequestManager(context).load(new File(fileName)).optionalTransform(option)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(option))
                    .into(mDrawableImageViewTarget);
        }
    }

    /**
     * Stops only a WebpDrawable that is currently shown. Any other drawable is left alone.
     */
    public void stopWebp() {
        Logger.logInfo(TAG, "stopWebp()");
        Drawable drawable = getDrawable();
        if(drawable != null && drawable instanceof WebpDrawable){
            ((WebpDrawable)drawable).stop();
        }
    }

    /**
     * A non-static inner class, so onPostExecute can reach the enclosing view's current target.
     */
    class WebpDecodingAsyncTask extends AsyncTask<String, Void, byte[]> {
        Context context;
        ImageView view;

        WebpDecodingAsyncTask(Context context, ImageView view) {
            this.context = context;
            this.view = view;
        }

        @Override
        protected byte[] doInBackground(String... values) {
            byte[] encodedData = null;
            try {
                encodedData = EmoticonManager.decryptFile(values[1], values[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encodedData;
        }

        @Override
        protected void onPostExecute(byte[] data) {
            // Skips loading when the view or task context is gone or decryption produced nothing.
            if(getContext() == null || context == null || data == null){
                return;
            }

            if(AppUtils.isGlideContextInvalid(context)){
                return;
            }

            FitCenter option = new FitCenter();
            // Reads the field now rather than when the task was created, so the most recent target
            // set by playWebp receives the bytes.
            GlideUtils.getRequestManager(context).load(data).optionalTransform(option)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(option))
                    .into(WebpView.this.mDrawableImageViewTarget);
        }
    }
}
