package timeprovider

/** The current time, so that code that reads the clock can be given another. */
interface TimeProvider
