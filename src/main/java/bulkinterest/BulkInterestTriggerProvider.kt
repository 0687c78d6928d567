package bulkinterest

import com.zalvara.android.ui.on_boarding.OnboardingRepo

/** Which event opened the bulk-interest list: the registration flow or the weekly reminder. */
class BulkInterestTriggerProvider {
    @Volatile
    private var trigger: OnboardingRepo.TriggerType? = null

    fun setTriggerType(trigger: OnboardingRepo.TriggerType?) {
        this.trigger = trigger
    }

    fun getTriggerType(): OnboardingRepo.TriggerType? = trigger
}
