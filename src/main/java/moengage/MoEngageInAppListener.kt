package moengage

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ondeck.resolver.PromoPageResolver
import campaign.CampaignDictionary
import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import item.OnDeckItem
import java.lang.ref.WeakReference
import javax.inject.Inject
import ondeck.ContextProvider
import ondeckanalytics.OnDeckAnalytics
import ondeckmodel.OnDeckCampaign
import payments.PaymentsFlowLauncher

/** Hears whether an in-app campaign was shown ([onShown] with its id) or there was none to show. */
interface InAppShownCallback {
    fun onNotShown()

    fun onShown(campaign: String)
}

/** Hears that the member left the in-app campaign with [campaign]'s id. */
interface InAppDismissCallback {
    fun onDismissed(campaign: String)
}

/**
 * Shows in-app campaigns over the screen it is registered with: a campaign's stop page goes through
 * the promo page resolver. The campaign's screen is opened over the host, so the host coming back
 * to the front means the member left it.
 */
class MoEngageInAppListener @Inject constructor(
    private val onboardingRepo: OnboardingRepo,
    private val rateAndWinBucket: ExperimentBucket,
    private val tracking: IOnDeckTracking,
    private val paymentsFlowLauncher: PaymentsFlowLauncher,
    private val analytics: OnDeckAnalytics,
) {
    private var host: WeakReference<Activity>? = null
    private var showing: Pair<String, InAppDismissCallback>? = null

    private val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            val (id, dismissed) = showing ?: return@LifecycleEventObserver
            showing = null
            analytics.dismissed(id)
            dismissed.onDismissed(id)
        }
    }

    fun register(activity: Activity) {
        (host?.get() as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
        host = WeakReference(activity)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(observer)
    }

    /** Shows [campaign] over the registered screen; false when there is none or the campaign has nothing to show. */
    fun show(campaign: OnDeckCampaign, dismissed: InAppDismissCallback): Boolean {
        val activity = host?.get() ?: return false
        if (activity.isFinishing) return false
        val dictionary = CampaignDictionary(listOf(CampaignDictionary.Campaign(campaign.id, campaign.startsAt, campaign.endsAt)))
        val resolver = PromoPageResolver(onboardingRepo, rateAndWinBucket, tracking, dictionary, paymentsFlowLauncher)
        if (!resolver.resolve(OnDeckItem(OnDeckItem.Content(campaign.content)), ContextProvider(activity))) return false
        showing = campaign.id to dismissed
        return true
    }
}
