/*
 * Photo state for only_when_i_contact, carrying displayName and the isMale flag.
 */
package app.profilecard

data class ShowPhotoVisibleOnAcceptState(val displayName:String,
                                          val isMale:Boolean): PhotoState()
