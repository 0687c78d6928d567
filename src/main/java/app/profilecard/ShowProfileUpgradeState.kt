/*
 * ParentAction for "upgrade"; data is null when handleSimpleAction triggers it.
 */
package app.profilecard

data class ShowProfileUpgradeState(val data: Map<String, String>? = null) : ParentAction()
