package com.zalvara.android.ui.view_contact

/** Where a view-contact request was started from. */
enum class ViewContactType {
    /** The contact section of a profile's detail page. */
    VIEW_DETAILS_LISTING,
}
