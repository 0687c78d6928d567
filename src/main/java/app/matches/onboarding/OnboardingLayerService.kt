/*
 * Suspending contract for submitting an onboarding layer value.
 */
package app.matches.onboarding

interface OnboardingLayerService {

    suspend fun submitLayer(layerConstants: String)
}
