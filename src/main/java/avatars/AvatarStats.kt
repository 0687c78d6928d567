package avatars

/** Avatars of accepted profiles, as (photo url, size) pairs, and how many profiles there were in all. */
data class AvatarStats(val pictures: List<Pair<String, Int>>, val count: Int)
