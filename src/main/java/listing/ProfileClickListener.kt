package listing

/** Hears a tap on a listing card's profile, with the profile's id and its position in the list. */
fun interface ProfileClickListener {
    fun onProfileClicked(profileId: String, position: Int)
}
