package app.profilecard

/**
 * What a profile card's view asks of its presenter: the card's CTA actions, and the menu, gallery,
 * verification badge and matching sections, which the presenter answers by posting a state.
 */
interface SceneBinderDefaults {
    /** An action of the card; param carries its details, viewText the tapped view's text. */
    fun handleAction(actionType: String, param: Map<String, String>?, showSpamPopup: Boolean, viewText: String)
    /** A tap on a CTA that needs no details. */
    fun onActionClick(actionType: String)
    fun postMenuList()
    fun postPhotoGallery()
    fun postVerificationBadge()
    fun postSectionData()
}
