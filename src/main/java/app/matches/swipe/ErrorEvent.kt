/*
 * ViewEvent with a required header string plus a nullable message string.
 */
package app.matches.swipe

data class ErrorEvent(val header: String, val message: String?): ViewEvent()
