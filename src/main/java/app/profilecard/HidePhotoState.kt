/*
 * Photo state posted by updatePhotoStatus when isRestricted holds.
 */
package app.profilecard

object HidePhotoState : PhotoState()
