package home

/** The home screen, which opens a sub-tab. */
typealias SubTabNavigator = hc0.MainTabNavigator
