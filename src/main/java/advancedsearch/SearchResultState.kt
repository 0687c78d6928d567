package advancedsearch

/** A search's progress: loading, failed with a message, or done with the parameters to list the results with. */
abstract class SearchResultState

data class SearchResultLoading(val isLoading: Boolean) : SearchResultState()

data class SearchResultError(val message: String?) : SearchResultState()

/** [params] are the search's request parameters, handed to the results list. */
data class SearchResultSuccess(val params: Map<String, String>) : SearchResultState()
