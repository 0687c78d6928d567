package app.profilecard

/**
 * Takes the first look at what a card posts (an action, or a relationship answer). Returning true
 * means the listener handled it and the card does nothing more with it.
 */
interface ActionListener<T> {
    fun onActionStateReceived(action: T): Boolean
}
