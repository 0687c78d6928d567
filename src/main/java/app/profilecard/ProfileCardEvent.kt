/*
 * Empty sealed base for the events that emitEvent delivers.
 */
package app.profilecard

sealed class ProfileCardEvent {
}
