package result

/** Outcome of one backend request: the parsed data, or what went wrong. */
sealed class NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>()

    /** code is the HTTP status when the server answered; null when no answer came or it could not be read. */
    data class Error(val error: ErrorInfo, val code: Int? = null, val cause: Throwable? = null) : NetworkResult<Nothing>()

    fun isSuccessful(): Boolean = this is Success
}
