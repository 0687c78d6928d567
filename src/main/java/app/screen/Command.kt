/*
 * Commands a screen can issue: close with an optional message, or cancel.
 */
package app.screen

sealed class Command {
    data class CloseScreen(val message: String?) : Command()
    object Cancel : Command()
}
