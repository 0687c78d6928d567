package di

import com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.fragment.AddIdDetailsFragment

/** Fills the ID verification screens' dependencies. */
interface IdVerificationComponent {
    fun inject(fragment: AddIdDetailsFragment)
}

/** Holds the graph that the app sets at start; screens read it when they are created. */
object ComponentProvider {
    @Volatile
    private var component: IdVerificationComponent? = null

    fun setComponent(component: IdVerificationComponent) {
        this.component = component
    }

    fun getComponent(): IdVerificationComponent = checkNotNull(component) { "No IdVerificationComponent set" }
}
