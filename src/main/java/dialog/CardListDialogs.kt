package dialog

/** The second-version card's titled list (what the member and the profile have in common). */
typealias CustomListDialog = OptionsListDialog

/** The first-version card's titled list (what the member and the profile have in common). */
typealias ProfileViewedDialog = OptionsListDialog
