package viewstate

/** The profile a card's contact buttons lead to. */
interface SceneTarget {
    val targetName: String get() = ""
}
