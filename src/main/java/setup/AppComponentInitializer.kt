/*
 * Builds the app's dependency graph from a fixed list of modules and stores it in
 * InjectorHolder.injector. getInstance makes a new initializer on each call, but every instance
 * shares the companion's initializedFor. So init builds the graph only once for a given
 * application context.
 */
package setup

import android.content.Context
import app.di.AppGraph
import app.di.AppGraphModule
import app.di.AppProvidersModule
import app.di.InjectorHolder
import app.di.ScreenGapsModule
import app.di.providers.ProviderModule
import app.profilecard.ProfileCardModule
import app.rensato.di.RensaToModule
import com.zalvara.android.ui.inbox.stack.di.StackInboxModule
import experiment.ExperimentClientModule
import kh0.ExperimentTrackerModule
import locationstatus.LocationStatusModule
import login.LoginApiModule
import photoupload.PhotoUploadModule
import promotions.PromotionsModule
import registration.RegistrationApiModule
import repo.profile.ProfileRepositoryModule

/** Builds the app's AppComponent once per Application and puts it in InjectorHolder. */
class AppComponentInitializer private constructor(private val context: Context) {

    /**
     * Locks on the class object, not the instance, so that concurrent init calls from different
     * instances still build one graph.
     */
    fun init() {
        synchronized(AppComponentInitializer::class.java) {
            // This is an identity check: a call with the same Application object returns early. A
            // different application context rebuilds the graph and replaces the injector.
            if (initializedFor === context) return
            InjectorHolder.injector = AppGraph(
                context,
                listOf(
                    // First, so that the modules below win where they provide the same type.
                    app.di2.RelationshipModule(),
                    ProviderModule(), RensaToModule(),
                    AppProvidersModule(), AppGraphModule(context), ProfileCardModule(), ExperimentTrackerModule(),
                    com.zalvara.android.ui.profile.card.MiniProfileCardModule(),
                    ExperimentClientModule(), LocationStatusModule(), LoginApiModule(), PhotoUploadModule(),
                    RegistrationApiModule(), StackInboxModule(), PromotionsModule(), ProfileRepositoryModule(),
                    relationship.RelationshipViewsModule(),
                    live.banner.LiveBannerModule(),
                    app.eventlisting.EventListingModule(),
                    app.matches.provider.WaitingMatchesModule(),
                    stoppage.StoppageModule(),
                    app.home.di.HomeServicesModule(),
                    app.startup.factories.HomeStartModule(),
                    app.payment.plans.PlansModule(),
                    com.zalvara.payments.di.PaymentModule(),
                    ci0.DeeplinkModule(), app.experiments.di.ExperimentModule(),
                    beltevan.BelteVanModule(),
                    homevm.HomeScreenModule(),
                    ScreenGapsModule()
                )
            )
            // Set only after the graph is built and stored, so if building throws, a later init
            // call tries again.
            initializedFor = context
        }
    }

    companion object {
        /**
         * Shared by all instances, and read and written only inside init's class lock.
         */
        private var initializedFor: Context? = null

        /**
         * Takes applicationContext, so two activities of one app map to the same context and build
         * once.
         */
        @JvmStatic
        fun getInstance(context: Context) = AppComponentInitializer(context.applicationContext)
    }
}
