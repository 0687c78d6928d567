package systemtime

import timeprovider.TimeProvider

/** The device clock. */
object SystemTimeProvider : TimeProvider
