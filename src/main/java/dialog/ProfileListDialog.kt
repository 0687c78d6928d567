package dialog

/** A titled list of profiles' lines with an OK button. */
typealias ProfileListDialog = OptionsListDialog
