/*
 * Maps each public call onto a private Retrofit Service under /api/profiles/{member}. The member
 * login is always the first argument and fills that path segment. Each method turns its arguments
 * into path, query or body values and hands the Call to toResource, which executes it and returns
 * a Resource whose status is SUCCESS, ERROR or UNSUCCESSFUL.
 */
package profileapi

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.matches.revamp.data.nearme.LocationNearMeData
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import javax.inject.Inject

/** The profile endpoints: list pages, matches, near-me, one profile, several by id. Calls block. */
class ProfileDetailApi @Inject constructor(retrofit: Retrofit) {
    /**
     * Retrofit builds the Service proxy once per instance, using the injected Retrofit's base URL
     * and converters.
     */
    private val service = retrofit.create(Service::class.java)
    /**
     * Used here only to turn search filters into the JSON text of the search query.
     */
    private val gson = Gson()

    /** Profiles by id, keyed by id. */
    class ProfilesById(@SerializedName("data") val data: Map<String, Profile> = emptyMap())

    /** The first page of several lists, fetched at once. */
    class MultiTypePage(
        @SerializedName("most_preferred") val most_preferred: ProfileListPage? = null,
        @SerializedName("preferred") val preferred: ProfileListPage? = null,
        @SerializedName("discovery_recently_joined_viewed") val discoveryRecentlyJoinedViewed: ProfileListPage? = null,
        @SerializedName("discovery_recently_joined_unviewed") val discoveryRecentlyJoinedUnViewed: ProfileListPage? = null,
        @SerializedName("discovery_premium_unviewed") val discoveryPremiumUnViewed: ProfileListPage? = null,
        @SerializedName("discovery_premium_viewed") val discoveryPremiumViewed: ProfileListPage? = null,
        @SerializedName("broader_unviewed") val broaderUnViewed: ProfileListPage? = null,
        @SerializedName("broader_viewed") val broaderViewed: ProfileListPage? = null,
        @SerializedName("reverse_viewed") val reverseViewed: ProfileListPage? = null,
        @SerializedName("reverse_unviewed") val reverseUnViewed: ProfileListPage? = null,
        @SerializedName("recent_visitors") val recentVisitorsUnViewed: ProfileListPage? = null,
        @SerializedName("ignored") val ignoredUnViewed: ProfileListPage? = null,
        @SerializedName("blocked") val blockedUnViewed: ProfileListPage? = null,
        @SerializedName("recently_viewed") val recentlyViewedUnViewed: ProfileListPage? = null
    )

    /**
     * The page falls back to 1 without paging data, and a null search leaves the search parameter
     * out. Extra values are stringified, e.g. mapOf("limit" to 20) gives limit=20. The list type's
     * enum name fills the {type} path segment.
     */
    fun getProfiles(
        memberLogin: String,
        profileType: ProfileTypeConstants,
        pageData: PagingData?,
        searchData: AdvanceSearch?,
        extraParams: Map<String, Any>
    ): Resource<ProfileListPage> = service.list(
        memberLogin, profileType.name, pageData?.pageToLoad ?: 1,
        searchData?.let { gson.toJson(it.filters) }, extraParams.mapValues { it.value.toString() }
    ).toResource()

    /**
     * mostPreferred goes as Y or N, while nudge goes as the Boolean text true or false.
     */
    fun getMatches(memberLogin: String, mostPreferred: Boolean, profileType: ProfileTypeConstants, isNudgeEnabled: Boolean): Resource<ProfileListPage> =
        service.matches(memberLogin, if (mostPreferred) "Y" else "N", profileType.name, isNudgeEnabled).toResource()

    /**
     * Each location field is sent only when non-null, so without a location only page goes as a
     * query.
     */
    fun getNearMeProfiles(memberLogin: String, pageData: PagingData?, location: LocationNearMeData?): Resource<ProfileListPage> =
        service.nearMe(memberLogin, pageData?.pageToLoad ?: 1, location?.currentLocation, location?.latitude,
            location?.longitude, location?.selectedPlaceText).toResource()

    /**
     * Types go as one comma-joined value, e.g. two types A and B give types=A,B. Any key the
     * server leaves out keeps its MultiTypePage field null.
     */
    fun getMultipleProfileLists(memberLogin: String, profileTypes: List<ProfileTypeConstants>): Resource<MultiTypePage> =
        service.lists(memberLogin, profileTypes.joinToString(",") { it.name }).toResource()

    /**
     * The decorator goes as its enum name lowercased (a name FOO goes as foo); lat and long are
     * left out when null.
     */
    fun getProfileWithLocation(memberLogin: String, profileId: String, decorator: DECORATOR, lat: String? = null, long: String? = null): Resource<Profile> =
        service.profile(memberLogin, profileId, decorator.name.lowercase(), lat, long).toResource()

    /**
     * Same endpoint with decorator, lat and long all null, so none of the three is sent.
     */
    fun getMemberProfile(memberLogin: String, profileId: String): Resource<Profile> =
        service.profile(memberLogin, profileId, null, null, null).toResource()

    /**
     * The ids go comma-joined in one value; an empty list sends an empty ids parameter.
     */
    fun getProfilesByIds(memberLogin: String, profileIds: List<String>): Resource<ProfilesById>? =
        service.byIds(memberLogin, profileIds.joinToString(",")).toResource()

    /**
     * A DELETE on the member's cache; the reply's data is read as Any.
     */
    fun clearMemberCache(memberLogin: String): Resource<Any> = service.clearCache(memberLogin).toResource()

    /**
     * The flag travels in the request body as most_preferred Y or N, whereas getMatches sends it
     * as a query.
     */
    fun updateMostPreferred(memberLogin: String, enabled: Boolean): Resource<Any> =
        service.mostPreferred(memberLogin, mapOf("most_preferred" to if (enabled) "Y" else "N")).toResource()

    /**
     * Retrofit encodes the path values here, since no annotation sets encoded.
     */
    private interface Service {
        @GET("/api/profiles/{member}/list/{type}")
        fun list(@Path("member") member: String, @Path("type") type: String, @Query("page") page: Int,
                 @Query("search") search: String?, @QueryMap extra: Map<String, String>): Call<GenericData<ProfileListPage>>

        @GET("/api/profiles/{member}/matches")
        fun matches(@Path("member") member: String, @Query("most_preferred") mostPreferred: String,
                    @Query("type") type: String, @Query("nudge") nudge: Boolean): Call<GenericData<ProfileListPage>>

        @GET("/api/profiles/{member}/near-me")
        fun nearMe(@Path("member") member: String, @Query("page") page: Int, @Query("location") location: String?,
                   @Query("lat") lat: String?, @Query("long") long: String?, @Query("place") place: String?): Call<GenericData<ProfileListPage>>

        @GET("/api/profiles/{member}/lists")
        fun lists(@Path("member") member: String, @Query("types") types: String): Call<GenericData<MultiTypePage>>

        // Shared by getProfileWithLocation and getMemberProfile.
        @GET("/api/profiles/{member}/{id}")
        fun profile(@Path("member") member: String, @Path("id") id: String, @Query("decorator") decorator: String?,
                    @Query("lat") lat: String?, @Query("long") long: String?): Call<GenericData<Profile>>

        @GET("/api/profiles/{member}/by-ids")
        fun byIds(@Path("member") member: String, @Query("ids") ids: String): Call<GenericData<ProfilesById>>

        @DELETE("/api/profiles/{member}/cache")
        fun clearCache(@Path("member") member: String): Call<GenericData<Any>>

        @POST("/api/profiles/{member}/most-preferred")
        fun mostPreferred(@Path("member") member: String, @Body body: Map<String, String>): Call<GenericData<Any>>
    }
}
