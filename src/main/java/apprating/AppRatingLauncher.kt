package apprating

/** The app-rating prompt under the name that the home screen imports. */
typealias AppRatingLauncher = rating.AppRatingLauncher
