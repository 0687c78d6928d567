package cw

/** One-off events of the premium tab, which its content fragments receive. */
sealed class PremiumBottomNavEvent
