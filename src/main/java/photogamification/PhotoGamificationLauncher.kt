package photogamification

import javax.inject.Inject

/**
 * Starts the profile-photo gamification (add your photo to see others' photos) from a profile
 * page; injected into the page, which offers it through its photo section.
 */
class PhotoGamificationLauncher @Inject constructor()
