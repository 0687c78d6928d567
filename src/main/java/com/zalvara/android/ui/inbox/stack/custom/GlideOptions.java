package com.zalvara.android.ui.inbox.stack.custom;

import com.bumptech.glide.request.RequestOptions;

/** The request options type of the app's Glide API, as Glide's generated API gives it. */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
