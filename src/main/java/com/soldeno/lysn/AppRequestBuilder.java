/*
 * Subclasses Glide's RequestBuilder so that every chained call returns AppRequestBuilder instead
 * of the base type, which lets a caller chain Glide methods and the two extra methods,
 * withBitmapTransformation and withTransformation, in any order. Each override calls the parent
 * method and casts the result. Glide's builder methods return either this builder or a copy made
 * through clone, and clone keeps the runtime class, so the cast holds. No method keeps state of
 * its own; all options live in the parent.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so AppRequestManager.as is where instances are made; it passes its own
     * fields and itself as the request manager.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The given builder runs as a thumbnail request alongside this one, and its transcode type
     * must match this builder's.
     */
    @Override
    public AppRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnail) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnail);
    }

    /**
     * Unlike the optional forms further down, this transformation is required: a decoded resource
     * it cannot be applied to makes the load fail.
     */
    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(enabled);
    }

    /**
     * Adds the listener to any listeners already set, whereas listener further down replaces them
     * all with the one given.
     */
    @Override
    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    /**
     * Merges the given options into this builder; options set in the argument overwrite the
     * matching ones already here.
     */
    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * The copy keeps this class, so a configured builder can be branched into several requests
     * without one changing the other.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy sampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(sampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> fallback(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(byte[] bytes) {
        return (AppRequestBuilder<TranscodeType>) super.load(bytes);
    }

    /**
     * After lock, any further option change on this builder throws until a clone is taken.
     */
    @Override
    public AppRequestBuilder<TranscodeType> lock() {
        return (AppRequestBuilder<TranscodeType>) super.lock();
    }

    /**
     * With true, a request whose result is in neither the memory nor the disk cache fails instead
     * of fetching the model.
     */
    @Override
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * Wraps the parent's optionalTransform: the bitmap transformation is applied where it fits,
     * and resources it cannot handle load untransformed instead of failing.
     */
    public AppRequestBuilder<TranscodeType> withBitmapTransformation(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * The transformation is registered only for resourceClass; a decoded resource of any other
     * class is left untransformed.
     */
    public <Y> AppRequestBuilder<TranscodeType> withTransformation(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Same as override(size, size); for example 200 requests a 200 by 200 target.
     */
    @Override
    public AppRequestBuilder<TranscodeType> override(int size) {
        return (AppRequestBuilder<TranscodeType>) super.override(size);
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The key is mixed into the cache key, so a new key makes the same model miss earlier cached
     * results.
     */
    @Override
    public AppRequestBuilder<TranscodeType> signature(Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    /**
     * Glide accepts multipliers from 0 to 1; for example 0.5 on a 400 by 300 target loads at 200
     * by 150.
     */
    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(multiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * Loads this same model as a thumbnail at multiplier times the target size, for example 0.25
     * of 800 by 600 gives 200 by 150.
     */
    @Override
    public AppRequestBuilder<TranscodeType> thumbnail(float multiplier) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(multiplier);
    }
}
