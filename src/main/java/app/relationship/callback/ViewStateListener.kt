/*
 * Callback interface that delivers each new RelationshipState to a listener.
 */
package app.relationship.callback

import state.RelationshipState

interface ViewStateListener {
    fun onViewStateChanged(viewState: RelationshipState)
}
