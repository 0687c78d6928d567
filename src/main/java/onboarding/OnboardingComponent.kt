package onboarding

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface OnboardingComponent
