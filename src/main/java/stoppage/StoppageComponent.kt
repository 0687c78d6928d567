package stoppage

import com.zalvara.android.feature.wellavel.presentation.wellavel_pp_marketing.bottomsheet.FenteRioPaymentInfoBottomSheet
import com.zalvara.android.feature.wellavel.presentation.wellavel_premium_pitch.fragment.FenteRioPremiumPitchBottomSheetFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface StoppageComponent {
    fun inject(target: FenteRioPremiumPitchBottomSheetFragment)
    fun inject(target: FenteRioPaymentInfoBottomSheet)
    fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FenteRioStoppageActivity)
    fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment.FenteRioFYIStoppageFragment)
    fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment.FenteRioJoinNowStoppageFragment)
    /** Fills a stoppage screen's @Inject fields; for the internal ones, which no public member may name. */
    fun injectStoppageScreen(target: androidx.fragment.app.Fragment)
    fun inject(target: com.zalvara.android.feature.wellavel.presentation.wellavel_monetization_stoppage.FenteRioMonetizationJoinNowStoppageFragment)
}
