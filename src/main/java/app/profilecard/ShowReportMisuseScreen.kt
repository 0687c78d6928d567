/*
 * ParentAction carrying a profile id and a string map.
 */
package app.profilecard

data class ShowReportMisuseScreen(val profileId: String,val data: Map<String, String>) : ParentAction()
