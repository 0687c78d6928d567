/*
 * Casts Glide's request manager for the application to the app's typed class. It then checks that
 * a plain load and a bitmap load both return typed requests, with default options applied in
 * between.
 */
package com.zalvara.android.ui.inbox.stack

import com.bumptech.glide.Glide
import com.zalvara.android.ui.inbox.stack.custom.GlideRequest
import com.zalvara.android.ui.inbox.stack.custom.GlideRequests
import com.bumptech.glide.request.RequestOptions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Glide, through the app's module, hands out the app's typed request manager and requests. */
@RunWith(RobolectricTestRunner::class)
class StackInboxGlideTest {
    @Test
    fun glideHandsOutTheAppsTypedRequests() {
        val requests = Glide.with(RuntimeEnvironment.getApplication()) as GlideRequests
        // No target is given, so nothing is fetched. Only the type of the returned request is
        // checked.
        assertTrue(requests.load("https://img.local/a.jpg") is GlideRequest<*>)
        requests.applyDefaultRequestOptions(RequestOptions().circleCrop())
        assertTrue(requests.asBitmap().load("x") is GlideRequest<*>)
    }
}
