/*
 * Singleton MatchResult without data; all uses share one instance compared by identity.
 */
package app.velsara.viewmodel

object NoOpResult : MatchResult()
