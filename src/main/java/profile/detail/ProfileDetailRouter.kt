package profile.detail

/** Leads from the profile detail screen to the screens it opens. */
interface ProfileDetailRouter
