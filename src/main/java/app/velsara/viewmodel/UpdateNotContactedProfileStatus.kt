/*
 * StatusResult wrapping one Boolean; data class equality compares only that flag.
 */
package app.velsara.viewmodel

data class UpdateNotContactedProfileStatus(
    val notContactedProfileStatus: Boolean
) : StatusResult()
