package com.soldeno.lysn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.l_2;
import com.bumptech.glide.p.q;
import com.bumptech.glide.s.h_2;

import java.io.File;

/**
 * A request manager whose builders are AppRequestBuilder, so callers get the app's typed chain
 * from every entry point.
 */
public class AppRequestManager extends l_2 {

    public AppRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.p.l_2 lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Calling it in order to define which AppRequestBuilder instance is used.
     *
     * @param resourceClass
     *            The arbitrary class to transcode from the intermediate resource to.
     * @param <ResourceType>
     *            The type of the resource that will be transcoded from the
     *            intermediate resource.
     */
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // The casts in b, c, asFile, asGif and the load methods hold only if the parent obtains
        // its builders through this method. Otherwise they throw ClassCastException.
        return new AppRequestBuilder<>(this.d, this, resourceClass, this.f);
    }

    @Override
    public AppRequestBuilder<Bitmap> b() {
        return (AppRequestBuilder<Bitmap>) super.b();
    }

    @Override
    public AppRequestBuilder<Drawable> c() {
        return (AppRequestBuilder<Drawable>) super.c();
    }

    /**
     * This is the parent's d, renamed and narrowed to a File builder.
     */
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.d();
    }

    /**
     * This is the parent's e, narrowed to the builder type named in the signature.
     */
    public AppRequestBuilder<com.bumptech.glide.load.q.h.c_2> asGif() {
        return (AppRequestBuilder<com.bumptech.glide.load.q.h.c_2>) super.e();
    }

    public AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.k(bitmap);
    }

    public AppRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.l(drawable);
    }

    public AppRequestBuilder<Drawable> loadUri(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.m(uri);
    }

    public AppRequestBuilder<Drawable> loadFile(File file) {
        return (AppRequestBuilder<Drawable>) super.n(file);
    }

    @Override
    public AppRequestBuilder<Drawable> o(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.o(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> p(String string) {
        return (AppRequestBuilder<Drawable>) super.p(string);
    }

    public AppRequestBuilder<Drawable> loadBytes(byte[] model) {
        return (AppRequestBuilder<Drawable>) super.q(model);
    }

    // Options of any other type are wrapped into AppRequestOptions before being applied.
    @Override
    protected void v(h_2 options) {
        // Options that are already AppRequestOptions pass straight through, so the stored options
        // are always of the subtype and later chained calls keep that type.
        if (options instanceof AppRequestOptions) {
            super.v(options);
        } else {
            super.v(new AppRequestOptions().a(options));
        }
    }
}
