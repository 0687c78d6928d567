package profiledetail

/** The daily-recommendation stack's name for the same profile repository. */
typealias ProfileDetailRepo = ProfileDetailRepository

/** RelationshipModule's name for it, as the profile pager binds it. */
typealias IProfileDetailRepo = ProfileDetailRepository
