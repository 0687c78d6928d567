package malepa

import javax.inject.Inject

/**
 * The male member's profile-activation (PA) status, which the profile cards and the profile pages
 * hand on to their CTA managers so that these can follow it. Built by the app's graph.
 */
open class MalePaStatusUsecase @Inject constructor()
