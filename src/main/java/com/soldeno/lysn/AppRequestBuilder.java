package com.soldeno.lysn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.s.a;
import com.bumptech.glide.s.g_2;

import java.io.File;

/**
 * A request builder whose chained calls keep returning this type, so app code can mix inherited
 * and added calls without casting.
 */
public class AppRequestBuilder<TranscodeType> extends k_2<TranscodeType> implements Cloneable {

    /**
     * Package-private, so AppRequestManager.a is where instances are made; it passes its own
     * fields and itself as the request manager.
     */
    AppRequestBuilder(c_2 glide, l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The thumbnail may be any builder of the same TranscodeType, but the result is still typed as
     * this builder.
     */
    @Override
    public AppRequestBuilder<TranscodeType> R0(k_2<TranscodeType> thumbnail) {
        return (AppRequestBuilder<TranscodeType>) super.R0(thumbnail);
    }

    @Override
    public AppRequestBuilder<TranscodeType> l0(n<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.l0(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> S0(m_2<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.S0(transitionOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> p0(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.p0(enabled);
    }

    @Override
    public AppRequestBuilder<TranscodeType> q0(g_2<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.q0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(a<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * Returning the subtype lets a copied builder keep its added methods such as
     * withTransformation.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> f(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h(j_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i(com.bumptech.glide.load.q.d.m_2 sampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.i(sampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.j(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.k(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> D0(g_2<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.D0(listener);
    }

    /**
     * These overloads differ only by argument type, and Java picks one at compile time. A bare
     * null literal is ambiguous and needs a cast to choose one.
     */
    @Override
    public AppRequestBuilder<TranscodeType> E0(Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.E0(bitmap);
    }

    @Override
    public AppRequestBuilder<TranscodeType> F0(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.F0(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> G0(Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.G0(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> H0(File file) {
        return (AppRequestBuilder<TranscodeType>) super.H0(file);
    }

    @Override
    public AppRequestBuilder<TranscodeType> I0(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.I0(resourceId);
    }

    /**
     * A value whose static type is Object always lands here, even if at run time it is a Uri, File
     * or String.
     */
    @Override
    public AppRequestBuilder<TranscodeType> J0(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.J0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> K0(String string) {
        return (AppRequestBuilder<TranscodeType>) super.K0(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> L0(byte[] bytes) {
        return (AppRequestBuilder<TranscodeType>) super.L0(bytes);
    }

    @Override
    public AppRequestBuilder<TranscodeType> R() {
        return (AppRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    public AppRequestBuilder<TranscodeType> S(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.S(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> T() {
        return (AppRequestBuilder<TranscodeType>) super.T();
    }

    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }

    @Override
    public AppRequestBuilder<TranscodeType> V() {
        return (AppRequestBuilder<TranscodeType>) super.V();
    }

    /**
     * This is a named wrapper over the parent's X, narrowed to this builder type.
     */
    public AppRequestBuilder<TranscodeType> withBitmapTransformation(n<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.X(transformation);
    }

    /**
     * resourceClass and transformation share Y, so a transformation can only be registered for the
     * resource class it was written for.
     */
    public <Y> AppRequestBuilder<TranscodeType> withTransformation(Class<Y> resourceClass, n<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.Z(resourceClass, transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(int size) {
        return (AppRequestBuilder<TranscodeType>) super.a0(size);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.b0(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c0(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.c0(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> d0(h_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.d0(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> h0(i_2<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.h0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i0(com.bumptech.glide.load.g_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.i0(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j0(float multiplier) {
        return (AppRequestBuilder<TranscodeType>) super.j0(multiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k0(boolean skip) {
        return (AppRequestBuilder<TranscodeType>) super.k0(skip);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Q0(float multiplier) {
        return (AppRequestBuilder<TranscodeType>) super.Q0(multiplier);
    }
}
