package app.profilecard

/**
 * What a profile card shows in place of, or over, the profile's photo.
 */
abstract class PhotoState
