/*
 * Photo state for when_i_contact, with a map holding source and profile_id.
 */
package app.profilecard

data class ShowPhotoVisibleToPremiumState(val displayName: String,
                                          val isMale: Boolean,
                                          val data: Map<String, String>):PhotoState()
