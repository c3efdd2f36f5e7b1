package com.obbevio.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.b.h0;
import b.b.i0;
import b.b.l0;
import b.b.q;

import com.bumptech.glide.Glide;

import d.b.a.j_2;
import d.b.a.q.h_2;
import d.b.a.q.m;
import d.b.a.t.g_2;

import java.io.File;
import java.net.URL;

/**
 * Every override here narrows the return type to GlideRequest or GlideRequests for chaining. Each
 * cast succeeds only if the inherited method returns an object of that class, and otherwise throws
 * ClassCastException.
 */
public class GlideRequests extends j_2 {
    public GlideRequests(@h0 Glide glide, @h0 h_2 lifecycle, @h0 m treeNode, @h0 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Plain request options are wrapped so the generated GlideOptions type is always stored.
    @Override
    public void setRequestOptions(@h0 d.b.a.t.h_2 toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Wrapping copies toSet into a new GlideOptions, so later changes to the caller's
            // options object do not reach this one.
            super.setRequestOptions((new GlideOptions()).apply(toSet));
        }

    }

    /**
     * Returns a GlideRequest directly instead of delegating. The narrowing casts below depend on
     * requests being of this class.
     */
    @Override
    @h0
    @b.b.j_2
    public <ResourceType> GlideRequest<ResourceType> as(@h0 Class<ResourceType> resourceClass) {
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest)super.asBitmap();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest)super.asDrawable();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<d.b.a.p.r.h.c_2> asGif() {
        return (GlideRequest)super.asGif();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<File> download(@i0 Object model) {
        return (GlideRequest)super.download(model);
    }

    /**
     * All load overloads here return Drawable requests. Use asBitmap, asGif or asFile first to get
     * another type.
     */
    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 Bitmap bitmap) {
        return (GlideRequest)super.load(bitmap);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 Drawable drawable) {
        return (GlideRequest)super.load(drawable);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 String string) {
        return (GlideRequest)super.load(string);
    }

    @Override
    @Deprecated
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 URL url) {
        return (GlideRequest)super.load(url);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 Uri uri) {
        return (GlideRequest)super.load(uri);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 File file) {
        return (GlideRequest)super.load(file);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 @l0 @q Integer resourceId) {
        return (GlideRequest)super.load(resourceId);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 byte[] model) {
        return (GlideRequest)super.load(model);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<Drawable> load(@i0 Object model) {
        return (GlideRequest)super.load(model);
    }

    /**
     * Synchronized on this instance, like setDefaultRequestOptions, so the two do not interleave
     * on the same object. addDefaultRequestListener is not synchronized here.
     */
    @Override
    @h0
    public synchronized GlideRequests applyDefaultRequestOptions(@h0 d.b.a.t.h_2 requestOptions) {
        return (GlideRequests)super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @h0
    public synchronized GlideRequests setDefaultRequestOptions(@h0 d.b.a.t.h_2 requestOptions) {
        return (GlideRequests)super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    @h0
    public GlideRequests addDefaultRequestListener(g_2<Object> requestListener) {
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<File> asFile() {
        return (GlideRequest)super.asFile();
    }

    @Override
    @h0
    @b.b.j_2
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest)super.downloadOnly();
    }
}
