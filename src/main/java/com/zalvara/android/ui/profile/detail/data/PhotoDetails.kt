/*
 * Lets this package name Profile.PhotoDetails simply as PhotoDetails.
 */
package com.zalvara.android.ui.profile.detail.data

typealias PhotoDetails = Profile.PhotoDetails
