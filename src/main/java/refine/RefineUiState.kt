package refine

import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData

/** The state of a listing's refine: nothing new, or a refine just applied with its data. */
sealed class RefineUiState

object RefineIdle : RefineUiState()

data class RefineApplied(val data: MatchesRefineData) : RefineUiState()
