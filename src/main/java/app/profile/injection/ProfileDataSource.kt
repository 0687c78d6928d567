package app.profile.injection

/** Where the profile presenter reads its profiles from. */
interface ProfileDataSource
