/*
 * Builds the ordered tab descriptors for the matches screen and for the invitations screen, each
 * pairing a title, one or more profile types, an analytics page name and a lambda that makes the
 * tab's fragment. buildTabs picks the set from the TAB value; for invitations it reads membership
 * state from preferences and asks the expiring-interest and notification-redirection cases which
 * tabs to include. Fragments are not made here: each TabItem holds a builder lambda, so the
 * private factory methods, and the experiment, gender and expiring checks inside them, run only
 * when that lambda is invoked. Any other TAB value gets an empty list.
 */
package app.matches2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.gender
import com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment.SwipeDRContainerFragment
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.AdvancedSearchFragment
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerFragment
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringSentConnectsContainerFragment
import com.zalvara.android.ui.inbox.phonebook.PhoneBookFragment
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment
import com.zalvara.android.ui.inbox.request.RequestInboxFragment
import com.zalvara.android.ui.matches.more.MoreMatchesFragment
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import mapper.TitleMapper
import redirection.NewInvitationNotificationRedirectionCase

/**
 * The experiment bucket is fixed when the factory is constructed, while premium state and gender
 * are read from prefs each time buildTabs or a fragment builder runs.
 */
class MatchesTabFactory(
    private val titleMapper: TitleMapper,
    private val prefs: AppPreferenceHelper,
    private val preferenceUtil: PreferenceUtil,
    private val expiringInterestCase: ExpiringInterestCase,
    private val newInvitationNotificationRedirectionCase: NewInvitationNotificationRedirectionCase,
    private val swipeInDrExperiment: ExperimentBucket
) {

    /**
     * Returns a fresh list on every call, in the order the items are declared below.
     */
    fun buildTabs(tab: TAB): List<TabItem> {
        return when (tab) {
            // The matches set is always the same eight tabs. Search, More Matches and Recently
            // Viewed use literal titles instead of titleMapper. Search carries no profile type or
            // analytics page name. The two grouped tabs list several profile types through
            // profileTypes.
            TAB.MATCHES -> listOf(
                TabItem(
                    title = "Search",

                    fragmentBuilder = {
                        advancedSearchFragment()
                    }
                ),

                TabItem(
                    title = titleMapper(ProfileTypeConstants.recently_joined),
                    profileType = ProfileTypeConstants.recently_joined,
                    matchingAnalyticsPageName = titleMapper(ProfileTypeConstants.recently_joined),
                    fragmentBuilder = {
                        recentlyJoinedFragment()
                    }
                ),

                TabItem(
                    title = titleMapper(ProfileTypeConstants.daily_recommendations),
                    profileType = ProfileTypeConstants.daily_recommendations,
                    matchingAnalyticsPageName = titleMapper(ProfileTypeConstants.daily_recommendations),
                    fragmentBuilder = {
                        drFragment()
                    }
                ),

                TabItem(
                    title = titleMapper(ProfileTypeConstants.matches),
                    profileType = ProfileTypeConstants.matches,
                    matchingAnalyticsPageName = titleMapper(ProfileTypeConstants.matches),
                    fragmentBuilder = {
                        matchesSwitcherFragment()
                    }
                ),

                TabItem(
                    title = titleMapper(ProfileTypeConstants.near_me),
                    profileType = ProfileTypeConstants.near_me,
                    matchingAnalyticsPageName = titleMapper(ProfileTypeConstants.near_me),
                    fragmentBuilder = {
                        nearMeFragment()
                    }
                ),

                TabItem(
                    title = "More Matches",
                    profileTypes = listOf(
                        ProfileTypeConstants.recent_visitors,
                        ProfileTypeConstants.broader,
                        ProfileTypeConstants.reverse
                    ),
                    matchingAnalyticsPageName = "More Matches",
                    fragmentBuilder = {
                        moreMatchesFragment()
                    }
                ),

                TabItem(
                    title = titleMapper(ProfileTypeConstants.shortlisted),
                    profileType = ProfileTypeConstants.shortlisted,
                    matchingAnalyticsPageName = titleMapper(ProfileTypeConstants.shortlisted),
                    fragmentBuilder = {
                        shortlistedFragment()
                    }
                ),

                TabItem(
                    title = "Recently Viewed",
                    profileTypes = listOf(
                        ProfileTypeConstants.recently_viewed,
                        ProfileTypeConstants.ignored,
                        ProfileTypeConstants.blocked
                    ),
                    matchingAnalyticsPageName = "Recently Viewed",
                    fragmentBuilder = {
                        recentlyViewedFragment()
                    }
                )
            )

            // The invitations set always has the received, accepted, sent, request and deleted
            // tabs, in that order, with contacts and expired added between them when their checks
            // pass, so it holds five to seven tabs.
            TAB.INVITATIONS -> {
                // Premium only when premiumStatus is exactly the string "true"; any other value,
                // including "TRUE" or null, gives false.
                val isPremium = "true" == prefs.memberInfo.premiumStatus
                val isAPISubsMember =
                    preferenceUtil.getBooleanPreference("is_renew_membership")

                // A conditional tab yields null when its check fails, and listOfNotNull drops it,
                // so the remaining tabs close up with no gap in position.
                listOfNotNull(
                    if (newInvitationNotificationRedirectionCase()) {
                        // Chosen when the redirection case returns true; this variant also hands
                        // an empty Bundle as fragmentArgs.
                        TabItem(
                            title = titleMapper(ProfileTypeConstants.received_inbox),
                            profileTypes = listOf(ProfileTypeConstants.received_inbox),
                            matchingAnalyticsPageName = INBOX_SCREEN.RECEIVED.name,
                            fragmentBuilder = {
                                receivedInboxFragment()
                            },

                            fragmentArgs = Bundle()
                        )
                    } else {
                        // Otherwise the received tab is built with no fragmentArgs.
                        TabItem(
                            title = titleMapper(ProfileTypeConstants.received_inbox),
                            profileTypes = listOf(ProfileTypeConstants.received_inbox),
                            matchingAnalyticsPageName = INBOX_SCREEN.RECEIVED.name,
                            fragmentBuilder = {
                                receivedInboxFragmentLegacy()
                            }
                        )
                    },

                    TabItem(
                        title = titleMapper(ProfileTypeConstants.accepted_inbox),
                        profileTypes = listOf(ProfileTypeConstants.accepted_inbox),
                        matchingAnalyticsPageName = INBOX_SCREEN.ACCEPTED.name,
                        fragmentBuilder = {
                            acceptedInboxFragment()
                        }
                    ),

                    TabItem(
                        title = titleMapper(ProfileTypeConstants.sent_inbox),
                        profileTypes = listOf(ProfileTypeConstants.sent_inbox),
                        isSelected = false,
                        matchingAnalyticsPageName = INBOX_SCREEN.SENT.name,
                        fragmentBuilder = {
                            sentInboxFragment()
                        },

                        fragmentArgs = Bundle().apply {
                            // Stores the header mode by its enum name, so renaming appbar changes
                            // the string the listing receives. The same args go to whichever
                            // fragment sentInboxFragment returns.
                            putString(
                                "inbox_enable_stickey_headers",
                                MultiInboxListingFragmentV2.InboxListingHeaderMode.appbar.name
                            )
                        }
                    ),

                    // Contacts tab is only offered to premium or renewing members
                    if (isPremium || isAPISubsMember) {
                        // Example: a non-premium member without the renewal flag gets null here,
                        // so the request tab moves up one place.
                        TabItem(
                            title = titleMapper(ProfileTypeConstants.inbox_phone_book),
                            profileType = ProfileTypeConstants.inbox_phone_book,
                            isSelected = false,
                            matchingAnalyticsPageName = INBOX_SCREEN.CONTACTS.name,
                            fragmentBuilder = {
                                phoneBookFragment()
                            }
                        )
                    } else null,

                    TabItem(
                        title = titleMapper(ProfileTypeConstants.request_inbox),
                        profileType = ProfileTypeConstants.request_inbox,
                        isSelected = false,
                        matchingAnalyticsPageName = INBOX_SCREEN.REQUESTS.name,
                        fragmentBuilder = {
                            requestInboxFragment()
                        },
                        fragmentArgs = Bundle().apply {
                            // Stores the enum's ordinal, so reordering PANEL_ITEMS changes this
                            // number, and whatever reads it must use the same order.
                            putInt(
                                "source",
                                AppConstants.PANEL_ITEMS.REQUEST.ordinal
                            )
                        }
                    ),

                    if (expiringInterestCase.showExpiredTab()) {
                        TabItem(
                            title = titleMapper(ProfileTypeConstants.expired_inbox),
                            profileTypes = listOf(ProfileTypeConstants.expired_inbox),
                            isSelected = false,
                            matchingAnalyticsPageName = INBOX_SCREEN.EXPIRED.name,
                            fragmentBuilder = {
                                expiredInboxFragment()
                            },
                            fragmentArgs = Bundle().apply {
                                // When this is false, no header-mode key is put and the Bundle
                                // stays empty.
                                if (expiringInterestCase.canHideHeadersInExpiredTab()) {
                                    putString(
                                        "inbox_enable_stickey_headers",
                                        MultiInboxListingFragmentV2.InboxListingHeaderMode.disabled.name
                                    )
                                }
                            }
                        )
                    } else {
                        // Drops the expired tab, leaving deleted directly after request.
                        null
                    },

                    TabItem(
                        title = titleMapper(ProfileTypeConstants.deleted_inbox),
                        profileTypes = listOf(ProfileTypeConstants.deleted_inbox),
                        isSelected = false,
                        matchingAnalyticsPageName = INBOX_SCREEN.DELETED.name,
                        fragmentBuilder = {
                            deletedInboxFragment()
                        },
                        fragmentArgs = Bundle().apply {
                            // The deleted tab asks for the same appbar header mode as the sent
                            // tab.
                            putString(
                                "inbox_enable_stickey_headers",
                                MultiInboxListingFragmentV2.InboxListingHeaderMode.appbar.name
                            )
                        }
                    )
                )
            }

            else -> emptyList()
        }
    }

    /**
     * Called only from the daily-recommendations builder lambda, so the experiment and gender
     * check runs each time that tab's fragment is made.
     */
    private fun drFragment(): Fragment {
        return createDrFragment()
    }

    /**
     * Accepted and deleted both return a new plain listing fragment; what tells them apart is held
     * in their TabItem, not here.
     */
    private fun acceptedInboxFragment(): Fragment {
        return createInboxFragment()
    }

    private fun deletedInboxFragment(): Fragment {
        return createInboxFragment()
    }

    /**
     * Creates a new instance on every call, so repeated builder calls never share a fragment.
     */
    private fun createInboxFragment(): Fragment {
        return MultiInboxListingFragmentV2()
    }

    private fun nearMeFragment(): Fragment {
        return NearMeMatchesFragment()
    }

    /**
     * The flag is read when the builder runs, not when buildTabs runs, so it can differ from the
     * state when the list was built.
     */
    private fun sentInboxFragment(): Fragment {
        return if (expiringInterestCase.canShowExpiringSoonInSentTab()) {
            ExpiringSentConnectsContainerFragment()
        } else {
            createInboxFragment()
        }
    }

    private fun matchesSwitcherFragment(): Fragment {
        return MatchesSwitcherFragment()
    }

    /**
     * Recently joined and shortlisted use the same fragment class and differ only by their
     * TabItem.
     */
    private fun recentlyJoinedFragment(): Fragment {
        return MatchesFragment2()
    }
    /**
     * More matches and recently viewed both use MoreMatchesFragment with different profile-type
     * lists in their TabItem.
     */
    private fun moreMatchesFragment(): Fragment {
        return MoreMatchesFragment()
    }

    private fun shortlistedFragment(): Fragment {
        return MatchesFragment2()
    }

    private fun receivedInboxFragment(): Fragment {
        // Both received variants build the fragment through
        // SwitcherListingStackFragment.newInstance().
        return SwitcherListingStackFragment.newInstance()
    }
    private fun receivedInboxFragmentLegacy(): Fragment {
        return SwitcherListingStackFragment.newInstance()
    }

    private fun recentlyViewedFragment(): Fragment {
        return MoreMatchesFragment()
    }

    private fun requestInboxFragment(): Fragment {
        return RequestInboxFragment()
    }

    private fun phoneBookFragment(): Fragment {
        return PhoneBookFragment()
    }

    private fun expiredInboxFragment(): Fragment {
        // When the flag is false, the expired tab falls back to the plain listing fragment.
        return if (expiringInterestCase.canShowReceivedSentTabsInExpiredTab()) {
            ExpiredTabContainerFragment()
        } else {
            createInboxFragment()
        }
    }

    private fun advancedSearchFragment(): Fragment {
        return AdvancedSearchFragment()
    }

    /**
     * Reached only through createDrFragment.
     */
    private fun drFragmentSwipeInDR(): Fragment {
        return SwipeDRContainerFragment()
    }

    // Swipe DR is shown to female members in experiment bucket B
    private fun createDrFragment(): Fragment {
        // Both conditions must hold. Example: bucket B with a male member gives
        // DRRedesignFragment, and any other bucket with a female member gives it too.
        return if (ExperimentBucket.B == swipeInDrExperiment && GenderEnum.FEMALE == prefs.gender) {
            drFragmentSwipeInDR()
        } else {
            DRRedesignFragment()
        }
    }
}
