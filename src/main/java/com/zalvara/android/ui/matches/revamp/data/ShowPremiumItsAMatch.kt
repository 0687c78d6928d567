/*
 * Matches list state that carries a MatchesInput together with its MetaData.
 */
package com.zalvara.android.ui.matches.revamp.data

import matchesdata.MatchesInput
import matchesdata.MetaData

data class ShowPremiumItsAMatch(val input: MatchesInput, val metaData: MetaData) : MatchesListState()
