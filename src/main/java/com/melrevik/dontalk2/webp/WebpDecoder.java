/*
 * Pulls the first frame of a WebP image out as a Bitmap through Glide, decrypting the file with
 * EmoticonManager first when a key is set, or loading the file directly otherwise.
 * loadFirstFrameToImageView runs that blocking extraction on an AsyncTask and shows the result,
 * caching it under a given name when one is supplied.
 */
package com.melrevik.dontalk2.webp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.store.EmoticonManager;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class WebpDecoder {
    private static final String TAG = "WebpDecoder";
    Context mContext;
    String mFileName;
    String mKey;

    public WebpDecoder(Context context, String fileName, String key){
        this.mContext = context;
        this.mFileName = fileName;
        this.mKey = key;
    }

    /**
     * Blocks on future.get, so it must run off the main thread, which loadFirstFrameToImageView
     * does from doInBackground. It returns null when decryption throws or yields nothing, when the
     * wait is interrupted or fails, or when the result is not a WebpDrawable.
     */
    public Bitmap getFirstFrameBitmap(){
        Future<Drawable> future = null;
        byte[] encodedData = null;
        // A non-empty key selects the decrypt path. A null or empty key loads the file as-is.
        if(mKey != null && !mKey.isEmpty()){
            try {
                encodedData = EmoticonManager.decryptFile(mKey, mFileName);
            } catch (Exception e) {
            }
            // Decryption exceptions are swallowed above, which leaves encodedData null and ends
            // here.
            if(encodedData == null){
                return null;
            }
            future = GlideUtils.getRequestManager(mContext).load(encodedData).submit();
        }else{
            future = GlideUtils.getRequestManager(mContext).load(new File(mFileName)).submit();
        }

        Drawable drawable = null;
        try {

            drawable = future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        if(drawable != null && drawable instanceof WebpDrawable){
            WebpDrawable webpDrawable = (WebpDrawable)drawable;
            return webpDrawable.getFirstFrame();
        }
        return null;
    }

    /**
     * Does nothing when the context, file name or view is null. A null or empty cacheFileName
     * shows the frame without caching it.
     */
    public void loadFirstFrameToImageView(ImageView imageView, String cacheFileName){
        if(mContext == null || mFileName == null || imageView == null){
            return;
        }

        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {
                return getFirstFrameBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // A null frame leaves the view unchanged and caches nothing.
                if(bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    if(cacheFileName != null && !cacheFileName.isEmpty()) {
                        EmoticonManager.getInstance().cacheBitmap(cacheFileName, bitmap);
                    }
                }
            }
        }.execute();
    }
}
