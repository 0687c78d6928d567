/*
 * Models an outcome as exactly one of two data-free singletons, Success or Failure.
 */
package app.matches.swipe

sealed class Result {

    object Success : Result()

    object Failure : Result()

}
