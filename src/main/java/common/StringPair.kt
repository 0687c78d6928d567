package common

/** RelationshipModule's name for a pair, as the profile repository's nudge event carries it. */
typealias StringPair<A, B> = Pair<A, B>
