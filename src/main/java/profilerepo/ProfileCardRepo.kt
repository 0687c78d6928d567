package profilerepo

/** The profiles a listing card reads and caches, as [repo.profile.ProfileDetailRepo] keeps them. */
typealias ProfileCardRepo = repo.profile.ProfileDetailRepo
