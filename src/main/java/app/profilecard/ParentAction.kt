package app.profilecard

/**
 * A state or one-off action that a profile card posts for its view to act on.
 */
abstract class ParentAction
