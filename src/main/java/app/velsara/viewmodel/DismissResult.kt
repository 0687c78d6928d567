/*
 * Singleton MatchResult with no data; checks against it compare one shared instance.
 */
package app.velsara.viewmodel

object DismissResult : MatchResult()
