package com.obbevio.global;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.b.h0;
import b.b.i0;
import b.b.l0;
import b.b.q;
import b.b.r;
import b.b.z;

import com.bumptech.glide.Glide;

import d.b.a.i_2;
import d.b.a.j_2;
import d.b.a.k_2;
import d.b.a.p.b_2;
import d.b.a.p.n;
import d.b.a.p.r.d.p;
import d.b.a.t.a_2;
import d.b.a.t.g_2;

import java.io.File;
import java.net.URL;

/**
 * Every override below only narrows the return type to GlideRequest so chained calls keep this
 * type. Each cast is to the raw type, so it checks only the class and not TranscodeType. If the
 * inherited call returns an object that is not a GlideRequest, the cast throws ClassCastException
 * at the call site.
 */
public class GlideRequest<TranscodeType> extends i_2<TranscodeType> implements Cloneable {
    /**
     * Builds a request whose transcode type is transcodeClass, taking its remaining state from
     * other.
     */
    public GlideRequest(@h0 Class<TranscodeType> transcodeClass, @h0 i_2<?> other) {
        super(transcodeClass, other);
    }

    public GlideRequest(@h0 Glide glide, @h0 j_2 requestManager, @h0 Class<TranscodeType> transcodeClass, @h0 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Creates a new File request from this one before applying DOWNLOAD_ONLY_OPTIONS, so those
     * options act on the copy. The settings already on this request carry over through the copy
     * constructor.
     */
    @Override
    @h0
    @b.b.j_2
    public GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> addListener(@i0 g_2<TranscodeType> listener) {
        return (GlideRequest)super.addListener(listener);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> apply(@h0 a_2<?> requestOptions) {
        return (GlideRequest)super.apply(requestOptions);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest)super.centerCrop();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest)super.centerInside();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest)super.circleCrop();
    }

    /**
     * The cast narrows the result, so callers get a GlideRequest copy without casting it
     * themselves.
     */
    @Override
    @b.b.j_2
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest)super.clone();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> decode(@h0 Class<?> decodeClass) {
        return (GlideRequest)super.decode(decodeClass);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest)super.disallowHardwareConfig();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> diskCacheStrategy(@h0 d.b.a.p.p.j_2 strategy) {
        return (GlideRequest)super.diskCacheStrategy(strategy);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest)super.dontAnimate();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest)super.dontTransform();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> downsample(@h0 p strategy) {
        return (GlideRequest)super.downsample(strategy);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> encodeFormat(@h0 Bitmap.CompressFormat format) {
        return (GlideRequest)super.encodeFormat(format);
    }

    /**
     * The declared range for quality is 0 to 100 inclusive.
     */
    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> encodeQuality(@z(from = 0L, to = 100L) int quality) {
        return (GlideRequest)super.encodeQuality(quality);
    }

    /**
     * Unlike the other overloads, this one takes a whole request of the same transcode type rather
     * than a drawable or resource id.
     */
    @Override
    @h0
    public GlideRequest<TranscodeType> error(@i0 i_2<TranscodeType> errorBuilder) {
        return (GlideRequest)super.error(errorBuilder);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> error(@i0 Drawable drawable) {
        return (GlideRequest)super.error(drawable);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> error(@q int resId) {
        return (GlideRequest)super.error(resId);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> fallback(@i0 Drawable drawable) {
        return (GlideRequest)super.fallback(drawable);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> fallback(@q int resId) {
        return (GlideRequest)super.fallback(resId);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest)super.fitCenter();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> format(@h0 b_2 format) {
        return (GlideRequest)super.format(format);
    }

    /**
     * The declared lower bound for frameTimeMicros is 0, with no upper bound.
     */
    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> frame(@z(from = 0L) long frameTimeMicros) {
        return (GlideRequest)super.frame(frameTimeMicros);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> listener(@i0 g_2<TranscodeType> listener) {
        return (GlideRequest)super.listener(listener);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 Bitmap bitmap) {
        return (GlideRequest)super.load(bitmap);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 Drawable drawable) {
        return (GlideRequest)super.load(drawable);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 String string) {
        return (GlideRequest)super.load(string);
    }

    @Override
    @Deprecated
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 URL url) {
        return (GlideRequest)super.load(url);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 Uri uri) {
        return (GlideRequest)super.load(uri);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 File file) {
        return (GlideRequest)super.load(file);
    }

    /**
     * The Integer is treated as a resource id. It is boxed, so null can be passed where the int
     * overloads cannot take it.
     */
    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 @l0 @q Integer resourceId) {
        return (GlideRequest)super.load(resourceId);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 byte[] model) {
        return (GlideRequest)super.load(model);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> load(@i0 Object model) {
        return (GlideRequest)super.load(model);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequest)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest)super.optionalCenterCrop();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest)super.optionalCenterInside();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest)super.optionalCircleCrop();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest)super.optionalFitCenter();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> optionalTransform(@h0 n<Bitmap> transformation) {
        return (GlideRequest)super.optionalTransform(transformation);
    }

    @Override
    @h0
    @b.b.j_2
    public <Y> GlideRequest<TranscodeType> optionalTransform(@h0 Class<Y> resourceClass, @h0 n<Y> transformation) {
        return (GlideRequest)super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Sets separate width and height. The single-argument form below takes one size.
     */
    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest)super.override(width, height);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest)super.override(size);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> placeholder(@i0 Drawable drawable) {
        return (GlideRequest)super.placeholder(drawable);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> placeholder(@q int resId) {
        return (GlideRequest)super.placeholder(resId);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> priority(@h0 d.b.a.g_2 priority) {
        return (GlideRequest)super.priority(priority);
    }

    @Override
    @h0
    @b.b.j_2
    public <Y> GlideRequest<TranscodeType> set(@h0 d.b.a.p.i_2<Y> option, @h0 Y value) {
        return (GlideRequest)super.set(option, value);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> signature(@h0 d.b.a.p.g_2 signature) {
        return (GlideRequest)super.signature(signature);
    }

    /**
     * The declared range for sizeMultiplier is 0.0 to 1.0.
     */
    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> sizeMultiplier(@r(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest)super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> theme(@i0 Resources.Theme theme) {
        return (GlideRequest)super.theme(theme);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> thumbnail(@i0 i_2<TranscodeType> thumbnailRequest) {
        return (GlideRequest)super.thumbnail(thumbnailRequest);
    }

    @Override
    @SafeVarargs
    @h0
    @b.b.j_2
    public final GlideRequest<TranscodeType> thumbnail(@i0 i_2<TranscodeType>... thumbnails) {
        return (GlideRequest)super.thumbnail(thumbnails);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest)super.thumbnail(sizeMultiplier);
    }

    /**
     * The declared lower bound for timeoutMs is 0.
     */
    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> timeout(@z(from = 0L) int timeoutMs) {
        return (GlideRequest)super.timeout(timeoutMs);
    }

    @Override
    @Deprecated
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> transforms(@h0 n<Bitmap>... transformations) {
        return (GlideRequest)super.transforms(transformations);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> transform(@h0 n<Bitmap> transformation) {
        return (GlideRequest)super.transform(transformation);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> transform(@h0 n<Bitmap>... transformations) {
        return (GlideRequest)super.transform(transformations);
    }

    @Override
    @h0
    @b.b.j_2
    public <Y> GlideRequest<TranscodeType> transform(@h0 Class<Y> resourceClass, @h0 n<Y> transformation) {
        return (GlideRequest)super.transform(resourceClass, transformation);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> transition(@h0 k_2<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest)super.transition(transitionOptions);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest)super.useAnimationPool(useAnimationPool);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest)super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }
}
