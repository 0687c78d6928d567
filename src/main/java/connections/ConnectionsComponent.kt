package connections

import relationship.view.RelationshipStateHandler

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ConnectionsComponent {
    fun inject(handler: RelationshipStateHandler)
}
