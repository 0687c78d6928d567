package com.zalvara.android.ui.inbox.expiring

import android.view.View
import android.widget.TextView
import app.relationship.scene.getExpiringText
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions

/** Whole days until the profile's interest expires, as the server sent them. */
fun Profile.getExpiringDaysLeft(): Int = relationshipActions.expiryDaysLeft

/** The interest's expiry state; an unknown or missing status counts as not expiring. */
fun Profile.getExpiringState(): RelationshipActions.EnumExpiringStates =
    RelationshipActions.EnumExpiringStates.values().firstOrNull { it.name == relationshipActions.expiryStatus }
        ?: RelationshipActions.EnumExpiringStates.not_expiring

/**
 * Fills the received-interest tag: "Expires today", "Expires in n days" or "Expiring". A state
 * with no text hides the tag. Tapping it runs [onClick].
 */
fun ExpiringTagView.setExpiringDataFixed(
    state: RelationshipActions.EnumExpiringStates,
    daysLeft: Int,
    onClick: () -> Unit
) {
    val text = when (state) {
        RelationshipActions.EnumExpiringStates.expiring_today -> context.getString(R.string.expiring_tag_today)
        RelationshipActions.EnumExpiringStates.expiring_soon ->
            context.resources.getQuantityString(R.plurals.expiring_tag_days, daysLeft, daysLeft)
        RelationshipActions.EnumExpiringStates.expiring -> context.getString(R.string.expiring_tag)
        else -> ""
    }
    this.text = text
    if (text.isEmpty()) {
        setTagVisibility(View.GONE)
        visibility = View.GONE
        setOnClickListener(null)
    } else {
        setTagVisibility(View.VISIBLE)
        visibility = View.VISIBLE
        setOnClickListener { onClick() }
    }
}

/**
 * Fills the sent-interest line from the connect's expiry state; [container] is shown only when
 * there is a text to show.
 */
fun TextView.setExpiringConnectsContent(
    state: RelationshipActions.EnumExpiringStates,
    daysLeft: Int,
    container: View
) {
    val text = getExpiringText(context, state, daysLeft)
    this.text = text
    container.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
}
