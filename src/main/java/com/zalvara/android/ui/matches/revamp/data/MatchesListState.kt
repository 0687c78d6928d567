package com.zalvara.android.ui.matches.revamp.data

/** A state of a matches list that the screen acts on. */
abstract class MatchesListState
