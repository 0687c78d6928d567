package stoppage

import com.zalvara.android.feature.wellavel.presentation.wellavel_pp_marketing.bottomsheet.FenteRioPaymentInfoBottomSheet
import com.zalvara.android.feature.wellavel.presentation.wellavel_premium_pitch.fragment.FenteRioPremiumPitchBottomSheetFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface StoppageComponent {
    fun inject(target: FenteRioPremiumPitchBottomSheetFragment)
    fun inject(target: FenteRioPaymentInfoBottomSheet)
}
