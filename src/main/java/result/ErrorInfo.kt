package result

import java.io.IOException
import retrofit2.HttpException

/** What went wrong with a request, in a form that screens can tell apart. */
data class ErrorInfo(val reason: String)

const val REASON_NETWORK = "network"
const val REASON_HTTP = "http"
const val REASON_UNKNOWN = "unknown"

/** network: no answer (I/O failure); http: the server answered with an error status; else unknown. */
fun errorReasonOf(throwable: Throwable): String = when (throwable) {
    is HttpException -> REASON_HTTP
    is IOException -> REASON_NETWORK
    else -> REASON_UNKNOWN
}
