/*
 * Maps the layout names used by the live-event bindings and the binder mapper to R.layout ids.
 * Each field holds either an R.layout value or the value of an earlier field in this class. An
 * alias read from an earlier field always resolves to the same layout, so retargeting that field
 * moves its aliases too. Java runs static initialisers top to bottom, which is why each alias sits
 * below the field it copies. Some names differ from their layout file's name, and they are used as
 * they stand.
 */
package res;

import com.assameseshaadi.android.R;

/**
 * Layout ids of the live-event screens, by the names the bindings and the binder mapper use. Some
 * layouts go by two names (a binding's own name and the mapper's); both point at one layout.
 */
public final class LayoutIds {
    public static final int tooltipLayout = R.layout.tooltip_waiting_matches;
    /**
     * The same layout as tooltipLayout, under the mapper's name.
     */
    public static final int matchesBalloon = tooltipLayout;
    public static final int event_actions_top_bar = R.layout.event_actions_top_bar;
    public static final int leave_semi_transparent_background = R.layout.leave_semi_transparent_background;
    public static final int fragment_event_join = R.layout.fragment_event_join;
    /**
     * The same layout as fragment_event_join.
     */
    public static final int event_layout = fragment_event_join;
    /**
     * The field name differs from the layout file it points at; callers use the field name.
     */
    public static final int fragment_live_container = R.layout.fragment_wellavel_container;
    /**
     * The same layout as fragment_live_container.
     */
    public static final int live_event_container = fragment_live_container;
    public static final int fragment_video_playback = R.layout.fragment_zalvara_video_playback;
    public static final int item_live_during_event_tips = R.layout.item_wellavel_during_event_tips;
    public static final int layout_call_reason_end = R.layout.layout_call_reason_end;
    /**
     * event_card is the same layout as layout_call_reason_end.
     */
    public static final int event_card = layout_call_reason_end;
    public static final int layout_camera_preview = R.layout.layout_camera_preview;
    public static final int layout_end_call = R.layout.layout_end_call;
    /**
     * buttons_card is the same layout as layout_end_call.
     */
    public static final int buttons_card = layout_end_call;
    public static final int layout_event_cancelled_screen = R.layout.layout_event_cancelled_screen;
    public static final int layout_event_main_content = R.layout.layout_event_main_content;
    public static final int layout_event_tip_bottomsheet_content = R.layout.layout_event_tip_bottomsheet_content;
    /**
     * Points at the twoButton layout, whose name does not match the field's.
     */
    public static final int layout_leave_event = R.layout.twoButton;
    /**
     * Points at the buttonPair layout, whose name does not match the field's.
     */
    public static final int layout_leave_event_onboarding = R.layout.buttonPair;
    public static final int layout_match_found_profile = R.layout.layout_match_found_profile;
    public static final int layout_new_wait_extended_scene = R.layout.layout_new_wait_extended_scene;
    /**
     * event_tip is the same layout as layout_new_wait_extended_scene.
     */
    public static final int event_tip = layout_new_wait_extended_scene;
    public static final int layout_no_more_matches = R.layout.layout_no_more_matches;
    public static final int layout_onboarding_event_starting_layer = R.layout.layout_onboarding_event_starting_layer;
    public static final int layout_onboarding_final_step_layer = R.layout.layout_onboarding_final_step_layer;
    public static final int layout_onboarding_timer = R.layout.layout_onboarding_timer;
    public static final int layout_row_tips_details = R.layout.layout_row_tips_details;
    /**
     * text_pair is the same layout as layout_row_tips_details.
     */
    public static final int text_pair = layout_row_tips_details;
    public static final int layout_row_tips_heading = R.layout.layout_row_tips_heading;
    /**
     * single_text is the same layout as layout_row_tips_heading.
     */
    public static final int single_text = layout_row_tips_heading;
    public static final int layout_search_matches = R.layout.layout_search_matches;
    public static final int layout_share_feedback_bottomsheet = R.layout.layout_share_feedback_bottomsheet;
    /**
     * Points at the actionsLayout layout, whose name does not match the field's.
     */
    public static final int layout_technical_issues = R.layout.actionsLayout;
    /**
     * Points at the timerMotion layout, whose name does not match the field's.
     */
    public static final int layout_wait_time_extended = R.layout.timerMotion;
    public static final int live_during_event_tip_details = R.layout.wellavel_during_event_tip_details;
    public static final int live_glimpse_of_past_event_item = R.layout.wellavel_glimpse_of_past_event_item;
    /**
     * image_card is the same layout as live_glimpse_of_past_event_item.
     */
    public static final int image_card = live_glimpse_of_past_event_item;
    /**
     * VIDEO_ITEM is a third name for that same past-event item layout.
     */
    public static final int VIDEO_ITEM = live_glimpse_of_past_event_item;
    public static final int live_glimpse_of_past_events = R.layout.wellavel_glimpse_of_past_events;
    public static final int live_onboarding_video = R.layout.wellavel_onboarding_video;
    /**
     * onboardingVideoFragment is the same layout as live_onboarding_video.
     */
    public static final int onboardingVideoFragment = live_onboarding_video;
    public static final int live_waiting_fragment = R.layout.wellavel_waiting_fragment;
    /**
     * fenteRioWaitingFragment is the same layout as live_waiting_fragment.
     */
    public static final int fenteRioWaitingFragment = live_waiting_fragment;
    public static final int live_waiting_matches_container = R.layout.wellavel_waiting_matches_container;
    /**
     * fragment_container is the same layout as live_waiting_matches_container.
     */
    public static final int fragment_container = live_waiting_matches_container;
    public static final int live_waiting_top_bar = R.layout.wellavel_waiting_top_bar;
    public static final int live_waiting_video_info = R.layout.wellavel_waiting_video_info;
    /**
     * Points at the textCardLayout layout, whose name does not match the field's.
     */
    public static final int waiting_time_extended_layer_scene = R.layout.textCardLayout;
    /** Ice-breaker tip pages: the first tip, and the numbered ones after it. */
    public static final int FIRST_TIP = R.layout.item_ice_breaker_tip_first;
    /**
     * The first tip page has its own layout, and every later tip uses this one.
     */
    public static final int NEXT_TIP = R.layout.item_ice_breaker_tip;

    /**
     * Holds only constants and is never instantiated.
     */
    private LayoutIds() {
    }
}
