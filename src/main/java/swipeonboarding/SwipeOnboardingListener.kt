package swipeonboarding

/** Told when the member finished the swipe tutorial. */
interface SwipeOnboardingListener {
    fun onOnboardingCompleted()
}
