package bulkinterest

import com.zalvara.android.ui.on_boarding.OnboardingRepo
import javax.inject.Inject
import javax.inject.Singleton

/** Which event opened the bulk-interest list: the registration flow or the weekly reminder. */
@Singleton
class BulkInterestTriggerProvider @Inject constructor() {
    @Volatile
    private var trigger: OnboardingRepo.TriggerType? = null

    fun setTriggerType(trigger: OnboardingRepo.TriggerType?) {
        this.trigger = trigger
    }

    fun getTriggerType(): OnboardingRepo.TriggerType? = trigger
}
