package panel

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.google.gson.Gson
import com.zalvara.android.feature.premium_bottom_nav.constants.MembershipType
import com.zalvara.android.feature.premium_bottom_nav.constants.PremiumBottomNavCTA
import com.zalvara.android.feature.premium_bottom_nav.constants.UserType
import com.zalvara.android.feature.premium_bottom_nav.data.models.MembershipData
import com.zalvara.android.feature.premium_bottom_nav.data.models.OfferDetails
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavData
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType
import com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity.OneTouchPremiumDetailsContainerActivity
import com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity.ScreenContentType
import com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment.BottomNavLapsedContentFragment
import com.zalvara.android.feature.premium_bottom_nav.usecase.get_premium_bottom_nav_payment_referral.GetPremiumBottomNavPaymentReferral
import com.zalvara.android.feature.premium_bottom_nav.usecase.get_premium_bottom_nav_payment_referral.RequestDTO
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.horoscope.AddHoroscopeDetailActivity
import com.zalvara.android.ui.main.ChatScreenContainerFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.my_profile.EditProfileActivity
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.FirebaseTracking
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import navigation.MyShaadiNavigator
import usertype.UserTypeParams
import usertype.UserTypeResolver

/**
 * Shows the home screen's panels: each bottom tab's screen in the frame above the bottom bar
 * (My Zalvara, the matches and requests lists, chat), and opens the screens that the landings and
 * results name. The member's own screens that have no panel here open directly (MyShaadiNavigator).
 */
class PanelController(private val activity: MainActivity) : MyShaadiNavigator(activity) {

    fun currentFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.frame_container)

    private fun show(fragment: Fragment, tag: String) {
        activity.findViewById<View>(R.id.layout_no_internet)?.visibility = View.GONE
        activity.findViewById<View>(R.id.frame_container)?.visibility = View.VISIBLE
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    private fun listPanel(tab: TAB, subTab: Int, extras: Bundle?): Fragment = ProfileListContainerFragment().apply {
        arguments = Bundle().apply {
            putString("tab_name", tab.name)
            putInt("tab_index", subTab)
            putBundle("data", extras)
        }
    }

    fun openMyZalvaraTab(parentSource: Int, subTab: Int) = show(EpoxyMenuFragment(), TAB.MYSHAADI.name)

    override fun openMatchesTab(parentSource: Int, subTab: Int, extras: Bundle?) =
        show(listPanel(TAB.MATCHES, subTab, extras), TAB.MATCHES.name)

    fun openRequestsTab(parentSource: Int, subTab: Int, extras: Bundle?) =
        show(listPanel(TAB.INVITATIONS, subTab, extras), TAB.INVITATIONS.name)

    /** True once the chat panel shows. */
    fun openChatTab(parentSource: Int, subTab: Int, extras: Bundle?): Boolean {
        show(ChatScreenContainerFragment().apply {
            arguments = Bundle().apply {
                putInt("parent_source", parentSource)
                putInt("sub_tab", subTab)
                putBundle("data", extras)
            }
        }, TAB.CONVERSATIONS.name)
        return true
    }

    override fun openConversationsTab(parentSource: Int, subTab: Int, extras: Bundle?) {
        openChatTab(parentSource, subTab, extras)
    }

    override fun openInbox(fromDeepLink: Boolean) = activity.selectSubTab(AppConstants.SUBTAB.INBOX)

    /** A list that a landing opens over a home with no panel yet gets the home's landing under it, as the photo landings do. */
    override fun openProfileList(type: ProfileTypeConstants) {
        if (currentFragment() == null) activity.delegate.openLandingSource(AppConstants.SUBTAB.DAILY10)
        super.openProfileList(type)
    }

    /**
     * A member whose premium has lapsed gets the lapsed content as the tab's panel, with the kind
     * of membership that the login saved (none or Free: the plans to choose from; a kind that is
     * not Premium or PremiumPlus: Other, which renews its own plan); a free member the plans to
     * choose from, opened by the tab itself; a paying member the details screen's phonebook.
     * The lapsed content gets the offer that the home's start stored (its first detail, by type:
     * "valid_till" a time in ms for the countdown or a text, "discount" the discount text,
     * "header_image" the header's image).
     */
    fun openPremiumTab(parentSource: Int, position: Int) {
        val info = AppPreferenceHelper.getInstance(activity).memberInfo
        val userType = UserTypeResolver().resolve(UserTypeParams("true".equals(info.premiumStatus, true), ZalvaraUtils.isPremiumElapsedMember(activity)))
        if (userType == UserType.FREE) return openPlans(GetPremiumBottomNavPaymentReferral()(RequestDTO(userType.name, MembershipType.Premium, PremiumBottomNavCTA.ViewPlans, forOpenOnly = true)))
        if (userType != UserType.LAPSED) return activity.startActivity(Intent(activity, OneTouchPremiumDetailsContainerActivity::class.java)
            .putExtra("SCREEN_CONTENT_TYPE", ScreenContentType.PhoneBook as Parcelable))
        val kind = info.membershipType?.takeUnless { it.equals("Free", true) }
            ?.let { type -> MembershipType.values().firstOrNull { it.name.equals(type, true) } ?: MembershipType.Other }
        val offer = PreferenceUtil.getInstance(activity).run { getPreference("BannerOfferType") to getPreference("BannerOfferValue").orEmpty() }
        fun offered(type: String) = offer.second.takeIf { offer.first == type }
        val validTill = offered("valid_till")?.let { it.toLongOrNull()?.let(PremiumBottomNavOfferType::OfferValidTimer) ?: PremiumBottomNavOfferType.ValidTillText(it) }
        show(BottomNavLapsedContentFragment.newInstance(PremiumBottomNavData(userType.name, kind ?: MembershipType.Premium,
            MembershipData(offered("discount").orEmpty()), offered("header_image").orEmpty(), validTill?.let(::OfferDetails))), "PREMIUM")
    }

    private fun openPlans(referral: PaymentReferralModel) = activity.delegate.providePaymentsFlowLauncher().launchPayment(
        activity, referral.evtRef, Gson().toJson(referral), emptyMap(), null,
        fromProfile = false, fromChat = false, forResult = false, requestCode = 0
    )

    /** Opens the requests tab with a filter: [route] is the parent source, [option] the sub-tab. */
    fun navigateWithParams(route: Int, option: Int, params: Bundle) = openRequestsTab(route, option, params)

    /** The offline panel in place of the tab's screen; its retry button goes to the home screen. */
    fun showNoInternet() {
        activity.findViewById<View>(R.id.frame_container)?.visibility = View.GONE
        val panel = activity.findViewById<View>(R.id.layout_no_internet) ?: return
        panel.visibility = View.VISIBLE
        panel.findViewById<View>(R.id.btn_retry).setOnClickListener { activity.delegate.onRetryClick(it) }
    }

    fun openPrivacyPolicy() = openTermsAndConditions()

    fun openPartnerPreference(fromOnboarding: Boolean) = openPartnerPreferences(fromOnboarding)

    fun openFamilyDetails(requestCode: Int) =
        activity.startActivityForResult(Intent(activity, FamilyDetailActivity::class.java), requestCode)

    fun openPhotoUpload() = openMyPhotos(false, null, null, false)

    fun openAddPhotos(forResult: Boolean, evtRef: String?, source: String?, fromRegistration: Boolean) =
        openMyPhotos(forResult, source, evtRef, fromRegistration)

    fun openAstroDetails(extras: Bundle) =
        activity.startActivityForResult(Intent(activity, AddHoroscopeDetailActivity::class.java).putExtras(extras), 121)

    fun openEditProfile(extras: Bundle) =
        activity.startActivity(Intent(activity, EditProfileActivity::class.java).putExtras(extras))

    /** The screen that a request code stands for: 1002 verifies the member's number with the intent's extras. */
    fun handleRequest(requestCode: Int, data: Bundle?, intent: Intent?) {
        when (requestCode) {
            1002 -> activity.startActivityForResult(
                Intent(activity, NewNumberVerificationActivity::class.java).apply { intent?.extras?.let { putExtras(it) } },
                requestCode
            )
        }
    }

    fun trackExperiment(bucket: ExperimentBucket) =
        FirebaseTracking.trackEvent2("home_experiment", mapOf("bucket" to bucket.name))

    fun trackMinBannerShown(shown: Boolean) =
        FirebaseTracking.trackEvent2("home_min_banner", mapOf("shown" to shown))

    /** The count on the requests tab, as the home screen's counts last gave it. */
    fun showBadge(count: Int) {
        activity.findViewById<android.widget.TextView>(R.id.tvInviteCount)?.apply {
            text = if (count > 99) "99+" else "$count"
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }
}
