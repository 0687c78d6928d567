package profiledetail

/** The daily-recommendation stack's name for the same profile repository. */
typealias ProfileDetailRepo = ProfileDetailRepository
