package bd0

import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import nc0.SelectedValuesFormatter
import javax.inject.Inject

/** The diet option's summary line on the partner-preference screen. */
class DietUseCaseRedesign @Inject constructor() {

    class Diet(val listingValue: String)

    fun resolveDiet(ui: RensaToOptionUI) = Diet(SelectedValuesFormatter.formatValues(ui.selectedValues))
}
