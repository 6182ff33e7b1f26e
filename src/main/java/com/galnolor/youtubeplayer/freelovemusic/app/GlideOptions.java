/*
 * Request options type whose overrides keep Glide's fluent option calls typed as GlideOptions, so
 * chained calls need no casts. Each override delegates to RequestOptions and casts the result
 * back. The cast holds because the base methods return either this object or a clone of it, and
 * cloning keeps the runtime class.
 */
package com.galnolor.youtubeplayer.freelovemusic.app;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * @see GlideApp
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideOptions sizeMultiplier(float value) {
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    /**
     * The copy keeps the GlideOptions class, so a caller can change it without touching the
     * original.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public <Y> GlideOptions set(Option<Y> option, Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * Copies the values set in the given options onto this one, or onto a copy when auto-cloning
     * is on.
     */
    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * Returns this directly. After locking, the base class rejects further changes to this
     * instance unless auto-cloning is enabled.
     */
    @Override
    public GlideOptions lock() {
        super.lock();
        return (GlideOptions) this;
    }

    /**
     * Locks the options and turns on auto-cloning, so each later change is made on a copy instead
     * of this instance.
     */
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
