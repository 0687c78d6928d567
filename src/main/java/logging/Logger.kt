package logging

/** Where the app's log lines go. */
interface Logger
