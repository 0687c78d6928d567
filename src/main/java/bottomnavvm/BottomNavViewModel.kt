package bottomnavvm

/** The home screen's bottom-navigation view model, under the name the home delegate imports. */
typealias BottomNavViewModel = homenav.HomeBottomNavViewModel
