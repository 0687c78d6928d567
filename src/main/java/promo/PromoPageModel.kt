package promo

import com.zalvara.android.data.network.models.BannerData
import com.zalvara.android.data.network.models.StopPageData

/** What the promo controller may show: a stop page, a banner with its evt_ref, and the source. */
class PromoPageModel(
    val stopPageData: StopPageData?,
    val bannerData: BannerData?,
    val bannerEvtRef: String?,
    val source: String?,
)
