package vx

import javax.inject.Inject

/** The registration screens' shared helper; the page-2 host only holds it. */
class RegistrationHelper @Inject constructor()
