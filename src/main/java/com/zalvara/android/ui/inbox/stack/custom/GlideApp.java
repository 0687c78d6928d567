package com.zalvara.android.ui.inbox.stack.custom;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's Glide entry point. Glide's annotation processor, which writes this class from the
 * app's Glide module, does not run in this build; requests go through Glide's own manager.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}
