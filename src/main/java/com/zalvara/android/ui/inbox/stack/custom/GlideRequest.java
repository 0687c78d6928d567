/*
 * Subclasses Glide's RequestBuilder without adding behaviour: both package-private constructors
 * pass their arguments straight to the matching RequestBuilder constructors.
 */
package com.zalvara.android.ui.inbox.stack.custom;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** The typed request builder that GlideRequests hands out, as Glide's generated API gives it. */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Takes the other builder's settings under a new transcode type, as RequestBuilder's matching
     * constructor does.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts a fresh request for the given Glide and request manager.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
