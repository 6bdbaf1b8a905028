package com.soldeno.lysn;

import android.graphics.Bitmap;

import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.load.q.d.m_2;
import com.bumptech.glide.s.a;
import com.bumptech.glide.s.h_2;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class AppRequestOptions extends h_2 implements Cloneable {

    /**
     * Each override only narrows the return type by casting the parent's result, so chained calls
     * started on AppRequestOptions stay typed without casts at the call site. The cast holds only
     * while the parent returns an AppRequestOptions for a receiver of this type.
     */
    @Override
    public AppRequestOptions h(j_2 strategy) {
        return (AppRequestOptions) super.h(strategy);
    }

    @Override
    public AppRequestOptions i(m_2 sampleStrategy) {
        return (AppRequestOptions) super.i(sampleStrategy);
    }

    @Override
    public AppRequestOptions j(int resourceId) {
        return (AppRequestOptions) super.j(resourceId);
    }

    @Override
    public AppRequestOptions k(int resourceId) {
        return (AppRequestOptions) super.k(resourceId);
    }

    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    public AppRequestOptions S(boolean flag) {
        return (AppRequestOptions) super.S(flag);
    }

    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @Override
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @Override
    public AppRequestOptions a0(int size) {
        return (AppRequestOptions) super.a0(size);
    }

    @Override
    public AppRequestOptions b0(int width, int height) {
        return (AppRequestOptions) super.b0(width, height);
    }

    @Override
    public AppRequestOptions c0(int resourceId) {
        return (AppRequestOptions) super.c0(resourceId);
    }

    @Override
    public AppRequestOptions d0(com.bumptech.glide.h_2 priority) {
        return (AppRequestOptions) super.d0(priority);
    }

    /**
     * Y ties the option to its value, so the compiler rejects a value of the wrong type for that
     * option.
     */
    @Override
    public <Y> AppRequestOptions h0(i_2<Y> option, Y value) {
        return (AppRequestOptions) super.h0(option, value);
    }

    @Override
    public AppRequestOptions i0(g_2 key) {
        return (AppRequestOptions) super.i0(key);
    }

    @Override
    public AppRequestOptions j0(float multiplier) {
        return (AppRequestOptions) super.j0(multiplier);
    }

    @Override
    public AppRequestOptions k0(boolean skip) {
        return (AppRequestOptions) super.k0(skip);
    }

    @Override
    public AppRequestOptions l0(n<Bitmap> transformation) {
        return (AppRequestOptions) super.l0(transformation);
    }

    @Override
    public AppRequestOptions p0(boolean enabled) {
        return (AppRequestOptions) super.p0(enabled);
    }

    /**
     * AppRequestManager.v uses this to copy options of another type into a new AppRequestOptions.
     */
    @Override
    public AppRequestOptions a(a<?> other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    /**
     * Returning the subtype lets a copied option set keep chaining as AppRequestOptions.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions f(Class<?> resourceClass) {
        return (AppRequestOptions) super.f(resourceClass);
    }
}
