package app.profilecard

/**
 * Opens the private chat with the card's profile; data holds the chat screen's extras (login,
 * name, picture, presence and where the chat was opened from).
 */
data class ParentActionMap(val data: Map<String, Any>) : ParentAction()
