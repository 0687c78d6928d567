package repository

/** The member's relationships with profiles: the app's relationship repository. */
typealias RelationshipRepo = app.relationship.RelationshipRepository
