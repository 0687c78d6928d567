package applogger

import logging.Logger

/** The app's logger. */
class AppLogger : Logger
