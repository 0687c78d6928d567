package albums

/** A piece of content (a photo) inside an album, opened on its own page. */
data class ContentItem(val id: String)
