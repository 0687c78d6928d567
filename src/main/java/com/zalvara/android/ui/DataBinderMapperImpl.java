/*
 * Registers, when the class loads, each layout id of this module with its layout name and a
 * factory for its binding class, kept in two SparseArrays keyed by that id. Every static block
 * calls add, and add is the only writer of both arrays. getDataBinder then turns an id into a
 * binding: it looks up the name, checks that the root view's tag is the expected "layout/NAME_0",
 * and calls the stored factory with the component and view. The array form for several root views
 * returns null for every id.
 */
package com.zalvara.android.ui;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

import bindings.EmptyStateBinding;
import bindings.EventLiveCtaBinding;
import bindings.EventStatusCtaBinding;
import bindings.PreEventCtaBinding;
import ck.VideoPlaybackBinding;
import databinding.EmptyItemBinding;
import databinding.LayoutNewMatchesRedirectItemBinding;
import databinding.ListItemBinding;
import databinding.LoaderSubmissionCtaBinding;
import databinding.OutgoingCallScreenBinding;
import databinding.LayoutMeetPermissionBottomSheetBinding;
import databinding.LayoutMeetSetttingsStoppageBinding;
import databinding.LayoutMeetSettingsOptionsBinding;
import databinding.LayoutMeetAllSetBinding;
import databinding.LayoutMeetConfirmationBottomSheetBinding;
import databinding.ShaadiLiveStoppageBinding;
import databinding.ShaadiLiveFyiStoppageBinding;
import databinding.JoinNowStoppageBinding;
import databinding.ShaadiliveMonetizationFyiStoppageBinding;
import databinding.RowFaqBinding;
import ck.ActivityPremiumBottomNavDetailsContainerBinding;
import bindings.ContactHintCtaBinding;
import bindings.PlainCtaBinding;
import databinding.MemberFilterBinding;
import databinding.FilteredOutCardBinding;
import databinding.RemindCardBinding;
import databinding.DefaultCardBinding;
import databinding.AcceptCtaBinding;
import databinding.ReminderCtaBinding;
import databinding.MemberContactedVipExpiredBinding;
import databinding.ProfileCardExpiringWhatsappCtaBinding;
import databinding.ProfileCardExpiringWhatsappCtaPremiumBinding;
import databinding.ExpiringWhatsappCtaFreeBinding;
import databinding.ExpiringWhatsappCtaUpgradeBinding;
import databinding.ExpiringSentWhatsappCtaBinding;
import databinding.ExpiringWhatsappVipCtaBinding;
import bindings.DefaultCtaCardBinding;
import bindings.TooltipCardBinding;
import bindings.SimpleCardBinding;
import bindings.FreeAccessCtaBinding;
import bindings.BasicCtaBinding;

/**
 * Maps this module's layouts to their binding classes. Like the generated mappers, it binds a view
 * only when its root carries the layout's "layout/NAME_0" tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds one layout's binding from its root view. Entries written as Binding::new need a
     * constructor that takes a component and a view. The lambda entries call a constructor that
     * takes only the view, so the component is dropped for them.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    /**
     * Maps a layout id to its layout name. An id missing here is one this mapper does not handle,
     * and the name also forms the tag the root view must carry.
     */
    private static final SparseArray<String> names = new SparseArray<>();
    /**
     * Maps a layout id to its binding factory. add fills this together with names under the same
     * key, so any id found in names has its factory here.
     */
    private static final SparseArray<Factory> factories = new SparseArray<>();

    static {
        // Static blocks run once, in source order, when the class is initialised, so every id is
        // in place before getDataBinder can run. Each name string must equal the layout's resource
        // name, because it becomes the expected tag.
        add(R.layout.view_loader_submission_cta, "view_loader_submission_cta", LoaderSubmissionCtaBinding::new);
        // A partner-preference option's selection list.
        add(R.layout.fragment_match_pool_selection2, "fragment_match_pool_selection2", ck.FragmentRensaToSelection2Binding::new);
        add(R.layout.list_item, "list_item", ListItemBinding::new);
        add(R.layout.activity_dashboard, "activity_dashboard", databinding.ActivityDashboardBinding::new);
        add(R.layout.empty_item, "empty_item", EmptyItemBinding::new);
        add(R.layout.layout_new_matches_redirect_item, "layout_new_matches_redirect_item", LayoutNewMatchesRedirectItemBinding::new);
        // The plans page's FAQ rows.
        add(R.layout.row_faq, "row_faq", RowFaqBinding::new);
        add(R.layout.activity_premium_bottom_nav_details_container, "activity_premium_bottom_nav_details_container",
                ActivityPremiumBottomNavDetailsContainerBinding::new);
        // The live-event widget's cards.
        add(R.layout.wellavel_pre_event_cta, "wellavel_pre_event_cta", PreEventCtaBinding::new);
        // Each event card has its own layout id and binding, so a root inflated from one of them
        // passes the tag check only under its own id.
        add(R.layout.wellavel_event_live_cta, "wellavel_event_live_cta", EventLiveCtaBinding::new);
        add(R.layout.wellavel_empty_state, "wellavel_empty_state", EmptyStateBinding::new);
        add(R.layout.wellavel_event_status_cta, "wellavel_event_status_cta", EventStatusCtaBinding::new);
        // The video playback screen.
        add(R.layout.activity_wellavel_event, "activity_wellavel_event", VideoPlaybackBinding::new);
        // A live event's outgoing video call.
        add(R.layout.outgoing_call_screen, "outgoing_call_screen", OutgoingCallScreenBinding::new);
        // The Meet settings stoppage's permission sheet.
        add(R.layout.layout_meet_permission_bottom_sheet, "layout_meet_permission_bottom_sheet",
                LayoutMeetPermissionBottomSheetBinding::new);
        // The name keeps the three-t spelling used by the resource id and the binding class. The
        // string and the id must spell it alike for the tag check to pass.
        add(R.layout.layout_meet_setttings_stoppage, "layout_meet_setttings_stoppage", LayoutMeetSetttingsStoppageBinding::new);
        add(R.layout.layout_meet_settings_options, "layout_meet_settings_options", LayoutMeetSettingsOptionsBinding::new);
        add(R.layout.layout_meet_all_set, "layout_meet_all_set", LayoutMeetAllSetBinding::new);
        add(R.layout.layout_meet_confirmation_bottom_sheet, "layout_meet_confirmation_bottom_sheet",
                LayoutMeetConfirmationBottomSheetBinding::new);
        // These stoppage layouts map to binding classes whose names differ from the layout names.
        // The class comes from the factory alone, and only the name string is compared with the
        // tag.
        add(R.layout.wellavel_stoppage_activity, "wellavel_stoppage_activity", ShaadiLiveStoppageBinding::new);
        add(R.layout.wellavel_fyi_stoppage, "wellavel_fyi_stoppage", ShaadiLiveFyiStoppageBinding::new);
        add(R.layout.wellavel_join_now_stoppage, "wellavel_join_now_stoppage", JoinNowStoppageBinding::new);
        add(R.layout.wellavel_monetization_fyi_stoppage, "wellavel_monetization_fyi_stoppage",
                ShaadiliveMonetizationFyiStoppageBinding::new);
        // The inbox's invitation and expiring-interest cards.
        add(R.layout.inbox_contact_hint_cta, "inbox_contact_hint_cta", ContactHintCtaBinding::new);
        add(R.layout.inbox_plain_cta, "inbox_plain_cta", PlainCtaBinding::new);
        add(R.layout.inbox_member_filter, "inbox_member_filter", MemberFilterBinding::new);
        add(R.layout.inbox_filtered_out_card, "inbox_filtered_out_card", FilteredOutCardBinding::new);
        add(R.layout.inbox_remind_card, "inbox_remind_card", RemindCardBinding::new);
        add(R.layout.inbox_default_card, "inbox_default_card", DefaultCardBinding::new);
        add(R.layout.inbox_accept_cta, "inbox_accept_cta", AcceptCtaBinding::new);
        add(R.layout.inbox_reminder_cta, "inbox_reminder_cta", ReminderCtaBinding::new);
        add(R.layout.inbox_member_contacted_vip_expired, "inbox_member_contacted_vip_expired", MemberContactedVipExpiredBinding::new);
        add(R.layout.inbox_profile_card_expiring_whatsapp_cta, "inbox_profile_card_expiring_whatsapp_cta", ProfileCardExpiringWhatsappCtaBinding::new);
        add(R.layout.inbox_profile_card_expiring_whatsapp_cta_premium, "inbox_profile_card_expiring_whatsapp_cta_premium", ProfileCardExpiringWhatsappCtaPremiumBinding::new);
        add(R.layout.inbox_expiring_whatsapp_cta_free, "inbox_expiring_whatsapp_cta_free", ExpiringWhatsappCtaFreeBinding::new);
        add(R.layout.inbox_expiring_whatsapp_cta_upgrade, "inbox_expiring_whatsapp_cta_upgrade", ExpiringWhatsappCtaUpgradeBinding::new);
        add(R.layout.inbox_expiring_sent_whatsapp_cta, "inbox_expiring_sent_whatsapp_cta", ExpiringSentWhatsappCtaBinding::new);
        add(R.layout.inbox_expiring_whatsapp_vip_cta, "inbox_expiring_whatsapp_vip_cta", ExpiringWhatsappVipCtaBinding::new);
        add(R.layout.inbox_default_cta_card, "inbox_default_cta_card", DefaultCtaCardBinding::new);
        add(R.layout.inbox_tooltip_card, "inbox_tooltip_card", TooltipCardBinding::new);
        add(R.layout.inbox_simple_card, "inbox_simple_card", SimpleCardBinding::new);
        add(R.layout.inbox_free_access_cta, "inbox_free_access_cta", FreeAccessCtaBinding::new);
        add(R.layout.inbox_basic_cta, "inbox_basic_cta", BasicCtaBinding::new);
        // The relationship scenes and prompts.
        add(R.layout.animated_cta, "animated_cta", (component, view) -> new databinding.AnimatedBinding(view));
        add(R.layout.animated_tick, "animated_tick", (component, view) -> new databinding.AnimatedTickBinding(view));
        add(R.layout.call_consultant_alt_cta, "call_consultant_alt_cta", (component, view) -> new databinding.CallConsultantAltCtaBinding(view));
        add(R.layout.call_consultant_cta, "call_consultant_cta", (component, view) -> new databinding.CallConsultantCtaBinding(view));
        add(R.layout.call_consultant_dark_cta, "call_consultant_dark_cta", (component, view) -> new databinding.CallConsultantDarkCtaBinding(view));
        add(R.layout.call_consultant_light_cta, "call_consultant_light_cta", (component, view) -> new databinding.CallConsultantLightCtaBinding(view));
        add(R.layout.compact_icon, "compact_icon", (component, view) -> new databinding.CompactIconBinding(view));
        add(R.layout.compact_prompt, "compact_prompt", (component, view) -> new databinding.CompactPromptBinding(view));
        add(R.layout.compact_scene, "compact_scene", (component, view) -> new databinding.CompactSceneBinding(view));
        add(R.layout.dialog_prompt, "dialog_prompt", (component, view) -> new databinding.DialogPromptBinding(view));
        add(R.layout.expiring_premium, "expiring_premium", (component, view) -> new databinding.ExpiringPremiumBinding(view));
        add(R.layout.expiring_scene, "expiring_scene", (component, view) -> new databinding.ExpiringSceneBinding(view));
        add(R.layout.full_scene, "full_scene", (component, view) -> new databinding.FullSceneBinding(view));
        add(R.layout.full_tick, "full_tick", (component, view) -> new databinding.FullTickBinding(view));
        add(R.layout.pre_connect, "pre_connect", (component, view) -> new databinding.PreConnectBinding(view));
        add(R.layout.sheet_prompt, "sheet_prompt", (component, view) -> new databinding.SheetPromptBinding(view));
        add(R.layout.simple_scene, "simple_scene", (component, view) -> new databinding.SimpleSceneBinding(view));
        add(R.layout.tick_view, "tick_view", (component, view) -> new databinding.TickViewBinding(view));
        // This is the last entry of the first static block. The blocks below add more ids to the
        // same arrays and run after it.
        add(R.layout.whatsapp_cta, "whatsapp_cta", (component, view) -> new databinding.WhatsappCtaBinding(view));
    }

    // The ID details form of digital ID verification.
    static {
        // A block of its own. Splitting registrations across static blocks changes only their
        // order, and order matters only if an id is added twice.
        add(R.layout.fragment_add_id_details, "fragment_add_id_details", bindings.FragmentAddIdDetailsBinding::new);
    }

    // Ring group 4: the splash, registration photo upload and daily-recommendation screens.
    static {
        add(R.layout.activity_new_splash_case_b, "activity_new_splash_case_b", databinding.ActivityNewSplashCaseBBinding::new);
        add(R.layout.reg_photo_upload, "reg_photo_upload", databinding.RegPhotoUploadBinding::new);
        add(R.layout.fragment_dr_container, "fragment_dr_container", bindings.FragmentDrContainerBinding::new);
        // The binding class need not follow the layout name: fragment_swipe_matches_container is
        // built by SwipeMatchesContainerBinding, and only the string is checked against the tag.
        add(R.layout.fragment_swipe_matches_container, "fragment_swipe_matches_container", databinding.SwipeMatchesContainerBinding::new);
        add(R.layout.fragment_welcome_layer_bottom_sheet, "fragment_welcome_layer_bottom_sheet", databinding.FragmentWelcomeLayerBottomSheetBinding::new);
    }

    // The photo album screens.
    static {
        // The album screen and its redesign are two layouts with two ids. Whichever one is
        // inflated, its root must carry its own layout/NAME_0 tag.
        add(R.layout.activity_album, "activity_album", databinding.ActivityAlbumBinding::new);
        add(R.layout.activity_album_redesign, "activity_album_redesign", databinding.ActivityAlbumRedesignBinding::new);
    }

    // The filtered-out communication sheets and the near-me denied-location sheet.
    static {
        // The long layout names are kept whole in the string. A shortened string would still let
        // the id be found but would fail the tag match.
        add(R.layout.layout_filtered_out_view_contact_updated_comm_bottom_sheet,
                "layout_filtered_out_view_contact_updated_comm_bottom_sheet",
                databinding.LayoutFilteredOutViewContactUpdatedCommBottomSheetBinding::new);
        add(R.layout.layout_filtered_out_view_contact_connect_updated_comm_bottom_sheet,
                "layout_filtered_out_view_contact_connect_updated_comm_bottom_sheet",
                databinding.FocConnectCommBottomSheetBinding::new);
        add(R.layout.fragment_location_permission_denied_bottom_sheet, "fragment_location_permission_denied_bottom_sheet",
                databinding.FragmentLocationPermissionDeniedBottomSheetBinding::new);
    }

    // The profile-completion search screen.
    static {
        // Besides the search screen, this block registers more inbox card layouts. The grouping
        // into blocks has no effect on lookup.
        add(R.layout.activity_search, "activity_search", databinding.ActivitySearchBinding::new);
        add(R.layout.inbox_generic_cta, "inbox_generic_cta", bindings.GenericCtaBinding::new);
        add(R.layout.inbox_layout_cta, "inbox_layout_cta", bindings.LayoutCtaBinding::new);
        add(R.layout.inbox_simple_cta, "inbox_simple_cta", bindings.SimpleCtaBinding::new);
        add(R.layout.inbox_stack_profile_contacted_state, "inbox_stack_profile_contacted_state", databinding.ProfileContactedStateBinding::new);
        // This is separate from inbox_member_contacted_vip_expired, with a different id, name and
        // binding. A root of one layout fails the tag check if it is looked up under the other.
        add(R.layout.inbox_member_contacted_vip_free_expired, "inbox_member_contacted_vip_free_expired", databinding.MemberContactedVipFreeExpiredBinding::new);
    }

    // The live-event, payment and account screens of area 14.
    static {
        // The live-event premium pitch sheet.
        add(R.layout.fragment_wellavel_premium_pitch, "fragment_wellavel_premium_pitch",
                databinding.FragmentShaadiLivePremiumPitchBinding::new);
        // The live-event reminder settings screen.
        add(R.layout.wellavel_settings_activity, "wellavel_settings_activity", databinding.ShaadiLiveSettingsBinding::new);
        // The reset-password screen.
        add(R.layout.activity_reset_password, "activity_reset_password", bindings.ActivityResetPasswordBinding::new);
        // The forgot-password email or mobile step.
        add(R.layout.activity_pre_otp_email_or_phone, "activity_pre_otp_email_or_phone", bindings.PreOtpBinding::new);
        // The premium tab's lapsed-membership content.
        add(R.layout.fragment_premium_bottom_nav_lapsed, "fragment_premium_bottom_nav_lapsed", ck.FragmentPremiumBottomNavLapsedBinding::new);
        // The live-event payment info sheet.
        add(R.layout.fragment_wellavel_payment_info_bottom_sheet, "fragment_wellavel_payment_info_bottom_sheet",
                databinding.FragmentShaadiLivePaymentInfoBottomSheetBinding::new);
        // The matches onboarding's third nudge sheets.
        add(R.layout.fragment_third_nudge_with_photo_bottom_sheet, "fragment_third_nudge_with_photo_bottom_sheet",
                databinding.FragmentThirdNudgeWithPhotoBottomSheetBinding::new);
        // The with-photo and without-photo sheets are separate layouts, each with its own binding
        // class.
        add(R.layout.fragment_third_nudge_without_photo_bottom_sheet, "fragment_third_nudge_without_photo_bottom_sheet",
                databinding.FragmentThirdNudgeWithoutPhotoBottomSheetBinding::new);
        // The live banners and event cards.
        add(R.layout.wellavel_matches_banner_fragment, "wellavel_matches_banner_fragment", databinding.ShaadiLiveMatchesBannerBinding::new);
        add(R.layout.wellavel_real_time_fragment, "wellavel_real_time_fragment", databinding.ShaadiLiveRealTimeFragmentBinding::new);
        // Two classes are named EventCardBinding, one in databinding and one in bindings (the
        // wellavel_event_live_card entry below uses the second). Each is written with its package
        // to tell them apart.
        add(R.layout.wellavel_banner_pre_event_card, "wellavel_banner_pre_event_card", databinding.EventCardBinding::new);
        add(R.layout.wellavel_banner_live_card, "wellavel_banner_live_card", databinding.BannerBinding::new);
        add(R.layout.wellavel_banner_not_live, "wellavel_banner_not_live", databinding.EventBannerBinding::new);
        // This is bindings.EventCardBinding, not the databinding class registered for
        // wellavel_banner_pre_event_card above.
        add(R.layout.wellavel_event_live_card, "wellavel_event_live_card", bindings.EventCardBinding::new);
        add(R.layout.wellavel_pre_event_card, "wellavel_pre_event_card", databinding.PreEventCardBinding::new);
        add(R.layout.wellavel_premium_pre_event_card, "wellavel_premium_pre_event_card", databinding.PremiumPreEventCardBinding::new);
        add(R.layout.wellavel_matches_banner_row, "wellavel_matches_banner_row", databinding.MatchesBannerBinding::new);
        add(R.layout.wellavel_dismissible_banner, "wellavel_dismissible_banner", databinding.DismissibleBannerBinding::new);
        // The live events page, its monetized fragment and its listing tabs row.
        add(R.layout.activity_wellavel_multi_event_listing, "activity_wellavel_multi_event_listing", ck.MultiEventListingBinding::new);
        add(R.layout.wellavel_monetization_event_details_fragment, "wellavel_monetization_event_details_fragment",
                databinding.ShaadiLiveMonetizationEventDetailsFragmentBinding::new);
        add(R.layout.item_wellavel_event_listing_tabs, "item_wellavel_event_listing_tabs", databinding.EventListingBinding::new);
        add(R.layout.layout_contextual_photo, "layout_contextual_photo", databinding.LayoutContextualPhotoBinding::new);
        add(R.layout.fragment_search_by_criteria, "fragment_search_by_criteria", databinding.FragmentSearchByCriteriaBinding::new);
    }

    /**
     * Registers one layout under its id in both arrays. For example, add(R.layout.row_faq,
     * "row_faq", RowFaqBinding::new) stores "row_faq" and that factory at the key
     * R.layout.row_faq.
     */
    private static void add(int layoutId, String name, Factory factory) {
        // Both puts use the same key, so a later add for the same id replaces the name and the
        // factory together, because SparseArray.put overwrites.
        names.put(layoutId, name);
        factories.put(layoutId, factory);
    }

    /**
     * Builds the binding for a single root view, or returns null when layoutId was never
     * registered.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered id returns null before the view is read, so views of layouts outside
        // this mapper never reach the tag check.
        String name = names.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        // For a registered id, a missing tag is an error rather than null, so an owned layout
        // never goes unbound without notice.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Worked case: layoutId R.layout.row_faq gives name "row_faq" and expected tag
        // "layout/row_faq_0". A root tagged "layout/row_faq_1", or with another layout's tag,
        // throws, and the message holds the name and the tag received. equals is called on the
        // expected string, so a tag object of any type is compared without a cast.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // The factory is present because add stored it beside the name. The component is passed on
        // unchanged, and the lambda factories ignore it.
        return factories.get(layoutId).create(component, view);
    }

    // None of these layouts is a <merge> with several roots.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every id, which is the same answer the single-view method gives for an
        // id it does not know.
        return null;
    }
}
