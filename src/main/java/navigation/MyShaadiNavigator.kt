package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvara.android.ui.horoscope.AddHoroscopeDetailActivity
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.setting.SettingsActivity
import hc0.MyZalvaraNavigator
import myphotos.MyPhotosIntentSelector

/**
 * Opens the member's own screens directly, as the deep-link handler does: the settings at a section,
 * a profile list, the member's photos and the horoscope form. This build holds no notifications,
 * partner-preferences or terms screen: those calls open nothing. The home's tabs are its panels,
 * which the home's `PanelController` switches; elsewhere they open nothing.
 */
open class MyShaadiNavigator(private val context: Context) : MyZalvaraNavigator {

    private fun open(intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openAppSettings(forResult: Boolean) = open(SettingsActivity.createIntent(context, null, true))
    override fun openAppSettingsFrom(forResult: Boolean, source: String) = open(SettingsActivity.createIntent(context, source, true))
    override fun openNotifications() {}
    override fun openProfileList(type: ProfileTypeConstants) = open(MatchesActivity2.createIntent(context, type))
    override fun openPartnerPreferences(forResult: Boolean) {}
    override fun openMyPhotos(forResult: Boolean, source: String?, evtRef: String?, fromRegistration: Boolean) =
        open(MyPhotosIntentSelector().createIntent(context).putExtra("source", source).putExtra("evt_ref", evtRef))
    override fun openInbox(fromDeepLink: Boolean) {}
    override fun openTermsAndConditions() {}
    override fun openAddHoroscope() = open(Intent(context, AddHoroscopeDetailActivity::class.java))
    override fun openMatchesTab(parentSource: Int, subTab: Int, extras: Bundle?) {}
    override fun openConversationsTab(parentSource: Int, subTab: Int, extras: Bundle?) {}
}
