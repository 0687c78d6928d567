package photogamification

/** The same gate as [gamification.ProfilePhotoGamificationPermission], which files import under either package. */
typealias ProfilePhotoGamificationPermission = gamification.ProfilePhotoGamificationPermission
