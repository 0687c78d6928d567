/*
 * Describes the shape of one JSON object for Gson. Each constructor property carries a
 * @SerializedName naming the JSON key it is read from, so a property name may differ from its key,
 * as with voice_call feeding audioCalling. The class has no methods or shared state and serves
 * only as a deserialization target, with nested objects parsed into the imported model types. Two
 * keys, video_call and voice_call, map to the same type, ZalvaraMeetProjectDetails. Experiments
 * arrive both as three single ExperimentItem fields and as two string-keyed maps.
 */
package com.zalvara.android.data.login

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.models.dashboard.response.AppRatingLayerConfig
import com.zalvara.android.data.network.models.dashboard.response.AppseeStatus
import com.zalvara.android.data.network.models.dashboard.response.ExperimentItem
import com.zalvara.android.data.network.models.dashboard.response.LandingView
import com.zalvara.android.data.network.models.dashboard.response.MaxPhotoCount
import com.zalvara.android.data.network.models.dashboard.response.MessageText
import com.zalvara.android.data.network.models.dashboard.response.MostPreference
import com.zalvara.android.data.network.models.dashboard.response.PushTokenData
import com.zalvara.android.data.network.models.dashboard.response.android_cache.AndroidCacheRemote
import com.zalvara.android.data.network.models.response.nearme_geo_location.NearMeGeoLocationRemote
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.PaymentConfigs
import com.zalvara.android.feature.hq_profile.data.repository.network.model.HqProfileModel
import com.zalvara.android.feature.ondeck.repository.local.model.MoEngageKey
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.model.FenteRioBucket
import com.zalvara.android.repo.auth.batch.BannerData
import com.zalvara.android.ui.chat.meet.ZalvaraMeetProjectDetails
import com.zalvara.android.ui.match_pool_screens_soa.model.SuggestionsData

data class LastUpdateQuery(

    @SerializedName("app_config")
    val appConfig: AppConfig,

    @SerializedName("content_settings")
    val contentSettings: Map<String, Boolean>,

    @SerializedName("messages")
    val messages: Map<String, String>,

    @SerializedName("whatsapp_cta")
    val whatsappCtaExperiment: ExperimentItem?,

    @SerializedName("rv_gating")
    val rvGating: ExperimentItem?,

    @SerializedName("free_message_state")
    val freeMessageExperiment: ExperimentItem?,

    @SerializedName("experiment")
    val experiment: Map<String, ExperimentItem>?,

    @SerializedName("experiment_actual")
    val experimentActual: Map<String, ExperimentItem>?,

    @SerializedName("south_asian_countries")
    val southAsianCountries: List<String>?,

    @SerializedName("video_call")
    val zalvaraMeet: ZalvaraMeetProjectDetails,

    @SerializedName("appsee")
    val appsee: AppseeStatus,

    @SerializedName("voice_call")
    val audioCalling: ZalvaraMeetProjectDetails,

    @SerializedName("zalvara_event")
    val wellavel: FenteRioBucket,

    @SerializedName("most_preference")
    val mostPreference: MostPreference,

    @SerializedName("upgrade_premium")
    val upgradePremium: BannerData,

    @SerializedName("photo")
    val photoCount: MaxPhotoCount,

    @SerializedName("push_token")
    val pushTokenData: PushTokenData,

    @SerializedName("landing_view")
    val landingView: LandingView,

    @SerializedName("android_ratings_layer")
    val appRatingLayerConfig: AppRatingLayerConfig,

    @SerializedName("message_text")
    val messageText: MessageText,

    @SerializedName("hq_rat")
    val hq_profile: HqProfileModel?,

    @SerializedName("suggestions")
    val suggestions: SuggestionsData?,

    @SerializedName("android_cache")
    val android_cache: AndroidCacheRemote?,

    @SerializedName("nearme_geo_location")
    val nearme_geo_location : NearMeGeoLocationRemote?,

    @SerializedName("payment_configs")
    val payment_configs: PaymentConfigs,

    @SerializedName("moengage_key_config")
    val moEngageConfig : MoEngageKey

)
