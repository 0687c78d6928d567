/*
 * Holds one log record: a type label, a time string and its LogMessage.
 */
package app.log

class LogEntry(
        val logType: String,
        val time: String,
        val remoteMessage: LogMessage
)
