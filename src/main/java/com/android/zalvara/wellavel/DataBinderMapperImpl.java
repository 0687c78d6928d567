package com.android.zalvara.wellavel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

import ui.binding.ActionBarLayoutBinding;
import ui.binding.ActionCardBinding;
import ui.binding.AppBarScreenBinding;
import ui.binding.ButtonCardBinding;
import ui.binding.ButtonGroupScreenBinding;
import ui.binding.ButtonsCardBindingImpl;
import ui.binding.CameraPreviewBindingImpl;
import ui.binding.LiveEventContainerBindingImpl;
import ui.binding.CardSummaryBinding;
import ui.binding.CardSummaryBindingImpl;
import ui.binding.CardTextBinding;
import ui.binding.CardTextBindingImpl;
import ui.binding.CardTextSecondBindingImpl;
import ui.binding.CardWithTopBarBinding;
import ui.binding.ContentCardBinding;
import ui.binding.EventCardBindingImpl;
import ui.binding.EventLayoutBindingImpl;
import ui.binding.EventTipBindingImpl;
import ui.binding.FragmentContainerBindingImpl;
import ui.binding.FragmentHostScreenBinding;
import ui.binding.LeaveSemiTransparentBackgroundBindingImpl;
import ui.binding.LiveStreamBindingImpl;
import ui.binding.LottieCardWithTopBarBinding;
import ui.binding.LottieTextBindingImpl;
import binding.MatchFoundProfileBindingImpl;
import ui.binding.MaterialCardBindingImpl;
import ui.binding.OnboardingBinding;
import ui.binding.OnboardingFooterBinding;
import ui.binding.OnboardingTimerBindingImpl;
import ui.binding.PagerIndicatorBindingImpl;
import ui.binding.PlayerOnboardingBindingImpl;
import ui.binding.ScrollPagerBindingImpl;
import ui.binding.ShapeableImagesBindingImpl;
import ui.binding.SingleTextBinding2;
import ui.binding.TextCardBinding;
import ui.binding.TextPairBindingImpl;
import ui.binding.TextPairBindingImpl2;
import ui.binding.TimerActionsBinding;
import ui.binding.VideoPlayerBindingImpl;
import ui.binding.ListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resources to their generated binding classes and checks that the root
 * view's tag names the expected layout before constructing a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   // Maps layout resource ids to the local index used by getDataBinder.
   private static final SparseIntArray layoutIds;

   static {
      // The capacity of 35 matches the number of entries. The values must remain the contiguous
      // range 1..35 used by the switch below, so adding a layout needs both a put here and a
      // matching case there.
      SparseIntArray ids = new SparseIntArray(35);
      ids.put(LayoutIds.event_actions_top_bar, 1);
      ids.put(LayoutIds.fragment_event_join, 2);
      ids.put(LayoutIds.fragment_live_container, 3);
      ids.put(LayoutIds.fragment_video_playback, 4);
      ids.put(LayoutIds.item_live_during_event_tips, 5);
      ids.put(LayoutIds.layout_call_reason_end, 6);
      ids.put(LayoutIds.layout_camera_preview, 7);
      ids.put(LayoutIds.layout_end_call, 8);
      ids.put(LayoutIds.layout_event_cancelled_screen, 9);
      ids.put(LayoutIds.layout_event_main_content, 10);
      ids.put(LayoutIds.layout_event_tip_bottomsheet_content, 11);
      ids.put(LayoutIds.layout_leave_event, 12);
      ids.put(LayoutIds.layout_leave_event_onboarding, 13);
      ids.put(LayoutIds.layout_match_found_profile, 14);
      ids.put(LayoutIds.layout_new_wait_extended_scene, 15);
      ids.put(LayoutIds.layout_no_more_matches, 16);
      ids.put(LayoutIds.layout_onboarding_event_starting_layer, 17);
      ids.put(LayoutIds.layout_onboarding_final_step_layer, 18);
      ids.put(LayoutIds.layout_onboarding_timer, 19);
      ids.put(LayoutIds.layout_row_tips_details, 20);
      ids.put(LayoutIds.layout_row_tips_heading, 21);
      ids.put(LayoutIds.layout_search_matches, 22);
      ids.put(LayoutIds.layout_share_feedback_bottomsheet, 23);
      ids.put(LayoutIds.layout_technical_issues, 24);
      ids.put(LayoutIds.layout_wait_time_extended, 25);
      ids.put(LayoutIds.leave_semi_transparent_background, 26);
      ids.put(LayoutIds.live_during_event_tip_details, 27);
      ids.put(LayoutIds.live_glimpse_of_past_event_item, 28);
      ids.put(LayoutIds.live_glimpse_of_past_events, 29);
      ids.put(LayoutIds.live_onboarding_video, 30);
      ids.put(LayoutIds.live_waiting_fragment, 31);
      ids.put(LayoutIds.live_waiting_matches_container, 32);
      ids.put(LayoutIds.live_waiting_top_bar, 33);
      ids.put(LayoutIds.live_waiting_video_info, 34);
      ids.put(LayoutIds.waiting_time_extended_layer_scene, 35);
      layoutIds = ids;
   }

   /**
    * Returns a new list with new mapper instances on every call.
    */
   @Override
   public List<DataBinderMapper> collectDependencies() {
      // The capacity of 4 matches the four mappers added below. These mappers cover layouts from
      // other modules that this table does not list.
      ArrayList<DataBinderMapper> mappers = new ArrayList<>(4);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      mappers.add(new com.zalvara.android.ui.DataBinderMapperImpl());
      mappers.add(new com.zalvara.kmm.helpers.DataBinderMapperImpl());
      mappers.add(new com.shaaditech.helpers.DataBinderMapperImpl());
      return mappers;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not registered in
      // this mapper. That is why the local indices start at 1, and why an unregistered id skips
      // all tag checks and yields null instead of throwing.
      int localizedLayoutId = layoutIds.get(layoutId);
      if (localizedLayoutId > 0) {
         Object tag = view.getTag();
         // A registered layout whose root view has no tag is rejected before any per-layout check.
         // A null tag would otherwise fail every equals test and give a misleading "invalid tag"
         // message.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // Each case compares the tag to one exact string, so a view inflated from a different
            // layout or variant throws IllegalArgumentException and is not bound with the wrong
            // class.
            switch(localizedLayoutId) {
            case 1:
               if (!"layout/event_actions_top_bar_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for event_actions_top_bar is invalid. Received: " + tag);
               }

               return new ShapeableImagesBindingImpl(component, view);
            case 2:
               if (!"layout/fragment_event_join_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_event_join is invalid. Received: " + tag);
               }

               return new EventLayoutBindingImpl(component, view);
            case 3:
               // The expected tag reads fragment_wellavel_container, while the table key is
               // fragment_live_container. The view's tag must equal this exact string.
               if (!"layout/fragment_wellavel_container_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_wellavel_container is invalid. Received: " + tag);
               }

               return new LiveEventContainerBindingImpl(component, view);
            case 4:
               if (!"layout/fragment_zalvara_video_playback_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_zalvara_video_playback is invalid. Received: " + tag);
               }

               return new VideoPlayerBindingImpl(component, view);
            case 5:
               // The tag string names item_wellavel_during_event_tips, while the key is
               // item_live_during_event_tips. The exact string is what gets compared.
               if (!"layout/item_wellavel_during_event_tips_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for item_wellavel_during_event_tips is invalid. Received: " + tag);
               }

               return new ScrollPagerBindingImpl(component, view);
            case 6:
               if (!"layout/layout_call_reason_end_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_call_reason_end is invalid. Received: " + tag);
               }

               return new EventCardBindingImpl(component, view);
            case 7:
               if (!"layout/layout_camera_preview_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_camera_preview is invalid. Received: " + tag);
               }

               return new CameraPreviewBindingImpl(component, view);
            case 8:
               if (!"layout/layout_end_call_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_end_call is invalid. Received: " + tag);
               }

               return new ActionCardBinding(component, view);
            case 9:
               if (!"layout/layout_event_cancelled_screen_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_event_cancelled_screen is invalid. Received: " + tag);
               }

               return new CardWithTopBarBinding(component, view);
            case 10:
               // This layout has two accepted tags, each with its own binding class.
               // "layout-v28/layout_event_main_content_0" gives OnboardingBinding,
               // "layout/layout_event_main_content_0" gives OnboardingFooterBinding, and any other
               // tag throws. The two strings are mutually exclusive, so the order of the checks
               // does not change the result.
               if ("layout-v28/layout_event_main_content_0".equals(tag)) {
                  return new OnboardingBinding(component, view);
               }

               if (!"layout/layout_event_main_content_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_event_main_content is invalid. Received: " + tag);
               }

               return new OnboardingFooterBinding(component, view);
            case 11:
               if (!"layout/layout_event_tip_bottomsheet_content_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_event_tip_bottomsheet_content is invalid. Received: " + tag);
               }

               return new ListItemBinding(component, view);
            case 12:
               if (!"layout/layout_leave_event_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_leave_event is invalid. Received: " + tag);
               }

               return new ButtonCardBinding(component, view);
            case 13:
               if (!"layout/layout_leave_event_onboarding_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_leave_event_onboarding is invalid. Received: " + tag);
               }

               return new ButtonsCardBindingImpl(component, view);
            case 14:
               if (!"layout/layout_match_found_profile_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_match_found_profile is invalid. Received: " + tag);
               }

               return new MatchFoundProfileBindingImpl(component, view);
            case 15:
               if (!"layout/layout_new_wait_extended_scene_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_new_wait_extended_scene is invalid. Received: " + tag);
               }

               return new EventTipBindingImpl(component, view);
            case 16:
               if (!"layout/layout_no_more_matches_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_no_more_matches is invalid. Received: " + tag);
               }

               return new MaterialCardBindingImpl(component, view);
            case 17:
               if (!"layout/layout_onboarding_event_starting_layer_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_onboarding_event_starting_layer is invalid. Received: " + tag);
               }

               return new TextPairBindingImpl(component, view);
            case 18:
               if (!"layout/layout_onboarding_final_step_layer_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_onboarding_final_step_layer is invalid. Received: " + tag);
               }

               return new LottieTextBindingImpl(component, view);
            case 19:
               if (!"layout/layout_onboarding_timer_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_onboarding_timer is invalid. Received: " + tag);
               }

               return new OnboardingTimerBindingImpl(component, view);
            case 20:
               if (!"layout/layout_row_tips_details_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_row_tips_details is invalid. Received: " + tag);
               }

               return new TextPairBindingImpl2(component, view);
            case 21:
               if (!"layout/layout_row_tips_heading_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_row_tips_heading is invalid. Received: " + tag);
               }

               return new SingleTextBinding2(component, view);
            case 22:
               if (!"layout/layout_search_matches_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_search_matches is invalid. Received: " + tag);
               }

               return new LottieCardWithTopBarBinding(component, view);
            case 23:
               if (!"layout/layout_share_feedback_bottomsheet_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_share_feedback_bottomsheet is invalid. Received: " + tag);
               }

               return new ButtonGroupScreenBinding(component, view);
            case 24:
               if (!"layout/layout_technical_issues_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_technical_issues is invalid. Received: " + tag);
               }

               return new ActionBarLayoutBinding(component, view);
            case 25:
               if (!"layout/layout_wait_time_extended_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for layout_wait_time_extended is invalid. Received: " + tag);
               }

               return new TimerActionsBinding(component, view);
            case 26:
               if (!"layout/leave_semi_transparent_background_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for leave_semi_transparent_background is invalid. Received: " + tag);
               }

               return new LeaveSemiTransparentBackgroundBindingImpl(component, view);
            case 27:
               // Here the plain "layout/" tag is matched first and the "layout-v28/" tag second,
               // the reverse of case 10. Both variants must stay accepted, each with its own
               // binding class.
               if ("layout/wellavel_during_event_tip_details_0".equals(tag)) {
                  return new CardTextBindingImpl(component, view);
               }

               if (!"layout-v28/wellavel_during_event_tip_details_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for wellavel_during_event_tip_details is invalid. Received: " + tag);
               }

               return new CardTextSecondBindingImpl(component, view);
            case 28:
               // Two variants again: the v28 tag builds CardSummaryBinding and the plain tag
               // builds CardSummaryBindingImpl.
               if ("layout-v28/wellavel_glimpse_of_past_event_item_0".equals(tag)) {
                  return new CardSummaryBinding(component, view);
               }

               if (!"layout/wellavel_glimpse_of_past_event_item_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for wellavel_glimpse_of_past_event_item is invalid. Received: " + tag);
               }

               return new CardSummaryBindingImpl(component, view);
            case 29:
               if (!"layout/wellavel_glimpse_of_past_events_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for wellavel_glimpse_of_past_events is invalid. Received: " + tag);
               }

               return new PagerIndicatorBindingImpl(component, view);
            case 30:
               if (!"layout/wellavel_onboarding_video_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for wellavel_onboarding_video is invalid. Received: " + tag);
               }

               return new PlayerOnboardingBindingImpl(component, view);
            case 31:
               if (!"layout/wellavel_waiting_fragment_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for wellavel_waiting_fragment is invalid. Received: " + tag);
               }

               return new LiveStreamBindingImpl(component, view);
            case 32:
               // The v28 tag builds FragmentHostScreenBinding and the plain tag builds
               // FragmentContainerBindingImpl. Removing either check makes that variant throw.
               if ("layout-v28/wellavel_waiting_matches_container_0".equals(tag)) {
                  return new FragmentHostScreenBinding(component, view);
               }

               if (!"layout/wellavel_waiting_matches_container_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for wellavel_waiting_matches_container is invalid. Received: " + tag);
               }

               return new FragmentContainerBindingImpl(component, view);
            case 33:
               if (!"layout/wellavel_waiting_top_bar_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for wellavel_waiting_top_bar is invalid. Received: " + tag);
               }

               return new AppBarScreenBinding(component, view);
            case 34:
               // The v28 tag builds CardTextBinding and the plain tag builds TextCardBinding.
               if ("layout-v28/wellavel_waiting_video_info_0".equals(tag)) {
                  return new CardTextBinding(component, view);
               }

               if (!"layout/wellavel_waiting_video_info_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for wellavel_waiting_video_info is invalid. Received: " + tag);
               }

               return new TextCardBinding(component, view);
            case 35:
               if (!"layout/waiting_time_extended_layer_scene_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for waiting_time_extended_layer_scene is invalid. Received: " + tag);
               }

               return new ContentCardBinding(component, view);
            }
         }
      }

      // Only reached when the layout id is not in the table. Every case from 1 to 35 either
      // returns a binding or throws, and a null tag has already thrown.
      return null;
   }

   // No layout here binds to multiple root views; only the tag of the first view is checked.
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The checks run left to right, so views[0] is never read when the array is null or empty.
      // Every path that does not throw returns null, even for a registered layout whose first view
      // has a tag.
      if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }
}
