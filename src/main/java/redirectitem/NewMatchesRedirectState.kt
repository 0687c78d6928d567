package redirectitem

/** What the new-matches redirect row shows. */
sealed class NewMatchesRedirectState {
    object Loading : NewMatchesRedirectState()
    object Error : NewMatchesRedirectState()
}
