package stoppage

import android.content.Context
import com.justadeveloper96.notificationcreator.NotificationCreatorPool
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.data.preference.persistable_preferences.IPersistablePreferencesHelper
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper
import com.zalvara.android.feature.wellavel.data.wellavel_event_actions.network.event_actions.EventActionsService
import com.zalvara.android.feature.wellavel.data.wellavel_event_actions.network.event_actions.EventActionsServiceFactory
import com.zalvara.android.model.relationship.MembershipTagEnum
import logging.ErrorLogger
import notification.handler.NotificationCreatorFactory
import provider.Experiment
import retrofit2.Retrofit
import stoppagerepository.FenteRioStoppageRepository

/**
 * The live-event stoppages' graph: the member's answers go to the event-actions endpoint with the
 * session's "abc" token, read anew for each call.
 */
class StoppageModule {

    fun provideEventActionsService(retrofit: Retrofit, prefUtil: PreferenceUtil, context: Context): EventActionsService =
        EventActionsServiceFactory.newInstance(
            retrofit,
            Experiment { prefUtil.getPreference("abc")?.let { mapOf("abc" to it) } ?: emptyMap() },
            AppPreferenceHelper(context)
        )

    fun provideFenteRioStoppageRepository(service: EventActionsService): FenteRioStoppageRepository =
        FenteRioStoppageRepository(service)

    fun providePersistablePreferencesHelper(context: Context): IPersistablePreferencesHelper =
        PersistablePreferencesHelper(context)

    fun provideErrorLogger(): ErrorLogger = ErrorLogger()

    /** The notification creators that the stoppages' local reminders go through; none registered yet. */
    fun provideNotificationCreatorPool(): NotificationCreatorPool = NotificationCreatorFactory().create(emptySet())

    /** The signed-in member's membership as saved at login: premium, else free. */
    fun provideMembershipTagEnum(prefs: IPreferenceHelper): MembershipTagEnum =
        if (prefs.isMemberPremium()) MembershipTagEnum.PREMIUM else MembershipTagEnum.FREE
}
