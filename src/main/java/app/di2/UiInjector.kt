/*
 * Declares injection entry points for a range of UI objects, each named by its type. Every method
 * takes exactly one object and returns nothing, so any effect can only appear as changes to the
 * object passed in. Callers choose a method by name for their own type, and the compiler checks
 * only the declared parameter type, so a subclass may also be passed to a method declared for its
 * base type. The interface keeps no state and imposes no call order of its own.
 */
package app.di2

import adapter.ListDelegate

import com.zalvara.android.ui.coach_mark.ZalvaraCoachMark
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignPagerFragment
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.free2free.Free2FreeChooseDraftBottomSheet
import com.zalvara.android.ui.inbox.stack.StackInboxFragment
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.more.MoreMatchesFragment
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.notification.NotificationsFragment
import com.zalvara.android.ui.photo.profile_album.FullScreenImageActivity
import com.zalvara.android.ui.profile.card.ProfileCardView
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsCardView2
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsDrCardView2
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.ProfileDetailFragment2
import com.zalvara.android.ui.profile.pager.ProfileDetailPagerFragment2
import com.zalvara.android.ui.profile.pager.message.DRProfileDetailFragment2
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.profile.photo_album.AlbumActivity2
import com.zalvara.android.ui.relationship.connect.SendSmsBottomSheet
import com.zalvara.android.ui.search.refine.RefineActivity
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment2

import delegates.CardDelegate
import delegates.DelegateItemView
import app.matches2.PremiumLoadMoreDelegate
import delegates.SectionDelegate

import feed.FeedDelegate

/**
 * Every member is abstract and returns Unit, so any implementing class must supply all of them.
 */
interface UiInjector {
    fun injectViewContactDialog(fragment: ViewContactDialogFragment)
    /**
     * Uses a fully qualified type instead of an import, as do the parameters for NewPremiumPitch,
     * AstroDetailFragment and MiniProfileCardView below.
     */
    fun injectFilteredOutRemindDialog(fragment: com.zalvara.android.ui.relationship.remind.FilteredOutRemindDialogFragment)
    fun injectNewPremiumPitch(dialog: com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch)
    /**
     * ViewContactDialogFragment and ViewContactDialogFragment2 are distinct types, so each one has
     * its own method.
     */
    fun injectViewContactV2(fragment: ViewContactDialogFragment2)
    fun injectProfileDetailFragment(fragment: ProfileDetailFragment2)
    fun injectProfileDetailsCardV2(profileDetailsCardView2: ProfileDetailsCardView2)
    fun injectProfileCardV2(profileCardView2: ProfileCardView2)
    fun injectProfileDetailsDrCardV2(profileDetailsDrCardView2: ProfileDetailsDrCardView2)
    /**
     * BaseDRFragment2, BaseProfileDetailFragment2 and DRProfileDetailFragment2 each have their own
     * method, and calling one of them does not call the others.
     */
    fun injectBaseDrFragment(fragment: BaseDRFragment2)
    fun injectBaseProfileDetail(fragment: BaseProfileDetailFragment2)
    fun injectDrProfileDetailFragment(fragment: DRProfileDetailFragment2)
    fun injectProfileDetailPager(fragment: ProfileDetailPagerFragment2)
    fun injectSendSmsSheet(fragment: SendSmsBottomSheet)
    fun injectStackInboxFragment(fragment: StackInboxFragment)
    fun injectDrRedesignPager(fragment: DRRedesignPagerFragment)
    fun injectAlbumActivity(activity: AlbumActivity)
    fun injectAlbumActivityV2(activity: AlbumActivity2)
    fun injectCoachMark(coachMark: ZalvaraCoachMark)
    fun injectAstroDetailFragment(fragment: com.zalvara.android.ui.horoscope.AstroDetailFragment)
    fun injectNotificationsFragment(fragment: NotificationsFragment)
    /**
     * The parameter is named fragment, but its type is ProfileCardView.
     */
    fun injectFully(fragment: ProfileCardView)
    /**
     * This is the only method named plain inject, so a later overload with that name would be
     * chosen by its parameter type.
     */
    fun inject(view: com.zalvara.android.ui.profile.card.MiniProfileCardView)
    /**
     * The view-holder targets are nested classes of their delegates, so callers refer to them
     * through the delegate name.
     */
    fun injectCardViewHolder(component: CardDelegate.CardViewHolder)
    fun injectMoreMatchesFragment(fragment: MoreMatchesFragment)
    /**
     * Accepts any subclass of BaseFragment, because the compiler checks only the declared type.
     */
    fun injectBaseFragment(fragment: BaseFragment)
    /**
     * Accepts any subclass of BaseActivity, just as injectBaseFragment does for fragments.
     */
    fun injectBaseActivity(activity: BaseActivity)
    fun injectRefineActivity(activity: RefineActivity)
    fun injectFullScreenImage(activity: FullScreenImageActivity)
    fun injectFamilyDetail(activity: FamilyDetailActivity)
    /**
     * ListViewHolder is nested in ListDelegate from the adapter package, while the other holders
     * come from the delegates and feed packages.
     */
    fun injectListViewHolder(component: ListDelegate.ListViewHolder)
    fun injectFeedViewHolder(component: FeedDelegate.FeedViewHolder)
    fun injectSectionViewHolder(component: SectionDelegate.SectionViewHolder)
    /**
     * PremiumLoadMoreDelegate is imported from app.matches2, although the other delegates come
     * from the delegates package.
     */
    fun injectPremiumLoadMoreViewHolder(component: PremiumLoadMoreDelegate.PremiumLoadMoreViewHolder)
    fun injectFree2FreeChooseDraft(dialog: Free2FreeChooseDraftBottomSheet)
    /**
     * DelegateItemView is the one delegates type passed in directly rather than as a nested
     * holder.
     */
    fun injectDelegateItemView(component: DelegateItemView)
}
