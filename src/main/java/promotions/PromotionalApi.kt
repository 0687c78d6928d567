package promotions

import banner.BannerItem
import banner.BannerRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The promotions service: the banners to mix into the matches lists. */
interface PromotionalApi {
    @POST("/api/promotions/banners")
    fun banners(@Body request: BannerRequest): Call<List<BannerItem>>
}
