package advancedsearch

/** The search-by-criteria form's two modes. */
interface IAdvanceSearch {
    enum class SearchType { BASIC, ADVANCED }
}
