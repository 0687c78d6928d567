package result

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Runs one request: its value as Success; an HTTP error status as Error with that code; any other
 * failure as Error without a code. Cancellation is rethrown so the calling coroutine stops.
 */
suspend fun <T> networkCall(request: suspend () -> T): NetworkResult<T> = try {
    NetworkResult.Success(request())
} catch (e: HttpException) {
    NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(e)), code = e.code(), cause = e)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(e)), cause = e)
}
