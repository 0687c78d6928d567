package promo

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.models.BannerData
import com.zalvara.android.data.network.models.StopPageData

/** What the promo controller may show: a stop page, a banner with its evt_ref, and the source. */
open class PromoPageModel(
    @field:SerializedName("stop_page_data") val stopPageData: StopPageData?,
    @field:SerializedName("banner_data") val bannerData: BannerData?,
    @field:SerializedName("evt_ref") val bannerEvtRef: String?,
    @field:SerializedName("source") val source: String?,
)
