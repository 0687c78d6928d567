/*
 * Declares one factory method that hands callers a RelationshipViewModel instance.
 */
package app.matches.swipe

import relationship.RelationshipViewModel

interface CoroutineFactory {
    fun newInstance(): RelationshipViewModel
}
