/*
 * Glide calls build for each lifecycle that needs a request manager. Returning GlideRequests here
 * means the managers handed out through this factory are that subclass, so callers can use its
 * typed requests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zalvara.android.ui.inbox.stack.custom.GlideRequests;

/** Makes the app's request managers GlideRequests, as Glide's annotation processor writes it. */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // All four arguments pass through unchanged, so GlideRequests gets the same lifecycle and tree
    // node a plain RequestManager would.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
