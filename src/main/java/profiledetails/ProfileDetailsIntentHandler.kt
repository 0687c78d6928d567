package profiledetails

/** The profile page's intent builder under the name that the home screen imports. */
typealias ProfileDetailsIntentHandler = profiledetail.ProfileDetailsIntentHandler
