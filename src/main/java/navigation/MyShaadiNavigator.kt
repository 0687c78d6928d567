package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import hc0.MyZalvaraNavigator

/**
 * Opens the member's own screens through the app's in-app links (zalvara://app/...), which the
 * home screen's deep-link handling resolves; the links stay inside this app.
 */
open class MyShaadiNavigator(private val context: Context) : MyZalvaraNavigator {

    private fun open(path: String, query: Map<String, String?> = emptyMap()) {
        val uri = Uri.parse("zalvara://app/$path").buildUpon()
        query.forEach { (k, v) -> if (v != null) uri.appendQueryParameter(k, v) }
        val intent = Intent(Intent.ACTION_VIEW, uri.build()).setPackage(context.packageName)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openAppSettings(forResult: Boolean) = open("settings")
    override fun openAppSettingsFrom(forResult: Boolean, source: String) = open("settings", mapOf("source" to source))
    override fun openNotifications() = open("notifications")
    override fun openProfileList(type: ProfileTypeConstants) = open("profiles", mapOf("type" to type.name))
    override fun openPartnerPreferences(forResult: Boolean) = open("partner-preferences")
    override fun openMyPhotos(forResult: Boolean, source: String?, evtRef: String?, fromRegistration: Boolean) =
        open("my-photos", mapOf("source" to source, "evt_ref" to evtRef))
    override fun openInbox(fromDeepLink: Boolean) = open("inbox")
    override fun openTermsAndConditions() = open("terms")
    override fun openAddHoroscope() = open("add-horoscope")
    override fun openMatchesTab(parentSource: Int, subTab: Int, extras: Bundle?) =
        open("matches", tabQuery(parentSource, subTab, extras))
    override fun openConversationsTab(parentSource: Int, subTab: Int, extras: Bundle?) =
        open("conversations", tabQuery(parentSource, subTab, extras))

    /** A tab link names its parent source and sub-tab (ordinals) and carries the extras' values. */
    private fun tabQuery(parentSource: Int, subTab: Int, extras: Bundle?): Map<String, String?> =
        mapOf("parent_source" to "$parentSource", "sub_tab" to "$subTab") +
            (extras?.keySet()?.associateWith { extras.get(it)?.toString() } ?: emptyMap())
}
