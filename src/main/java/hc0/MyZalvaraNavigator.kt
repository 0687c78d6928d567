/*
 * Declares the calls a landing makes to open the member's own screens and the home tabs.
 * MainTabNavigator hands out an implementation through myZalvaraNavigator().
 */
package hc0

import android.os.Bundle
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** Opens the member's own screens (settings, notifications, lists, photos) from a landing. */
interface MyZalvaraNavigator {
    fun openAppSettings(forResult: Boolean)
    /**
     * Like openAppSettings, but also passes the source that opened settings.
     */
    fun openAppSettingsFrom(forResult: Boolean, source: String)
    fun openNotifications()
    fun openProfileList(type: ProfileTypeConstants)
    fun openPartnerPreferences(forResult: Boolean)
    fun openMyPhotos(forResult: Boolean, source: String?, evtRef: String?, fromRegistration: Boolean)
    fun openTermsAndConditions()
    fun openAddHoroscope()
    fun openMatchesTab(parentSource: Int, subTab: Int, extras: Bundle?)
    fun openConversationsTab(parentSource: Int, subTab: Int, extras: Bundle?)
    fun openInbox(fromDeepLink: Boolean)
}
