package redirectitem

/** What the member did on the new-matches redirect row. */
sealed class NewMatchesRedirectEvent {
    object RedirectClicked : NewMatchesRedirectEvent()
}
