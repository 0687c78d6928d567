package settings

import com.zalvara.android.feature.wellavel.presentation.wellavel_settings.activity.FenteRioSettingsActivity

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface SettingsComponent {
    fun inject(target: FenteRioSettingsActivity)
}
