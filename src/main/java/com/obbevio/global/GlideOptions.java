package com.obbevio.global;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type GlideRequests stores; a plain RequestOptions is copied into one.
 */
public final class GlideOptions extends RequestOptions {
}
