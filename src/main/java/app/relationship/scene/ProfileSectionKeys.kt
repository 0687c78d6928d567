/*
 * Returns a fixed list of seven versioned profile section key strings, built anew on each call.
 */
package app.relationship.scene

class ProfileSectionKeys {
    fun versionedSectionKeys(): List<String> = listOf(
        "aboutYourselfv2",
        "aboutYourselfv3",
        "imageTextv2",
        "imageTextv3",
        "profileRequestsv3",
        "profileRequestsv2",
        "basicDetailsv3"
    )
}
