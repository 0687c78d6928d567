package formatting

/** Markers in row text: what precedes the token is what a row shows. */
enum class DisplayToken(private val value: String) {
    DEFAULT("|");

    fun text(): String = value
}
