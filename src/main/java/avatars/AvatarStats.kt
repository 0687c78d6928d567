package avatars

/** Avatars of accepted profiles, as (photo url, size) pairs, and how many profiles there were in all. */
data class AvatarStats(val avatars: List<Pair<String, Int>>, val total: Int)
