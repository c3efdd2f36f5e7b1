/*
 * Extends Glide's RequestManager so that it hands out GlideRequest builders instead of plain
 * RequestBuilder ones, and stores its default options as GlideOptions. Every GlideRequest is
 * created in as. The superclass builds asBitmap, asDrawable, asGif, the load overloads and the
 * file methods through as, which is why their casts hold. The default options kept here are the
 * starting settings of each builder the manager creates.
 */
package com.obbevio.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    /**
     * Ties the manager to the given lifecycle, so its requests follow that lifecycle, and links it
     * into the manager tree through treeNode.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Plain request options are wrapped so the generated GlideOptions type is always stored.
    @Override
    public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Copies the plain options onto a new GlideOptions object, so toSet itself is never
            // the stored instance.
            super.setRequestOptions((new GlideOptions()).apply(toSet));
        }

    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creates each GlideRequest from scratch; the builder picks up this manager's glide,
        // context and default options.
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // The superclass builds this through as, which is overridden above, so the returned object
        // is a GlideRequest.
        return (GlideRequest)super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest)super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequest)super.asGif();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest)super.download(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload goes through asDrawable, which is why every one of them yields
        // GlideRequest<Drawable>.
        return (GlideRequest)super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest)super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest)super.load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest)super.load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest)super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest)super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest)super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest)super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest)super.load(model);
    }

    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Merges requestOptions into the current defaults; it is synchronized like the superclass
        // method, because the default options are shared by every builder this manager creates.
        return (GlideRequests)super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Replaces the defaults outright; the new value is stored through setRequestOptions above,
        // so it is wrapped as a GlideOptions.
        return (GlideRequests)super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is added to every request this manager starts afterwards, alongside any
        // listeners set on a single request.
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest)super.asFile();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // Like asFile, this yields a File builder, but it also applies the download-only options
        // that download(model) relies on.
        return (GlideRequest)super.downloadOnly();
    }
}
