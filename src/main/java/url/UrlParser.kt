package url

import java.net.URLDecoder

/** Splits a URL's query into its decoded parameters. */
object UrlParser {

    class ParsedUrl(val queryParameters: Map<String, String>)

    /** "a?x=1&y=b%20c#f" gives x=1, y="b c"; a repeated name keeps its first value. */
    fun parse(url: String): ParsedUrl {
        val query = url.substringAfter('?', "").substringBefore('#')
        val params = LinkedHashMap<String, String>()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val name = decode(pair.substringBefore('='))
            if (name.isNotEmpty() && name !in params) params[name] = decode(pair.substringAfter('=', ""))
        }
        return ParsedUrl(params)
    }

    private fun decode(s: String): String = try {
        URLDecoder.decode(s, "UTF-8")
    } catch (e: IllegalArgumentException) {
        s
    }
}
