package memberrepo

/** The signed-in member's profile: account, basic details and display picture. */
data class MemberData(
    val account: Account,
    val basic: Basic,
    val photoDetails: PhotoDetails,
) {
    data class Account(val memberlogin: String)

    data class Basic(val gender: String, val displayName: String)

    data class PhotoDetails(val displayPicture: Picture?)

    data class Picture(val mediumImage: String?, val semiLargeImage: String?)
}
