package h20

import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem

/** Records which stoppages have been set up in this process, so each is set up once. */
object StoppageInitializer {
    private val initialized = mutableSetOf<StoppageItem>()

    @JvmStatic
    fun initialize(item: StoppageItem) {
        initialized.add(item)
    }
}
