package stackactions

import app.matches.swipe.Result

/** The stack child told how the last card action ended. */
interface StackCardHandler {
    fun onCardResult(result: Result)
}
