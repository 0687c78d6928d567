package repository

/** The member's relationships with profiles, as [app.relationship.RelationshipRepository] keeps them. */
typealias RelationshipRepo = app.relationship.RelationshipRepository
