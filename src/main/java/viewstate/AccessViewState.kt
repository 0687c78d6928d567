package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** Not contacted yet: the member can connect. */
class AccessViewState(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = "",
    override val accessType: AccessType = AccessType.DEFAULT
) : CtaViewState(profileId, callback), CtaTextHolder, ExtraState
