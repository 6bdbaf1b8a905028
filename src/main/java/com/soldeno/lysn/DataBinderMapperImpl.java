/*
 * Maps Android layout resource ids to data binding objects built for views inflated from those
 * layouts. getDataBinder turns a resource id into an internal index from 1 to 78 through
 * layoutIdCodes, requires the view to carry a tag, and passes the index to one of two switch
 * methods by blocks of 50. Those methods check that the tag string names the same layout before
 * they construct the matching binding type. getLayoutId runs the other way, from a tag string to a
 * resource id, and convertBrIdToString resolves binding variable ids. The three lookup tables are
 * static, filled once in static initializers, and no shown code writes to them after that.
 */
package com.soldeno.lysn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.databinding.ActivityChatRoomKeyboardtoolBinding;
import com.soldeno.lysn.databinding.ActivitySignUpPolicyBinding;
import com.soldeno.lysn.databinding.AlreadyHaveItemBinding2;
import com.soldeno.lysn.databinding.AnniversaryBubbleBindingImpl;
import com.soldeno.lysn.databinding.AuthLoadingBindingImpl;
import com.soldeno.lysn.databinding.BroadcastOptionBinding;
import com.soldeno.lysn.databinding.BroadcastOptionBinding2;
import com.soldeno.lysn.databinding.BroadcasterOptionBindingImpl;
import com.soldeno.lysn.databinding.BroadcastReportBinding;
import com.soldeno.lysn.databinding.BubbleManageBindingImpl;
import com.soldeno.lysn.databinding.BubbleReplyNoitemViewBindingImpl;
import com.soldeno.lysn.databinding.BubbleSubscribeBinding;
import com.soldeno.lysn.databinding.BuyOrNotBindingImpl;
import com.soldeno.lysn.databinding.ChargeItemBinding;
import com.soldeno.lysn.databinding.ChatRoomBinding2;
import com.soldeno.lysn.databinding.ChatRoomSettingBinding2;
import com.soldeno.lysn.databinding.ConfirmEmailBinding;
import com.soldeno.lysn.databinding.ContainerBindingImpl;
import com.soldeno.lysn.databinding.ContentsViewerBindingImpl;
import com.soldeno.lysn.databinding.ContentsViewerItemBinding;
import com.soldeno.lysn.databinding.CustomProgressBindingImpl;
import com.soldeno.lysn.databinding.SubscriptionCoachMarkBindingImpl;
import com.soldeno.lysn.databinding.DialogSignupWaitingPopupBindingImpl;
import com.soldeno.lysn.databinding.DialogSystemInfoPopupBindingImpl;
import com.soldeno.lysn.databinding.DontalkAlarmWayBinding;
import com.soldeno.lysn.databinding.DontalkLockSettingBindingImpl;
import com.soldeno.lysn.databinding.DontalkTitleBarBinding;
import com.soldeno.lysn.databinding.EmailSignupBinding2;
import com.soldeno.lysn.databinding.FragmentBroadcastSurfaceBindingImpl;
import com.soldeno.lysn.databinding.FragmentContainerProgressBinding;
import com.soldeno.lysn.databinding.FragmentMoimPolicyBinding;
import com.soldeno.lysn.databinding.FragmentPolicyListBinding2;
import com.soldeno.lysn.databinding.FrameBinding;
import com.soldeno.lysn.databinding.FrameBinding2;
import com.soldeno.lysn.databinding.GifContentsBindingImpl;
import com.soldeno.lysn.databinding.HeaderDialogBinding;
import com.soldeno.lysn.databinding.ItemGifTypeContentsViewBinding;
import com.soldeno.lysn.databinding.ItemReplayQualityBindingImpl;
import com.soldeno.lysn.databinding.ItemVideoTypeContentsViewBinding2;
import com.soldeno.lysn.databinding.LanguageOptionBinding;
import com.soldeno.lysn.databinding.LikeEmitterBindingImpl;
import com.soldeno.lysn.databinding.LikeHitBinding;
import com.soldeno.lysn.databinding.LiveCallBindingImpl;
import com.soldeno.lysn.databinding.LiveEndItemBindingImpl;
import com.soldeno.lysn.databinding.LiveItemHeaderBindingImpl;
import com.soldeno.lysn.databinding.LiveItemSelectBinding;
import com.soldeno.lysn.databinding.LiveItemSelectBindingImpl;
import com.soldeno.lysn.databinding.LivePlayerBinding;
import com.soldeno.lysn.databinding.LivePlayerOptionBindingImpl;
import com.soldeno.lysn.databinding.LiveStartBinding;
import com.soldeno.lysn.databinding.MessageItemBinding;
import com.soldeno.lysn.databinding.MoveScrollBinding;
import com.soldeno.lysn.databinding.NavUnsignedBinding;
import com.soldeno.lysn.databinding.NicknameInputBinding;
import com.soldeno.lysn.databinding.OkDialogBinding;
import com.soldeno.lysn.databinding.OnItemBindingImpl;
import com.soldeno.lysn.databinding.OptionButtonBinding;
import com.soldeno.lysn.databinding.PlaySurfaceBindingImpl;
import com.soldeno.lysn.databinding.PlayerWaitingBinding;
import com.soldeno.lysn.databinding.PolicyActivityBindingImpl;
import com.soldeno.lysn.databinding.PolicyItemBinding;
import com.soldeno.lysn.databinding.PolicyListBindingImpl;
import com.soldeno.lysn.databinding.PolicyRightCheckBoxBindingImpl;
import com.soldeno.lysn.databinding.ProfileSettingBinding;
import com.soldeno.lysn.databinding.ProtectorVerifyBinding;
import com.soldeno.lysn.databinding.RegistWaitingPopupBindingImpl;
import com.soldeno.lysn.databinding.ReplayBinding;
import com.soldeno.lysn.databinding.RoomProfileBinding;
import com.soldeno.lysn.databinding.RoomTitleBarBinding;
import com.soldeno.lysn.databinding.SelectedEmoticonBinding;
import com.soldeno.lysn.databinding.SignUpFragmentBindingImpl;
import com.soldeno.lysn.databinding.SignUpLoadingBindingImpl;
import com.soldeno.lysn.databinding.SignupEmailBinding2;
import com.soldeno.lysn.databinding.SlidingPanelBinding;
import com.soldeno.lysn.databinding.StoreCoinChargeFragmentBinding;
import com.soldeno.lysn.databinding.StoreItemBindingImpl;
import com.soldeno.lysn.databinding.TitleBarTranslationSettingBinding;
import com.soldeno.lysn.databinding.WaitItemBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binding framework calls these overrides. A null result from getDataBinder, or 0 from
 * getLayoutId, tells the caller that this mapper does not handle the layout or tag.
 * collectDependencies names the other mapper the framework consults as well.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Keys are R.layout resource ids and values are the internal indices 1 to 78.
    * SparseIntArray.get returns 0 for a key it does not hold, so 0 means "not a layout of this
    * mapper". That is why numbering starts at 1 and why getDataBinder tests for a value above 0.
    * The initial capacity of 78 equals the number of entries put below, so the array should not
    * need to grow.
    */
   private static final SparseIntArray layoutIdCodes = new SparseIntArray(78);

   static {
      // The index given to each layout here must match the case number in createFirstGroupBinding
      // or createSecondGroupBinding that checks the same layout's tag. If a layout is renumbered
      // here but not in the switch, a view gets a different binding type or throws
      // IllegalArgumentException for a tag mismatch. Numbering runs in alphabetical order of the
      // layout names, with no gaps.
      layoutIdCodes.put(R.layout.activity_broadcast, 1);
      layoutIdCodes.put(R.layout.activity_bubble_manage, 2);
      layoutIdCodes.put(R.layout.activity_chat_room_keyboardtool, 3);
      layoutIdCodes.put(R.layout.activity_chat_room_top, 4);
      layoutIdCodes.put(R.layout.activity_contents_viewer, 5);
      layoutIdCodes.put(R.layout.activity_optional_policy, 6);
      layoutIdCodes.put(R.layout.activity_play_receive, 7);
      layoutIdCodes.put(R.layout.activity_player, 8);
      layoutIdCodes.put(R.layout.activity_policy, 9);
      layoutIdCodes.put(R.layout.activity_replay, 10);
      layoutIdCodes.put(R.layout.activity_sign_up_policy, 11);
      layoutIdCodes.put(R.layout.activity_sign_up_with_o_auth, 12);
      layoutIdCodes.put(R.layout.activity_unsigned, 13);
      layoutIdCodes.put(R.layout.activity_verify, 14);
      layoutIdCodes.put(R.layout.broadcast_init_option_fragment, 15);
      layoutIdCodes.put(R.layout.broadcast_option_fragment, 16);
      layoutIdCodes.put(R.layout.broadcast_option_select_language_fragment, 17);
      layoutIdCodes.put(R.layout.broadcast_report_activity, 18);
      layoutIdCodes.put(R.layout.bubble_reply_noitem_view, 19);
      layoutIdCodes.put(R.layout.chat_item_live_end, 20);
      layoutIdCodes.put(R.layout.chat_item_live_start, 21);
      layoutIdCodes.put(R.layout.content_share_alert_dialog_fragment, 22);
      layoutIdCodes.put(R.layout.dear_u_anniversary_layout, 23);
      layoutIdCodes.put(R.layout.dear_u_subscription_coach_mark, 24);
      layoutIdCodes.put(R.layout.dear_u_subscription_date_layout, 25);
      layoutIdCodes.put(R.layout.dialog_broadcast_popup_c, 26);
      layoutIdCodes.put(R.layout.dialog_signup_regist_waiting_popup, 27);
      layoutIdCodes.put(R.layout.dialog_signup_waiting_popup, 28);
      layoutIdCodes.put(R.layout.dialog_system_info_popup, 29);
      layoutIdCodes.put(R.layout.dontalk_alarm_way_setting, 30);
      layoutIdCodes.put(R.layout.dontalk_title_bar, 31);
      layoutIdCodes.put(R.layout.fragment_broadcast_surface, 32);
      layoutIdCodes.put(R.layout.fragment_chat_room_settings, 33);
      layoutIdCodes.put(R.layout.fragment_email_verify, 34);
      layoutIdCodes.put(R.layout.fragment_live_chat, 35);
      layoutIdCodes.put(R.layout.fragment_live_like, 36);
      layoutIdCodes.put(R.layout.fragment_moim_policy, 37);
      layoutIdCodes.put(R.layout.fragment_play_connect, 38);
      layoutIdCodes.put(R.layout.fragment_play_pending, 39);
      layoutIdCodes.put(R.layout.fragment_play_surface, 40);
      layoutIdCodes.put(R.layout.fragment_play_wait, 41);
      layoutIdCodes.put(R.layout.fragment_policy_list, 42);
      layoutIdCodes.put(R.layout.fragment_protector_verify_email, 43);
      layoutIdCodes.put(R.layout.fragment_sign_up_by_email, 44);
      layoutIdCodes.put(R.layout.fragment_sign_up_by_email_profile, 45);
      layoutIdCodes.put(R.layout.fragment_translation_setting, 46);
      layoutIdCodes.put(R.layout.frgament_select_oauth_task, 47);
      layoutIdCodes.put(R.layout.group_bubble_manage_view, 48);
      layoutIdCodes.put(R.layout.item_audio_type_contents_view, 49);
      layoutIdCodes.put(R.layout.item_gif_type_contents_view, 50);
      // Index 51 is the first one that lands in the second group, because (51 - 1) / 50 = 1. A
      // layout added at 79 would also go to createSecondGroupBinding, which returns null until a
      // case 79 exists there.
      layoutIdCodes.put(R.layout.item_image_type_contents_view, 51);
      layoutIdCodes.put(R.layout.item_live_chat, 52);
      layoutIdCodes.put(R.layout.item_live_on_artist, 53);
      layoutIdCodes.put(R.layout.item_replay_quality, 54);
      layoutIdCodes.put(R.layout.item_video_type_contents_view, 55);
      layoutIdCodes.put(R.layout.layout_custom_dialog, 56);
      layoutIdCodes.put(R.layout.layout_group_bubble_setting, 57);
      layoutIdCodes.put(R.layout.list_item_policy_left_check_box, 58);
      layoutIdCodes.put(R.layout.list_item_policy_right_check_box, 59);
      layoutIdCodes.put(R.layout.manager_option_fragment, 60);
      layoutIdCodes.put(R.layout.player_nickname_decide_fragment, 61);
      layoutIdCodes.put(R.layout.player_option_fragment, 62);
      layoutIdCodes.put(R.layout.profile_edit_not_required_info_fragment, 63);
      layoutIdCodes.put(R.layout.sign_up_not_required_info_fragment, 64);
      layoutIdCodes.put(R.layout.store_already_have_item_fragment, 65);
      layoutIdCodes.put(R.layout.store_buy_live_item_success_fragment, 66);
      layoutIdCodes.put(R.layout.store_buy_or_not_fragment, 67);
      layoutIdCodes.put(R.layout.store_coin_charge_fragment, 68);
      layoutIdCodes.put(R.layout.store_coin_charge_item_view, 69);
      layoutIdCodes.put(R.layout.store_coin_charge_success_fragment, 70);
      layoutIdCodes.put(R.layout.store_live_item_body_view, 71);
      layoutIdCodes.put(R.layout.store_live_item_header_view, 72);
      layoutIdCodes.put(R.layout.store_live_item_select_fragment, 73);
      layoutIdCodes.put(R.layout.store_wait_fragment, 74);
      layoutIdCodes.put(R.layout.subscription_alert_dialog_fragment, 75);
      layoutIdCodes.put(R.layout.view_live_like_hit, 76);
      layoutIdCodes.put(R.layout.view_live_profile_background, 77);
      // Index 78 is the highest in use, so the group computed in getDataBinder is never above 1
      // for a mapped layout. Index 101 or more would give group 2, which getDataBinder does not
      // dispatch, and it would fall through to return null.
      layoutIdCodes.put(R.layout.view_selected_emoticon_layout, 78);
   }

   /**
    * Builds the binding for internal indices 1 to 50. Each case accepts exactly one tag string,
    * "layout/" plus the layout's name plus "_0". A matching tag returns a new binding constructed
    * on the given component and view. Any other tag value, including one of another type, hits the
    * throw, which reports the layout name and the tag actually received. An index with no case
    * here returns null. getDataBinder only sends group 0, so that happens only if the method is
    * called from somewhere else.
    */
   private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int internalId, Object tag) {
      switch(internalId) {
      case 1:
         // The literal is on the left of equals, so a null tag compares false and reaches the
         // throw instead of causing a NullPointerException. getDataBinder already rejects null
         // tags before this point. A tag with any other suffix, such as
         // "layout/activity_broadcast_1", also fails this test.
         if("layout/activity_broadcast_0".equals(tag)) {
            return new BroadcastOptionBinding(component, view);
         }

         // The throw ends the case, so control never falls into case 2. The same pattern closes
         // every case in both switch methods, so one layout's check can never produce another
         // layout's binding.
         throw new IllegalArgumentException("The tag for activity_broadcast is invalid. Received: " + tag);
      case 2:
         if("layout/activity_bubble_manage_0".equals(tag)) {
            return new BubbleManageBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_bubble_manage is invalid. Received: " + tag);
      case 3:
         if("layout/activity_chat_room_keyboardtool_0".equals(tag)) {
            return new ActivityChatRoomKeyboardtoolBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_chat_room_keyboardtool is invalid. Received: " + tag);
      case 4:
         if("layout/activity_chat_room_top_0".equals(tag)) {
            return new RoomTitleBarBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_chat_room_top is invalid. Received: " + tag);
      case 5:
         if("layout/activity_contents_viewer_0".equals(tag)) {
            return new ContentsViewerBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_contents_viewer is invalid. Received: " + tag);
      case 6:
         if("layout/activity_optional_policy_0".equals(tag)) {
            return new PolicyListBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_optional_policy is invalid. Received: " + tag);
      case 7:
         if("layout/activity_play_receive_0".equals(tag)) {
            // Example: a view inflated from activity_play_receive gets index 7 from layoutIdCodes
            // and group (7 - 1) / 50 = 0. If its tag is "layout/activity_play_receive_0", the call
            // returns a new LiveCallBindingImpl.
            return new LiveCallBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_play_receive is invalid. Received: " + tag);
      case 8:
         if("layout/activity_player_0".equals(tag)) {
            return new LivePlayerBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      case 9:
         if("layout/activity_policy_0".equals(tag)) {
            return new PolicyActivityBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
      case 10:
         if("layout/activity_replay_0".equals(tag)) {
            return new ReplayBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_replay is invalid. Received: " + tag);
      case 11:
         if("layout/activity_sign_up_policy_0".equals(tag)) {
            return new ActivitySignUpPolicyBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_sign_up_policy is invalid. Received: " + tag);
      case 12:
         if("layout/activity_sign_up_with_o_auth_0".equals(tag)) {
            return new FragmentContainerProgressBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_sign_up_with_o_auth is invalid. Received: " + tag);
      case 13:
         if("layout/activity_unsigned_0".equals(tag)) {
            return new NavUnsignedBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_unsigned is invalid. Received: " + tag);
      case 14:
         if("layout/activity_verify_0".equals(tag)) {
            return new AuthLoadingBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_verify is invalid. Received: " + tag);
      case 15:
         if("layout/broadcast_init_option_fragment_0".equals(tag)) {
            return new BroadcastOptionBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for broadcast_init_option_fragment is invalid. Received: " + tag);
      case 16:
         if("layout/broadcast_option_fragment_0".equals(tag)) {
            return new BroadcasterOptionBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for broadcast_option_fragment is invalid. Received: " + tag);
      case 17:
         if("layout/broadcast_option_select_language_fragment_0".equals(tag)) {
            return new LanguageOptionBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for broadcast_option_select_language_fragment is invalid. Received: " + tag);
      case 18:
         if("layout/broadcast_report_activity_0".equals(tag)) {
            return new BroadcastReportBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for broadcast_report_activity is invalid. Received: " + tag);
      case 19:
         if("layout/bubble_reply_noitem_view_0".equals(tag)) {
            return new BubbleReplyNoitemViewBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for bubble_reply_noitem_view is invalid. Received: " + tag);
      case 20:
         if("layout/chat_item_live_end_0".equals(tag)) {
            return new LiveEndItemBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for chat_item_live_end is invalid. Received: " + tag);
      case 21:
         if("layout/chat_item_live_start_0".equals(tag)) {
            return new LiveStartBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for chat_item_live_start is invalid. Received: " + tag);
      case 22:
         if("layout/content_share_alert_dialog_fragment_0".equals(tag)) {
            return new OptionButtonBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for content_share_alert_dialog_fragment is invalid. Received: " + tag);
      case 23:
         if("layout/dear_u_anniversary_layout_0".equals(tag)) {
            return new AnniversaryBubbleBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for dear_u_anniversary_layout is invalid. Received: " + tag);
      case 24:
         if("layout/dear_u_subscription_coach_mark_0".equals(tag)) {
            return new SubscriptionCoachMarkBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for dear_u_subscription_coach_mark is invalid. Received: " + tag);
      case 25:
         if("layout/dear_u_subscription_date_layout_0".equals(tag)) {
            return new BubbleSubscribeBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for dear_u_subscription_date_layout is invalid. Received: " + tag);
      case 26:
         if("layout/dialog_broadcast_popup_c_0".equals(tag)) {
            return new HeaderDialogBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for dialog_broadcast_popup_c is invalid. Received: " + tag);
      case 27:
         if("layout/dialog_signup_regist_waiting_popup_0".equals(tag)) {
            return new RegistWaitingPopupBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for dialog_signup_regist_waiting_popup is invalid. Received: " + tag);
      case 28:
         if("layout/dialog_signup_waiting_popup_0".equals(tag)) {
            return new DialogSignupWaitingPopupBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for dialog_signup_waiting_popup is invalid. Received: " + tag);
      case 29:
         if("layout/dialog_system_info_popup_0".equals(tag)) {
            return new DialogSystemInfoPopupBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for dialog_system_info_popup is invalid. Received: " + tag);
      case 30:
         if("layout/dontalk_alarm_way_setting_0".equals(tag)) {
            return new DontalkAlarmWayBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for dontalk_alarm_way_setting is invalid. Received: " + tag);
      case 31:
         if("layout/dontalk_title_bar_0".equals(tag)) {
            return new DontalkTitleBarBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for dontalk_title_bar is invalid. Received: " + tag);
      case 32:
         if("layout/fragment_broadcast_surface_0".equals(tag)) {
            return new FragmentBroadcastSurfaceBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_broadcast_surface is invalid. Received: " + tag);
      case 33:
         if("layout/fragment_chat_room_settings_0".equals(tag)) {
            return new ChatRoomSettingBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_chat_room_settings is invalid. Received: " + tag);
      case 34:
         if("layout/fragment_email_verify_0".equals(tag)) {
            return new ConfirmEmailBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_email_verify is invalid. Received: " + tag);
      case 35:
         if("layout/fragment_live_chat_0".equals(tag)) {
            return new MoveScrollBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_live_chat is invalid. Received: " + tag);
      case 36:
         if("layout/fragment_live_like_0".equals(tag)) {
            return new LikeEmitterBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_live_like is invalid. Received: " + tag);
      case 37:
         if("layout/fragment_moim_policy_0".equals(tag)) {
            return new FragmentMoimPolicyBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_moim_policy is invalid. Received: " + tag);
      case 38:
         if("layout/fragment_play_connect_0".equals(tag)) {
            return new FrameBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_play_connect is invalid. Received: " + tag);
      case 39:
         if("layout/fragment_play_pending_0".equals(tag)) {
            return new FrameBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_play_pending is invalid. Received: " + tag);
      case 40:
         if("layout/fragment_play_surface_0".equals(tag)) {
            return new PlaySurfaceBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_play_surface is invalid. Received: " + tag);
      case 41:
         if("layout/fragment_play_wait_0".equals(tag)) {
            return new ContainerBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_play_wait is invalid. Received: " + tag);
      case 42:
         if("layout/fragment_policy_list_0".equals(tag)) {
            return new FragmentPolicyListBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_policy_list is invalid. Received: " + tag);
      case 43:
         if("layout/fragment_protector_verify_email_0".equals(tag)) {
            return new ProtectorVerifyBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_protector_verify_email is invalid. Received: " + tag);
      case 44:
         if("layout/fragment_sign_up_by_email_0".equals(tag)) {
            return new EmailSignupBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_sign_up_by_email is invalid. Received: " + tag);
      case 45:
         if("layout/fragment_sign_up_by_email_profile_0".equals(tag)) {
            return new SignUpFragmentBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_sign_up_by_email_profile is invalid. Received: " + tag);
      case 46:
         if("layout/fragment_translation_setting_0".equals(tag)) {
            return new TitleBarTranslationSettingBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for fragment_translation_setting is invalid. Received: " + tag);
      case 47:
         if("layout/frgament_select_oauth_task_0".equals(tag)) {
            return new SignUpLoadingBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for frgament_select_oauth_task is invalid. Received: " + tag);
      case 48:
         if("layout/group_bubble_manage_view_0".equals(tag)) {
            return new ChatRoomBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for group_bubble_manage_view is invalid. Received: " + tag);
      case 49:
         if("layout/item_audio_type_contents_view_0".equals(tag)) {
            return new GifContentsBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for item_audio_type_contents_view is invalid. Received: " + tag);
      // Case 50 is the last index in this group, because (50 - 1) / 50 = 0. Index 51 belongs to
      // the second method even though the two sets of layouts are alphabetically next to each
      // other.
      case 50:
         if("layout/item_gif_type_contents_view_0".equals(tag)) {
            return new ItemGifTypeContentsViewBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for item_gif_type_contents_view is invalid. Received: " + tag);
      // Indices 51 and above reach this default and return null rather than throwing. A layout
      // dispatched to the wrong group therefore yields no binding instead of an exception.
      default:
         return null;
      }
   }

   /**
    * Builds the binding for internal indices 51 to 78 and follows the same rules as
    * createFirstGroupBinding. An exact tag match constructs the binding, a tag mismatch throws
    * IllegalArgumentException, and an index with no case returns null.
    */
   private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int internalId, Object tag) {
      switch(internalId) {
      // (51 - 1) / 50 = 1, so getDataBinder sends index 51 here. With the tag
      // "layout/item_image_type_contents_view_0" it returns a ContentsViewerItemBinding.
      case 51:
         if("layout/item_image_type_contents_view_0".equals(tag)) {
            return new ContentsViewerItemBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for item_image_type_contents_view is invalid. Received: " + tag);
      case 52:
         if("layout/item_live_chat_0".equals(tag)) {
            return new MessageItemBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for item_live_chat is invalid. Received: " + tag);
      case 53:
         if("layout/item_live_on_artist_0".equals(tag)) {
            return new OnItemBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for item_live_on_artist is invalid. Received: " + tag);
      case 54:
         if("layout/item_replay_quality_0".equals(tag)) {
            return new ItemReplayQualityBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for item_replay_quality is invalid. Received: " + tag);
      case 55:
         if("layout/item_video_type_contents_view_0".equals(tag)) {
            return new ItemVideoTypeContentsViewBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for item_video_type_contents_view is invalid. Received: " + tag);
      case 56:
         if("layout/layout_custom_dialog_0".equals(tag)) {
            return new SlidingPanelBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for layout_custom_dialog is invalid. Received: " + tag);
      case 57:
         if("layout/layout_group_bubble_setting_0".equals(tag)) {
            return new RoomProfileBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for layout_group_bubble_setting is invalid. Received: " + tag);
      case 58:
         if("layout/list_item_policy_left_check_box_0".equals(tag)) {
            return new PolicyRightCheckBoxBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for list_item_policy_left_check_box is invalid. Received: " + tag);
      case 59:
         if("layout/list_item_policy_right_check_box_0".equals(tag)) {
            return new PolicyItemBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for list_item_policy_right_check_box is invalid. Received: " + tag);
      case 60:
         if("layout/manager_option_fragment_0".equals(tag)) {
            return new DontalkLockSettingBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for manager_option_fragment is invalid. Received: " + tag);
      case 61:
         if("layout/player_nickname_decide_fragment_0".equals(tag)) {
            return new NicknameInputBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for player_nickname_decide_fragment is invalid. Received: " + tag);
      case 62:
         if("layout/player_option_fragment_0".equals(tag)) {
            return new LivePlayerOptionBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for player_option_fragment is invalid. Received: " + tag);
      case 63:
         if("layout/profile_edit_not_required_info_fragment_0".equals(tag)) {
            return new ProfileSettingBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for profile_edit_not_required_info_fragment is invalid. Received: " + tag);
      case 64:
         if("layout/sign_up_not_required_info_fragment_0".equals(tag)) {
            return new SignupEmailBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for sign_up_not_required_info_fragment is invalid. Received: " + tag);
      case 65:
         if("layout/store_already_have_item_fragment_0".equals(tag)) {
            return new AlreadyHaveItemBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for store_already_have_item_fragment is invalid. Received: " + tag);
      case 66:
         if("layout/store_buy_live_item_success_fragment_0".equals(tag)) {
            return new StoreItemBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for store_buy_live_item_success_fragment is invalid. Received: " + tag);
      case 67:
         if("layout/store_buy_or_not_fragment_0".equals(tag)) {
            return new BuyOrNotBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for store_buy_or_not_fragment is invalid. Received: " + tag);
      case 68:
         if("layout/store_coin_charge_fragment_0".equals(tag)) {
            return new StoreCoinChargeFragmentBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for store_coin_charge_fragment is invalid. Received: " + tag);
      case 69:
         if("layout/store_coin_charge_item_view_0".equals(tag)) {
            return new ChargeItemBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for store_coin_charge_item_view is invalid. Received: " + tag);
      case 70:
         if("layout/store_coin_charge_success_fragment_0".equals(tag)) {
            return new OkDialogBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for store_coin_charge_success_fragment is invalid. Received: " + tag);
      case 71:
         if("layout/store_live_item_body_view_0".equals(tag)) {
            return new LiveItemHeaderBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for store_live_item_body_view is invalid. Received: " + tag);
      case 72:
         if("layout/store_live_item_header_view_0".equals(tag)) {
            return new LiveItemSelectBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for store_live_item_header_view is invalid. Received: " + tag);
      case 73:
         if("layout/store_live_item_select_fragment_0".equals(tag)) {
            return new LiveItemSelectBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for store_live_item_select_fragment is invalid. Received: " + tag);
      case 74:
         if("layout/store_wait_fragment_0".equals(tag)) {
            return new WaitItemBinding2(component, view);
         }

         throw new IllegalArgumentException("The tag for store_wait_fragment is invalid. Received: " + tag);
      case 75:
         if("layout/subscription_alert_dialog_fragment_0".equals(tag)) {
            return new CustomProgressBindingImpl(component, view);
         }

         throw new IllegalArgumentException("The tag for subscription_alert_dialog_fragment is invalid. Received: " + tag);
      case 76:
         if("layout/view_live_like_hit_0".equals(tag)) {
            return new LikeHitBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for view_live_like_hit is invalid. Received: " + tag);
      case 77:
         if("layout/view_live_profile_background_0".equals(tag)) {
            return new PlayerWaitingBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for view_live_profile_background is invalid. Received: " + tag);
      // Case 78 is the highest index in use. Together the two switch methods have one case for
      // each index from 1 to 78 in layoutIdCodes.
      case 78:
         if("layout/view_selected_emoticon_layout_0".equals(tag)) {
            return new SelectedEmoticonBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for view_selected_emoticon_layout is invalid. Received: " + tag);
      // Only an index with no case here returns null. Once getDataBinder has found a layout in
      // layoutIdCodes, that layout either gets a binding or throws on a bad tag.
      default:
         return null;
      }
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Returns a new list on each call, holding one new instance of the base adapters mapper. The
      // capacity of 1 matches the single entry. Callers receive their own list, so adding to it
      // does not affect later calls.
      ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // from here on layoutId holds the internal index of the layout
      layoutId = layoutIdCodes.get(layoutId);
      // An unmapped resource id turns into 0 here and skips the whole block. That way views from
      // layouts this mapper does not own are not required to have tags.
      if(layoutId > 0) {
         // The tag is read once and passed down. The switch methods compare the same object rather
         // than calling getTag again.
         Object tag = view.getTag();
         // This null check happens before the group split, so a known layout without a tag fails
         // with this message whichever switch method would have handled it.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         // internal indices are handled in groups of 50
         int group = (layoutId - 1) / 50;
         if(group == 0) {
            return this.createFirstGroupBinding(component, view, layoutId, tag);
         }

         // With 78 as the highest index, group 1 is the last group any mapped layout produces. The
         // final return null only covers groups not tested here.
         if(group == 1) {
            return this.createSecondGroupBinding(component, view, layoutId, tag);
         }
      }

      // Reached for an unknown resource id. It would also be reached by a group outside 0 and 1,
      // which the current indices do not produce.
      return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The conditions are ordered so each guards the next one. The null test prevents reading
      // length on a null array, and the length test prevents views[0] from going out of bounds on
      // an empty array. The layout lookup uses the same "greater than 0 means mapped" rule as the
      // single-view method.
      if(views != null && views.length != 0 && layoutIdCodes.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }

      return null;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // The first call to this line triggers class initialization of InnerBrLookup, which fills
      // its table then. Before that call the table does not exist.
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
   }

   @Override
   public int getLayoutId(String tag) {
      // HashMap.get accepts a null key and would return null, which also ends in 0. This check
      // returns early and skips the lookup and the class initialization of InnerLayoutIdLookup.
      if (tag == null) {
         return 0;
      }
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      // A missing key gives a null Integer. The conditional turns it into 0 instead of unboxing
      // null, which would throw NullPointerException. Example: "layout/item_live_chat_0" returns
      // R.layout.item_live_chat, while "layout/item_live_chat_1" returns 0.
      return tmpVal == null ? 0 : tmpVal;
   }

   /**
    * As a static nested class, it is initialized the first time its field is read, in
    * convertBrIdToString. The table is therefore built only if that method is called.
    */
   private static class InnerBrLookup {
      /**
       * Capacity 1 matches the single entry put in the static block.
       */
      static final SparseArray<String> sKeys = new SparseArray<String>(1);

      static {
         // Variable id 0 is the only id this table maps, and it maps to "_all".
         sKeys.put(0, "_all");
      }
   }

   /**
    * Holds the tag-to-layout table for getLayoutId. Like InnerBrLookup, it is built on the first
    * read of its field, so the 78 entries are created only if getLayoutId runs with a non-null
    * tag.
    */
   private static class InnerLayoutIdLookup {
      /**
       * Keys are the same tag strings that the switch methods accept, and values are the R.layout
       * ids used as keys in layoutIdCodes. The two tables therefore round-trip. Example:
       * "layout/store_wait_fragment_0" gives R.layout.store_wait_fragment, layoutIdCodes turns
       * that into 74, and group 1 builds a WaitItemBinding2 when the view's tag is that same
       * string.
       */
      static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

      static {
         // The order of insertion does not matter for a HashMap. A repeated key would overwrite
         // the earlier value, so each tag string must appear once to keep one resource id per tag.
         sKeys.put("layout/activity_broadcast_0", R.layout.activity_broadcast);
         sKeys.put("layout/activity_bubble_manage_0", R.layout.activity_bubble_manage);
         sKeys.put("layout/activity_chat_room_keyboardtool_0", R.layout.activity_chat_room_keyboardtool);
         sKeys.put("layout/activity_chat_room_top_0", R.layout.activity_chat_room_top);
         sKeys.put("layout/activity_contents_viewer_0", R.layout.activity_contents_viewer);
         sKeys.put("layout/activity_optional_policy_0", R.layout.activity_optional_policy);
         sKeys.put("layout/activity_play_receive_0", R.layout.activity_play_receive);
         sKeys.put("layout/activity_player_0", R.layout.activity_player);
         sKeys.put("layout/activity_policy_0", R.layout.activity_policy);
         sKeys.put("layout/activity_replay_0", R.layout.activity_replay);
         sKeys.put("layout/activity_sign_up_policy_0", R.layout.activity_sign_up_policy);
         sKeys.put("layout/activity_sign_up_with_o_auth_0", R.layout.activity_sign_up_with_o_auth);
         sKeys.put("layout/activity_unsigned_0", R.layout.activity_unsigned);
         sKeys.put("layout/activity_verify_0", R.layout.activity_verify);
         sKeys.put("layout/broadcast_init_option_fragment_0", R.layout.broadcast_init_option_fragment);
         sKeys.put("layout/broadcast_option_fragment_0", R.layout.broadcast_option_fragment);
         sKeys.put("layout/broadcast_option_select_language_fragment_0", R.layout.broadcast_option_select_language_fragment);
         sKeys.put("layout/broadcast_report_activity_0", R.layout.broadcast_report_activity);
         sKeys.put("layout/bubble_reply_noitem_view_0", R.layout.bubble_reply_noitem_view);
         sKeys.put("layout/chat_item_live_end_0", R.layout.chat_item_live_end);
         sKeys.put("layout/chat_item_live_start_0", R.layout.chat_item_live_start);
         sKeys.put("layout/content_share_alert_dialog_fragment_0", R.layout.content_share_alert_dialog_fragment);
         sKeys.put("layout/dear_u_anniversary_layout_0", R.layout.dear_u_anniversary_layout);
         sKeys.put("layout/dear_u_subscription_coach_mark_0", R.layout.dear_u_subscription_coach_mark);
         sKeys.put("layout/dear_u_subscription_date_layout_0", R.layout.dear_u_subscription_date_layout);
         sKeys.put("layout/dialog_broadcast_popup_c_0", R.layout.dialog_broadcast_popup_c);
         sKeys.put("layout/dialog_signup_regist_waiting_popup_0", R.layout.dialog_signup_regist_waiting_popup);
         sKeys.put("layout/dialog_signup_waiting_popup_0", R.layout.dialog_signup_waiting_popup);
         sKeys.put("layout/dialog_system_info_popup_0", R.layout.dialog_system_info_popup);
         sKeys.put("layout/dontalk_alarm_way_setting_0", R.layout.dontalk_alarm_way_setting);
         sKeys.put("layout/dontalk_title_bar_0", R.layout.dontalk_title_bar);
         sKeys.put("layout/fragment_broadcast_surface_0", R.layout.fragment_broadcast_surface);
         sKeys.put("layout/fragment_chat_room_settings_0", R.layout.fragment_chat_room_settings);
         sKeys.put("layout/fragment_email_verify_0", R.layout.fragment_email_verify);
         sKeys.put("layout/fragment_live_chat_0", R.layout.fragment_live_chat);
         sKeys.put("layout/fragment_live_like_0", R.layout.fragment_live_like);
         sKeys.put("layout/fragment_moim_policy_0", R.layout.fragment_moim_policy);
         sKeys.put("layout/fragment_play_connect_0", R.layout.fragment_play_connect);
         sKeys.put("layout/fragment_play_pending_0", R.layout.fragment_play_pending);
         sKeys.put("layout/fragment_play_surface_0", R.layout.fragment_play_surface);
         sKeys.put("layout/fragment_play_wait_0", R.layout.fragment_play_wait);
         sKeys.put("layout/fragment_policy_list_0", R.layout.fragment_policy_list);
         sKeys.put("layout/fragment_protector_verify_email_0", R.layout.fragment_protector_verify_email);
         sKeys.put("layout/fragment_sign_up_by_email_0", R.layout.fragment_sign_up_by_email);
         sKeys.put("layout/fragment_sign_up_by_email_profile_0", R.layout.fragment_sign_up_by_email_profile);
         sKeys.put("layout/fragment_translation_setting_0", R.layout.fragment_translation_setting);
         sKeys.put("layout/frgament_select_oauth_task_0", R.layout.frgament_select_oauth_task);
         sKeys.put("layout/group_bubble_manage_view_0", R.layout.group_bubble_manage_view);
         sKeys.put("layout/item_audio_type_contents_view_0", R.layout.item_audio_type_contents_view);
         sKeys.put("layout/item_gif_type_contents_view_0", R.layout.item_gif_type_contents_view);
         sKeys.put("layout/item_image_type_contents_view_0", R.layout.item_image_type_contents_view);
         sKeys.put("layout/item_live_chat_0", R.layout.item_live_chat);
         sKeys.put("layout/item_live_on_artist_0", R.layout.item_live_on_artist);
         sKeys.put("layout/item_replay_quality_0", R.layout.item_replay_quality);
         sKeys.put("layout/item_video_type_contents_view_0", R.layout.item_video_type_contents_view);
         sKeys.put("layout/layout_custom_dialog_0", R.layout.layout_custom_dialog);
         sKeys.put("layout/layout_group_bubble_setting_0", R.layout.layout_group_bubble_setting);
         sKeys.put("layout/list_item_policy_left_check_box_0", R.layout.list_item_policy_left_check_box);
         sKeys.put("layout/list_item_policy_right_check_box_0", R.layout.list_item_policy_right_check_box);
         sKeys.put("layout/manager_option_fragment_0", R.layout.manager_option_fragment);
         sKeys.put("layout/player_nickname_decide_fragment_0", R.layout.player_nickname_decide_fragment);
         sKeys.put("layout/player_option_fragment_0", R.layout.player_option_fragment);
         sKeys.put("layout/profile_edit_not_required_info_fragment_0", R.layout.profile_edit_not_required_info_fragment);
         sKeys.put("layout/sign_up_not_required_info_fragment_0", R.layout.sign_up_not_required_info_fragment);
         sKeys.put("layout/store_already_have_item_fragment_0", R.layout.store_already_have_item_fragment);
         sKeys.put("layout/store_buy_live_item_success_fragment_0", R.layout.store_buy_live_item_success_fragment);
         sKeys.put("layout/store_buy_or_not_fragment_0", R.layout.store_buy_or_not_fragment);
         sKeys.put("layout/store_coin_charge_fragment_0", R.layout.store_coin_charge_fragment);
         sKeys.put("layout/store_coin_charge_item_view_0", R.layout.store_coin_charge_item_view);
         sKeys.put("layout/store_coin_charge_success_fragment_0", R.layout.store_coin_charge_success_fragment);
         sKeys.put("layout/store_live_item_body_view_0", R.layout.store_live_item_body_view);
         sKeys.put("layout/store_live_item_header_view_0", R.layout.store_live_item_header_view);
         sKeys.put("layout/store_live_item_select_fragment_0", R.layout.store_live_item_select_fragment);
         sKeys.put("layout/store_wait_fragment_0", R.layout.store_wait_fragment);
         sKeys.put("layout/subscription_alert_dialog_fragment_0", R.layout.subscription_alert_dialog_fragment);
         sKeys.put("layout/view_live_like_hit_0", R.layout.view_live_like_hit);
         sKeys.put("layout/view_live_profile_background_0", R.layout.view_live_profile_background);
         // This is the 78th entry, matching the initial capacity and the 78 entries in
         // layoutIdCodes. A layout added to one table without the other breaks the round trip
         // between getLayoutId and getDataBinder.
         sKeys.put("layout/view_selected_emoticon_layout_0", R.layout.view_selected_emoticon_layout);
      }
   }
}
