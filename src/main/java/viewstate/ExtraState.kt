package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** The card's extra flags: the access the member has to the profile. */
interface ExtraState {
    val accessType: AccessType get() = AccessType.DEFAULT
}
