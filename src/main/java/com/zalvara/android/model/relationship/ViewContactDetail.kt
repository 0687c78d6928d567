package com.zalvara.android.model.relationship

import com.zalvara.android.ui.view_contact.ViewContactType

/**
 * Asks the relationship screen to show a profile's contact details (after confirming, or through
 * the view-contact dialog). The exclusive and premium flags are passed on to that dialog.
 */
class ViewContactDetail(
    val profileId: String,
    val isExclusiveUser: Boolean = false,
    val isCurrentPremiumUser: Boolean = false,
    val viewContactType: ViewContactType = ViewContactType.VIEW_DETAILS_LISTING,
) : RelationshipEvents()
