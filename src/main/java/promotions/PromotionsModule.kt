package promotions

import retrofit2.Retrofit

/** Provides the promotions service for the graph. */
class PromotionsModule {
    fun providePromotionalApi(retrofit: Retrofit): PromotionalApi = retrofit.create(PromotionalApi::class.java)
}
