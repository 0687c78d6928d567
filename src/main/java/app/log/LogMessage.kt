/*
 * Pairs a log message's text with a response string that may be null.
 */
package app.log

class LogMessage(
        val message: String,
        val response: String?
)
