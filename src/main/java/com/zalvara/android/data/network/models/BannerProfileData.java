/*
 * Immutable holder for one profile shown in the matches banner. The constructor only copies its
 * eleven arguments into public final fields, with no checks, so any field may be null.
 */
package com.zalvara.android.data.network.models;

/** A profile that the matches banner shows: why it is shown, who it is and its photo. */
public class BannerProfileData {
    public final String bannerType;
    public final String actionDateUts;
    public final String contactPartial;
    public final String memberlogin;
    public final String username;
    public final String displayName;
    public final String firstName;
    public final String lastName;
    public final String gender;
    public final String photoStatus;
    public final String photoUrl;

    /**
     * The arguments are in the same order as the fields. All eleven are Strings, so the compiler
     * cannot catch two swapped arguments at a call site.
     */
    public BannerProfileData(String bannerType, String actionDateUts, String contactPartial, String memberlogin,
                             String username, String displayName, String firstName, String lastName, String gender,
                             String photoStatus, String photoUrl) {
        this.bannerType = bannerType;
        this.actionDateUts = actionDateUts;
        this.contactPartial = contactPartial;
        this.memberlogin = memberlogin;
        this.username = username;
        this.displayName = displayName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.photoStatus = photoStatus;
        this.photoUrl = photoUrl;
    }
}
