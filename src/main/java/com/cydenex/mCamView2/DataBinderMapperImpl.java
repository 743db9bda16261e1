/*
 * Turns an Android layout resource id plus an inflated root view into the matching ViewDataBinding
 * object, and turns a root-view tag string back into a layout resource id. The static layoutIds
 * table maps each of the 91 known resource ids to a dense index from 1 to 91. getDataBinder uses
 * that index to pick a switch branch, checks that the view's tag is the exact string expected for
 * that layout, and constructs the binding from the component and view. LayoutTagMap holds the
 * reverse table used by getLayoutId, and collectDependencies supplies one more mapper for layouts
 * not covered here. The tables are static and filled once, so the index numbers, the case labels
 * and the tag strings must be kept in step by hand.
 */
package com.cydenex.mCamView2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prolink2u.mLiveView.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityBackupRestoreBindingImpl;
import unnamed.ActivityDateRangeSelectBindingImpl;
import unnamed.ActivityHouseModeWithHotkeyBindingImpl;
import unnamed.LteSettingBinding;
import unnamed.ActivityPartnerCameraListBindingImpl;
import unnamed.ActivityS2DeviceAddingBindingImpl;
import unnamed.ActivitySortCameraListBindingImpl;
import unnamed.ActivityUserDetailBindingImpl;
import unnamed.UserManagementBinding2;
import unnamed.ActivityVendorCameraListBindingImpl;
import unnamed.ActivityZwaveResetBindingImpl;
import unnamed.DataBinderMapper;
import unnamed.DataBindingComponent;
import unnamed.CalendarzNewBindingImpl;
import unnamed.CameraItemBinding;
import unnamed.CameraItemBinding2;
import unnamed.CameraListFragmentLayoutBindingImpl;
import unnamed.CameraListItemBindingImpl;
import unnamed.CameraListItemForPciBindingImpl;
import unnamed.CameraListLayoutBindingImpl;
import unnamed.CameraListTabWaveBindingImpl;
import unnamed.ConfigMainPageBindingImpl;
import unnamed.ConfigurationPillButtonItemBindingImpl;
import unnamed.ConfigurationSettingListBindingImpl;
import unnamed.ConfigurationSilderItemBindingImpl;
import unnamed.DeviceBrandBindingImpl;
import unnamed.DeviceBrandModelSelectLayoutBindingImpl;
import unnamed.DeviceInfoBinding;
import unnamed.AlertDialogBinding;
import unnamed.DoorbellLocalPlaybackFragmentBindingImpl;
import unnamed.DoorbellPlaybackFragmentBindingImpl;
import unnamed.DoorbellPlaybackListBindingImpl;
import unnamed.DoorbellPlaybackListLayoutBindingImpl;
import unnamed.DropboxPlaybackFragmentBindingImpl;
import unnamed.EventLogItemBindingImpl;
import unnamed.ExtenderPanelBindingImpl;
import unnamed.FragmentCameraGroupListBindingImpl;
import unnamed.FragmentCameraGroupListForPciBindingImpl;
import unnamed.FragmentS2AddingBindingImpl;
import unnamed.FragmentS2QrCodeBindingImpl;
import unnamed.GatewayEventHistoryLayoutBindingImpl;
import unnamed.HouseModeBinding;
import unnamed.HotkeyInitDialogBindingImpl;
import unnamed.HotkeyItemBindingImpl;
import unnamed.HotkeyListItemUiBindingImpl;
import unnamed.HouseModeWithHotkeyFragmentBindingImpl;
import unnamed.IncomingCallLayoutBindingImpl;
import unnamed.IncomingCallRingingBindingImpl;
import unnamed.RoomProgressBinding;
import unnamed.PlayerBinding;
import unnamed.VideoPlaybackBinding;
import unnamed.LocalPlaybackFragmentBindingImpl;
import unnamed.LogUtils;
import unnamed.NewCameraListPageBindingImpl;
import unnamed.NewHomeControlInfoBindingImpl;
import unnamed.NewHomeMainPageZwaveBindingImpl;
import unnamed.OtherSettingsAwsSettingBindingImpl;
import unnamed.OtherSettingsPrivacySettingBindingImpl;
import unnamed.PartnerCameraListItemBindingImpl;
import unnamed.PartnerDirectionPage1BindingImpl;
import unnamed.PartnerDirectionPage2BindingImpl;
import unnamed.PartnerDirectionPage3BindingImpl;
import unnamed.PartnerDirectionPage4BindingImpl;
import unnamed.PartnerDirectionPage5BindingImpl;
import unnamed.PartnerDirectionPage6BindingImpl;
import unnamed.PartnerHomePageLayoutBindingImpl;
import unnamed.PartnerOtherAdminSelectBindingImpl;
import unnamed.PartnerOtherNetworkSelectBindingImpl;
import unnamed.PartnerSceneIfThanWhenBindingImpl;
import unnamed.PartnerSceneItemUiBindingImpl;
import unnamed.PartnerZwaveSceneIfThanWhenBindingImpl;
import unnamed.PopupDatePickerBindingImpl;
import unnamed.RemotePlaybackFragmentBindingImpl;
import unnamed.RemotePlaybackListLayoutBindingImpl;
import unnamed.RoomScheduleDetailBindingImpl;
import unnamed.RoomSchedulePageViewBindingImpl;
import unnamed.RoomChartBinding;
import unnamed.ScheduleSelectTimeLayoutBindingImpl;
import unnamed.ScheduleTimeItemBindingImpl;
import unnamed.SignalStrengthMeshBindingImpl;
import unnamed.CamListItemBinding;
import unnamed.UserItemBinding;
import unnamed.UsercodeSerchItemBindingImpl;
import unnamed.VendorCameraListItemUiBindingImpl;
import unnamed.VendorMainPageLayoutBindingImpl;
import unnamed.ZwaveGroupItemBinding;
import unnamed.ZwaveGroupBinding;
import unnamed.ZwaveNewGroupItemUiBindingImpl;
import unnamed.ZwaveNewInfoItemUiBindingImpl;
import unnamed.DeviceRemoveLayoutBinding;
import unnamed.ZwaveNewRoomItemUiBindingImpl;
import unnamed.RoomListBinding;
import unnamed.SceneBinding;
import unnamed.SceneFragmentBinding;

/**
 * Carries no per-instance fields; every lookup goes through the two static tables, so all
 * instances of this mapper answer every call identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are the dense indices used as case labels in
   * getDataBinder, for example R.layout.device_brand maps to 38. SparseIntArray.get returns 0 for
   * a missing key, which is why numbering starts at 1: an index of 0 is the only signal that a
   * layout belongs to no branch here. The capacity of 91 equals the number of entries put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(91);
  static {
    // Entries are listed in ascending order of layout name and numbered 1 to 91 in that order.
    // Each index must equal the case label whose tag literal names the same layout, otherwise a
    // correctly tagged view is sent to the wrong branch and rejected with
    // IllegalArgumentException.
    layoutIds.put(R.layout.abus_camera_list_item, 1);
    layoutIds.put(R.layout.abus_direction_page1, 2);
    layoutIds.put(R.layout.abus_direction_page2, 3);
    layoutIds.put(R.layout.abus_direction_page3, 4);
    layoutIds.put(R.layout.abus_direction_page4, 5);
    layoutIds.put(R.layout.abus_direction_page5, 6);
    layoutIds.put(R.layout.abus_direction_page6, 7);
    layoutIds.put(R.layout.abus_home_page_layout, 8);
    layoutIds.put(R.layout.abus_other_admin_select, 9);
    layoutIds.put(R.layout.abus_other_network_select, 10);
    layoutIds.put(R.layout.abus_scene_if_than_when, 11);
    layoutIds.put(R.layout.abus_scene_item_ui, 12);
    layoutIds.put(R.layout.abus_zwave_scene_if_than_when, 13);
    layoutIds.put(R.layout.activity_abus_camera_list, 14);
    layoutIds.put(R.layout.activity_backup_restore, 15);
    layoutIds.put(R.layout.activity_date_range_select, 16);
    layoutIds.put(R.layout.activity_house_mode_with_hotkey, 17);
    layoutIds.put(R.layout.activity_ingelec_camera_list, 18);
    layoutIds.put(R.layout.activity_ltesetting, 19);
    layoutIds.put(R.layout.activity_s2_device_adding, 20);
    layoutIds.put(R.layout.activity_sort_camera_list, 21);
    layoutIds.put(R.layout.activity_user_detail, 22);
    layoutIds.put(R.layout.activity_user_management, 23);
    layoutIds.put(R.layout.activity_zwave_reset, 24);
    layoutIds.put(R.layout.avir_extender_panel, 25);
    layoutIds.put(R.layout.calendarz_new, 26);
    layoutIds.put(R.layout.camera_group_detail_item, 27);
    layoutIds.put(R.layout.camera_group_detail_item_for_pci, 28);
    layoutIds.put(R.layout.camera_list_fragment_layout, 29);
    layoutIds.put(R.layout.camera_list_item, 30);
    layoutIds.put(R.layout.camera_list_item_for_pci, 31);
    layoutIds.put(R.layout.camera_list_layout, 32);
    layoutIds.put(R.layout.camera_list_tab_wave, 33);
    layoutIds.put(R.layout.configuration_pill_button_item, 34);
    layoutIds.put(R.layout.configuration_setting_list, 35);
    layoutIds.put(R.layout.configuration_silder_item, 36);
    layoutIds.put(R.layout.confio_main_page, 37);
    layoutIds.put(R.layout.device_brand, 38);
    layoutIds.put(R.layout.device_brand_model_select_layout, 39);
    layoutIds.put(R.layout.device_model, 40);
    layoutIds.put(R.layout.dialog_custom_layout, 41);
    layoutIds.put(R.layout.doorbell_local_playback_fragment, 42);
    layoutIds.put(R.layout.doorbell_playback_fragment, 43);
    layoutIds.put(R.layout.doorbell_playback_list, 44);
    layoutIds.put(R.layout.doorbell_playback_list_layout, 45);
    layoutIds.put(R.layout.dropbox_playback_fragment, 46);
    layoutIds.put(R.layout.event_log_item, 47);
    layoutIds.put(R.layout.fragment_camera_group_list, 48);
    layoutIds.put(R.layout.fragment_camera_group_list_for_pci, 49);
    layoutIds.put(R.layout.fragment_s2_adding, 50);
    layoutIds.put(R.layout.fragment_s2_qr_code, 51);
    layoutIds.put(R.layout.gateway_event_history_layout, 52);
    layoutIds.put(R.layout.hot_key_main, 53);
    layoutIds.put(R.layout.hotkey_init_dialog, 54);
    layoutIds.put(R.layout.hotkey_item, 55);
    layoutIds.put(R.layout.hotkey_list_item_ui, 56);
    layoutIds.put(R.layout.house_mode_with_hotkey_fragment, 57);
    layoutIds.put(R.layout.incoming_call_layout, 58);
    layoutIds.put(R.layout.incoming_call_ringing, 59);
    layoutIds.put(R.layout.ingelec_camera_list_item_ui, 60);
    layoutIds.put(R.layout.ingelec_main_page_layout, 61);
    layoutIds.put(R.layout.live_room_item_layout, 62);
    layoutIds.put(R.layout.live_video2, 63);
    layoutIds.put(R.layout.local_playback_convert_mp4, 64);
    layoutIds.put(R.layout.local_playback_fragment, 65);
    layoutIds.put(R.layout.new_camera_list_page, 66);
    layoutIds.put(R.layout.new_home_control_info, 67);
    layoutIds.put(R.layout.new_home_main_page_zwave, 68);
    layoutIds.put(R.layout.other_settings_aws_setting, 69);
    layoutIds.put(R.layout.other_settings_privacy_setting, 70);
    layoutIds.put(R.layout.popup_date_picker, 71);
    layoutIds.put(R.layout.remote_playback_fragment, 72);
    layoutIds.put(R.layout.remote_playback_list_layout, 73);
    layoutIds.put(R.layout.room_schedule_detail, 74);
    layoutIds.put(R.layout.room_schedule_page_view, 75);
    layoutIds.put(R.layout.room_sensor_chart_layout, 76);
    layoutIds.put(R.layout.schedule_select_time_layout, 77);
    layoutIds.put(R.layout.schedule_time_item, 78);
    layoutIds.put(R.layout.signal_strength_mesh, 79);
    layoutIds.put(R.layout.sort_camera_list_item, 80);
    layoutIds.put(R.layout.user_management_item, 81);
    layoutIds.put(R.layout.usercode_serch_item, 82);
    layoutIds.put(R.layout.zwave_group_item_ui, 83);
    layoutIds.put(R.layout.zwave_group_view, 84);
    layoutIds.put(R.layout.zwave_new_group_item_ui, 85);
    layoutIds.put(R.layout.zwave_new_info_item_ui, 86);
    layoutIds.put(R.layout.zwave_new_info_view, 87);
    layoutIds.put(R.layout.zwave_new_room_item_ui, 88);
    layoutIds.put(R.layout.zwave_new_room_view, 89);
    layoutIds.put(R.layout.zwave_new_scene_item_ui, 90);
    // Index 91 is the highest value; (91 - 1) / 50 gives 1, so it is handled by the second switch.
    // Any new index up to 100 still lands in that switch, while 101 would give group 2, which no
    // branch handles and which ends in a null result.
    layoutIds.put(R.layout.zwave_new_scene_view, 91);
  }

  /**
   * Returns a new binding for a view inflated from the layout with resource id layoutId. For a
   * layout in layoutIds, a null tag raises RuntimeException and a tag other than the expected
   * string raises IllegalArgumentException, so with the tables as they stand a null result only
   * comes from a layoutId that is not in layoutIds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id to the dense index, for example R.layout.event_log_item becomes 47,
    // while a layout id not registered above becomes 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Indices are never stored as 0 or below, so a positive value is the membership test. An
    // unknown layout skips straight to the final null return, so its view is not required to carry
    // a tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every branch. It may be of any type: each branch
      // compares with the literal's equals, which is false for a non-String tag, so such a tag
      // reaches the IllegalArgumentException path rather than a ClassCastException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout is reported with a plain RuntimeException before any
        // branch runs, which keeps it distinct from the IllegalArgumentException thrown when a tag
        // is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Worked split: index 1 gives (1 - 1) / 50 = 0, index 50 gives 49 / 50 = 0, index 51 gives
      // 50 / 50 = 1 and index 91 gives 90 / 50 = 1. Indices 1 to 50 therefore use this switch and
      // 51 to 91 use the next one.
      if (group == 0) {
        // Every case follows one shape: if the tag equals "layout/<name>_0" for that index, the
        // binding class listed in that case is constructed with the component and the view,
        // otherwise an IllegalArgumentException naming the expected layout and the tag actually
        // received is thrown. No case falls through, since each ends in a return or a throw.
        switch(localizedLayoutId) {
          case 1: {
            if ("layout/abus_camera_list_item_0".equals(tag)) {
              // Index 1 constructs PartnerCameraListItemBindingImpl only when the tag equals the
              // literal checked just above. The same literal is the key of the first LayoutTagMap
              // entry, so getLayoutId on this tag returns the resource id that led here.
              return new PartnerCameraListItemBindingImpl(component, view);
            }
            // The message comes from LogUtils.concatStringObject applied to the fixed text and the
            // received tag, so the report shows which tag actually arrived. A common cause is a
            // view inflated from one layout but passed in under a neighbouring layout's resource
            // id.
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_camera_list_item is invalid. Received: ", tag));
          }
          // Indices 2 to 7 cover six numbered direction pages whose tags differ only by the page
          // digit. A view inflated from page 3 but passed in with page 2's resource id reaches
          // this branch, fails the equality test and throws, instead of being given page 2's
          // binding.
          case 2: {
            if ("layout/abus_direction_page1_0".equals(tag)) {
              return new PartnerDirectionPage1BindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_direction_page1 is invalid. Received: ", tag));
          }
          case 3: {
            if ("layout/abus_direction_page2_0".equals(tag)) {
              return new PartnerDirectionPage2BindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_direction_page2 is invalid. Received: ", tag));
          }
          case 4: {
            if ("layout/abus_direction_page3_0".equals(tag)) {
              return new PartnerDirectionPage3BindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_direction_page3 is invalid. Received: ", tag));
          }
          case 5: {
            if ("layout/abus_direction_page4_0".equals(tag)) {
              return new PartnerDirectionPage4BindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_direction_page4 is invalid. Received: ", tag));
          }
          case 6: {
            if ("layout/abus_direction_page5_0".equals(tag)) {
              return new PartnerDirectionPage5BindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_direction_page5 is invalid. Received: ", tag));
          }
          case 7: {
            if ("layout/abus_direction_page6_0".equals(tag)) {
              return new PartnerDirectionPage6BindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_direction_page6 is invalid. Received: ", tag));
          }
          case 8: {
            if ("layout/abus_home_page_layout_0".equals(tag)) {
              return new PartnerHomePageLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_home_page_layout is invalid. Received: ", tag));
          }
          case 9: {
            if ("layout/abus_other_admin_select_0".equals(tag)) {
              return new PartnerOtherAdminSelectBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_other_admin_select is invalid. Received: ", tag));
          }
          case 10: {
            if ("layout/abus_other_network_select_0".equals(tag)) {
              return new PartnerOtherNetworkSelectBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_other_network_select is invalid. Received: ", tag));
          }
          case 11: {
            if ("layout/abus_scene_if_than_when_0".equals(tag)) {
              return new PartnerSceneIfThanWhenBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_scene_if_than_when is invalid. Received: ", tag));
          }
          case 12: {
            if ("layout/abus_scene_item_ui_0".equals(tag)) {
              return new PartnerSceneItemUiBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_scene_item_ui is invalid. Received: ", tag));
          }
          case 13: {
            if ("layout/abus_zwave_scene_if_than_when_0".equals(tag)) {
              return new PartnerZwaveSceneIfThanWhenBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for abus_zwave_scene_if_than_when is invalid. Received: ", tag));
          }
          // Indices 14 and 18 both bind activity-level camera list layouts, with
          // ActivityPartnerCameraListBindingImpl here and ActivityVendorCameraListBindingImpl at
          // 18. Their tags differ only in one middle word, so mixing up their resource ids fails
          // the tag check rather than constructing the other class.
          case 14: {
            if ("layout/activity_abus_camera_list_0".equals(tag)) {
              return new ActivityPartnerCameraListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_abus_camera_list is invalid. Received: ", tag));
          }
          case 15: {
            if ("layout/activity_backup_restore_0".equals(tag)) {
              return new ActivityBackupRestoreBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_backup_restore is invalid. Received: ", tag));
          }
          case 16: {
            if ("layout/activity_date_range_select_0".equals(tag)) {
              return new ActivityDateRangeSelectBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_date_range_select is invalid. Received: ", tag));
          }
          case 17: {
            if ("layout/activity_house_mode_with_hotkey_0".equals(tag)) {
              return new ActivityHouseModeWithHotkeyBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_house_mode_with_hotkey is invalid. Received: ", tag));
          }
          case 18: {
            if ("layout/activity_ingelec_camera_list_0".equals(tag)) {
              return new ActivityVendorCameraListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_ingelec_camera_list is invalid. Received: ", tag));
          }
          case 19: {
            if ("layout/activity_ltesetting_0".equals(tag)) {
              // The binding class for index 19 is LteSettingBinding, whose name does not follow
              // the layout name. The construction call and the tag check are the same as in every
              // other branch.
              return new LteSettingBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_ltesetting is invalid. Received: ", tag));
          }
          case 20: {
            if ("layout/activity_s2_device_adding_0".equals(tag)) {
              return new ActivityS2DeviceAddingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_s2_device_adding is invalid. Received: ", tag));
          }
          case 21: {
            if ("layout/activity_sort_camera_list_0".equals(tag)) {
              return new ActivitySortCameraListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_sort_camera_list is invalid. Received: ", tag));
          }
          case 22: {
            if ("layout/activity_user_detail_0".equals(tag)) {
              return new ActivityUserDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_user_detail is invalid. Received: ", tag));
          }
          case 23: {
            if ("layout/activity_user_management_0".equals(tag)) {
              // The activity layout for user management binds to UserManagementBinding2, while the
              // per-row layout at index 81 binds to UserItemBinding. Searching by class name alone
              // will not lead from one to the other.
              return new UserManagementBinding2(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_user_management is invalid. Received: ", tag));
          }
          case 24: {
            if ("layout/activity_zwave_reset_0".equals(tag)) {
              return new ActivityZwaveResetBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for activity_zwave_reset is invalid. Received: ", tag));
          }
          case 25: {
            if ("layout/avir_extender_panel_0".equals(tag)) {
              return new ExtenderPanelBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for avir_extender_panel is invalid. Received: ", tag));
          }
          case 26: {
            if ("layout/calendarz_new_0".equals(tag)) {
              return new CalendarzNewBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for calendarz_new is invalid. Received: ", tag));
          }
          case 27: {
            if ("layout/camera_group_detail_item_0".equals(tag)) {
              // Indices 27 and 28 are a plain group-detail item and its for_pci variant, bound by
              // CameraItemBinding and CameraItemBinding2. The suffix on the class name, not the
              // layout name, is what separates them.
              return new CameraItemBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for camera_group_detail_item is invalid. Received: ", tag));
          }
          case 28: {
            if ("layout/camera_group_detail_item_for_pci_0".equals(tag)) {
              return new CameraItemBinding2(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for camera_group_detail_item_for_pci is invalid. Received: ", tag));
          }
          case 29: {
            if ("layout/camera_list_fragment_layout_0".equals(tag)) {
              return new CameraListFragmentLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for camera_list_fragment_layout is invalid. Received: ", tag));
          }
          case 30: {
            if ("layout/camera_list_item_0".equals(tag)) {
              return new CameraListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for camera_list_item is invalid. Received: ", tag));
          }
          case 31: {
            if ("layout/camera_list_item_for_pci_0".equals(tag)) {
              // The for_pci camera list item at index 31 has its own binding class, separate from
              // index 30. A view from one layout passed in with the other's resource id is
              // rejected by the tag comparison.
              return new CameraListItemForPciBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for camera_list_item_for_pci is invalid. Received: ", tag));
          }
          case 32: {
            if ("layout/camera_list_layout_0".equals(tag)) {
              return new CameraListLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for camera_list_layout is invalid. Received: ", tag));
          }
          case 33: {
            if ("layout/camera_list_tab_wave_0".equals(tag)) {
              return new CameraListTabWaveBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for camera_list_tab_wave is invalid. Received: ", tag));
          }
          case 34: {
            if ("layout/configuration_pill_button_item_0".equals(tag)) {
              return new ConfigurationPillButtonItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for configuration_pill_button_item is invalid. Received: ", tag));
          }
          case 35: {
            if ("layout/configuration_setting_list_0".equals(tag)) {
              return new ConfigurationSettingListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for configuration_setting_list is invalid. Received: ", tag));
          }
          case 36: {
            if ("layout/configuration_silder_item_0".equals(tag)) {
              return new ConfigurationSilderItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for configuration_silder_item is invalid. Received: ", tag));
          }
          case 37: {
            if ("layout/confio_main_page_0".equals(tag)) {
              return new ConfigMainPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for confio_main_page is invalid. Received: ", tag));
          }
          case 38: {
            if ("layout/device_brand_0".equals(tag)) {
              return new DeviceBrandBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for device_brand is invalid. Received: ", tag));
          }
          case 39: {
            if ("layout/device_brand_model_select_layout_0".equals(tag)) {
              return new DeviceBrandModelSelectLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for device_brand_model_select_layout is invalid. Received: ", tag));
          }
          case 40: {
            if ("layout/device_model_0".equals(tag)) {
              // The device_model layout at index 40 is bound by DeviceInfoBinding, a class name
              // unrelated to the layout name, so it has to be looked up from this case.
              return new DeviceInfoBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for device_model is invalid. Received: ", tag));
          }
          case 41: {
            if ("layout/dialog_custom_layout_0".equals(tag)) {
              // The custom dialog layout at index 41 is bound by AlertDialogBinding. As with every
              // branch, the view's tag must be the exact literal above.
              return new AlertDialogBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for dialog_custom_layout is invalid. Received: ", tag));
          }
          case 42: {
            if ("layout/doorbell_local_playback_fragment_0".equals(tag)) {
              return new DoorbellLocalPlaybackFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for doorbell_local_playback_fragment is invalid. Received: ", tag));
          }
          case 43: {
            if ("layout/doorbell_playback_fragment_0".equals(tag)) {
              return new DoorbellPlaybackFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for doorbell_playback_fragment is invalid. Received: ", tag));
          }
          case 44: {
            if ("layout/doorbell_playback_list_0".equals(tag)) {
              return new DoorbellPlaybackListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for doorbell_playback_list is invalid. Received: ", tag));
          }
          case 45: {
            if ("layout/doorbell_playback_list_layout_0".equals(tag)) {
              return new DoorbellPlaybackListLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for doorbell_playback_list_layout is invalid. Received: ", tag));
          }
          case 46: {
            if ("layout/dropbox_playback_fragment_0".equals(tag)) {
              return new DropboxPlaybackFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for dropbox_playback_fragment is invalid. Received: ", tag));
          }
          case 47: {
            if ("layout/event_log_item_0".equals(tag)) {
              return new EventLogItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for event_log_item is invalid. Received: ", tag));
          }
          case 48: {
            if ("layout/fragment_camera_group_list_0".equals(tag)) {
              return new FragmentCameraGroupListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for fragment_camera_group_list is invalid. Received: ", tag));
          }
          case 49: {
            if ("layout/fragment_camera_group_list_for_pci_0".equals(tag)) {
              // Index 49 is the for_pci variant of index 48. Each variant has its own tag literal
              // and binding class, following the same pattern as indices 27/28 and 30/31.
              return new FragmentCameraGroupListForPciBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for fragment_camera_group_list_for_pci is invalid. Received: ", tag));
          }
          case 50: {
            if ("layout/fragment_s2_adding_0".equals(tag)) {
              // Index 50 is the last label in the first switch because (50 - 1) / 50 is 0. Moving
              // this case into the second switch would leave index 50 without a branch, and the
              // call would return null.
              return new FragmentS2AddingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for fragment_s2_adding is invalid. Received: ", tag));
          }
          // Every index from 1 to 50 has a case, so this default only matters if a new index in
          // that range is added to layoutIds without a case here. The method then returns null
          // instead of throwing.
          default:
            break;
        }
        // Ends the first group with null when no case matched, without going on to test the second
        // group.
        return null;
      }
      // The second group covers indices 51 to 100, of which only 51 to 91 are assigned. A new
      // layout numbered 92 would need its case added to this switch.
      if (group == 1) {
        switch(localizedLayoutId) {
          case 51: {
            if ("layout/fragment_s2_qr_code_0".equals(tag)) {
              // Index 51 is the first label in this switch because (51 - 1) / 50 is 1, which is
              // the boundary of the existing grouping rule.
              return new FragmentS2QrCodeBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for fragment_s2_qr_code is invalid. Received: ", tag));
          }
          case 52: {
            if ("layout/gateway_event_history_layout_0".equals(tag)) {
              return new GatewayEventHistoryLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for gateway_event_history_layout is invalid. Received: ", tag));
          }
          case 53: {
            if ("layout/hot_key_main_0".equals(tag)) {
              // The hot_key_main layout at index 53 is bound by HouseModeBinding, while the
              // house-mode-with-hotkey fragment at index 57 uses
              // HouseModeWithHotkeyFragmentBindingImpl. The two class names do not pair up the way
              // the layout names do.
              return new HouseModeBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for hot_key_main is invalid. Received: ", tag));
          }
          case 54: {
            if ("layout/hotkey_init_dialog_0".equals(tag)) {
              return new HotkeyInitDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for hotkey_init_dialog is invalid. Received: ", tag));
          }
          case 55: {
            if ("layout/hotkey_item_0".equals(tag)) {
              return new HotkeyItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for hotkey_item is invalid. Received: ", tag));
          }
          case 56: {
            if ("layout/hotkey_list_item_ui_0".equals(tag)) {
              return new HotkeyListItemUiBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for hotkey_list_item_ui is invalid. Received: ", tag));
          }
          case 57: {
            if ("layout/house_mode_with_hotkey_fragment_0".equals(tag)) {
              return new HouseModeWithHotkeyFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for house_mode_with_hotkey_fragment is invalid. Received: ", tag));
          }
          case 58: {
            if ("layout/incoming_call_layout_0".equals(tag)) {
              return new IncomingCallLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for incoming_call_layout is invalid. Received: ", tag));
          }
          case 59: {
            if ("layout/incoming_call_ringing_0".equals(tag)) {
              return new IncomingCallRingingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for incoming_call_ringing is invalid. Received: ", tag));
          }
          case 60: {
            if ("layout/ingelec_camera_list_item_ui_0".equals(tag)) {
              // Indices 60 and 61 are bound by VendorCameraListItemUiBindingImpl and
              // VendorMainPageLayoutBindingImpl, and their layouts share a prefix with index 18.
              // That is the only link between them that this mapper records.
              return new VendorCameraListItemUiBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for ingelec_camera_list_item_ui is invalid. Received: ", tag));
          }
          case 61: {
            if ("layout/ingelec_main_page_layout_0".equals(tag)) {
              return new VendorMainPageLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for ingelec_main_page_layout is invalid. Received: ", tag));
          }
          case 62: {
            if ("layout/live_room_item_layout_0".equals(tag)) {
              // The live room item layout at index 62 is bound by RoomProgressBinding, whose name
              // does not derive from the layout name.
              return new RoomProgressBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for live_room_item_layout is invalid. Received: ", tag));
          }
          case 63: {
            if ("layout/live_video2_0".equals(tag)) {
              // The live_video2 layout at index 63 is bound by PlayerBinding. The trailing digit
              // belongs to the layout name, and the tag literal keeps it before the "_0" suffix.
              return new PlayerBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for live_video2 is invalid. Received: ", tag));
          }
          case 64: {
            if ("layout/local_playback_convert_mp4_0".equals(tag)) {
              // Index 64 binds the MP4-conversion playback layout with VideoPlaybackBinding, while
              // index 65 binds the other local playback layout with
              // LocalPlaybackFragmentBindingImpl. The two tags differ only after the shared
              // local_playback prefix.
              return new VideoPlaybackBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for local_playback_convert_mp4 is invalid. Received: ", tag));
          }
          case 65: {
            if ("layout/local_playback_fragment_0".equals(tag)) {
              return new LocalPlaybackFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for local_playback_fragment is invalid. Received: ", tag));
          }
          case 66: {
            if ("layout/new_camera_list_page_0".equals(tag)) {
              return new NewCameraListPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for new_camera_list_page is invalid. Received: ", tag));
          }
          case 67: {
            if ("layout/new_home_control_info_0".equals(tag)) {
              return new NewHomeControlInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for new_home_control_info is invalid. Received: ", tag));
          }
          case 68: {
            if ("layout/new_home_main_page_zwave_0".equals(tag)) {
              return new NewHomeMainPageZwaveBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for new_home_main_page_zwave is invalid. Received: ", tag));
          }
          case 69: {
            if ("layout/other_settings_aws_setting_0".equals(tag)) {
              return new OtherSettingsAwsSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for other_settings_aws_setting is invalid. Received: ", tag));
          }
          case 70: {
            if ("layout/other_settings_privacy_setting_0".equals(tag)) {
              return new OtherSettingsPrivacySettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for other_settings_privacy_setting is invalid. Received: ", tag));
          }
          case 71: {
            if ("layout/popup_date_picker_0".equals(tag)) {
              return new PopupDatePickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for popup_date_picker is invalid. Received: ", tag));
          }
          case 72: {
            if ("layout/remote_playback_fragment_0".equals(tag)) {
              return new RemotePlaybackFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for remote_playback_fragment is invalid. Received: ", tag));
          }
          case 73: {
            if ("layout/remote_playback_list_layout_0".equals(tag)) {
              return new RemotePlaybackListLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for remote_playback_list_layout is invalid. Received: ", tag));
          }
          case 74: {
            if ("layout/room_schedule_detail_0".equals(tag)) {
              return new RoomScheduleDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for room_schedule_detail is invalid. Received: ", tag));
          }
          case 75: {
            if ("layout/room_schedule_page_view_0".equals(tag)) {
              return new RoomSchedulePageViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for room_schedule_page_view is invalid. Received: ", tag));
          }
          case 76: {
            if ("layout/room_sensor_chart_layout_0".equals(tag)) {
              // The room sensor chart layout at index 76 is bound by RoomChartBinding.
              return new RoomChartBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for room_sensor_chart_layout is invalid. Received: ", tag));
          }
          case 77: {
            if ("layout/schedule_select_time_layout_0".equals(tag)) {
              return new ScheduleSelectTimeLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for schedule_select_time_layout is invalid. Received: ", tag));
          }
          case 78: {
            if ("layout/schedule_time_item_0".equals(tag)) {
              return new ScheduleTimeItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for schedule_time_item is invalid. Received: ", tag));
          }
          case 79: {
            if ("layout/signal_strength_mesh_0".equals(tag)) {
              return new SignalStrengthMeshBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for signal_strength_mesh is invalid. Received: ", tag));
          }
          case 80: {
            if ("layout/sort_camera_list_item_0".equals(tag)) {
              // The sort camera list item at index 80 is bound by CamListItemBinding, while its
              // activity layout at index 21 uses ActivitySortCameraListBindingImpl.
              return new CamListItemBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for sort_camera_list_item is invalid. Received: ", tag));
          }
          case 81: {
            if ("layout/user_management_item_0".equals(tag)) {
              // The per-row user management layout at index 81 is bound by UserItemBinding, the
              // counterpart of UserManagementBinding2 at index 23.
              return new UserItemBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for user_management_item is invalid. Received: ", tag));
          }
          case 82: {
            if ("layout/usercode_serch_item_0".equals(tag)) {
              return new UsercodeSerchItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for usercode_serch_item is invalid. Received: ", tag));
          }
          case 83: {
            if ("layout/zwave_group_item_ui_0".equals(tag)) {
              // Indices 83 and 84 are the group item and the group view, bound by
              // ZwaveGroupItemBinding and ZwaveGroupBinding respectively. Index 85 is a separate
              // new-group item layout with its own Impl class.
              return new ZwaveGroupItemBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_group_item_ui is invalid. Received: ", tag));
          }
          case 84: {
            if ("layout/zwave_group_view_0".equals(tag)) {
              return new ZwaveGroupBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_group_view is invalid. Received: ", tag));
          }
          case 85: {
            if ("layout/zwave_new_group_item_ui_0".equals(tag)) {
              return new ZwaveNewGroupItemUiBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_new_group_item_ui is invalid. Received: ", tag));
          }
          case 86: {
            if ("layout/zwave_new_info_item_ui_0".equals(tag)) {
              return new ZwaveNewInfoItemUiBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_new_info_item_ui is invalid. Received: ", tag));
          }
          case 87: {
            if ("layout/zwave_new_info_view_0".equals(tag)) {
              // The info view at index 87 is bound by DeviceRemoveLayoutBinding, while the info
              // item at index 86 uses ZwaveNewInfoItemUiBindingImpl. The view and item tags differ
              // only in their last word.
              return new DeviceRemoveLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_new_info_view is invalid. Received: ", tag));
          }
          case 88: {
            if ("layout/zwave_new_room_item_ui_0".equals(tag)) {
              return new ZwaveNewRoomItemUiBindingImpl(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_new_room_item_ui is invalid. Received: ", tag));
          }
          case 89: {
            if ("layout/zwave_new_room_view_0".equals(tag)) {
              // The room view at index 89 is bound by RoomListBinding, while the room item at
              // index 88 uses ZwaveNewRoomItemUiBindingImpl.
              return new RoomListBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_new_room_view is invalid. Received: ", tag));
          }
          case 90: {
            if ("layout/zwave_new_scene_item_ui_0".equals(tag)) {
              // Indices 90 and 91 are the scene item and the scene view, bound by SceneBinding and
              // SceneFragmentBinding. Index 91 is the highest case and must match the last entry
              // of layoutIds.
              return new SceneBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_new_scene_item_ui is invalid. Received: ", tag));
          }
          case 91: {
            if ("layout/zwave_new_scene_view_0".equals(tag)) {
              return new SceneFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(LogUtils.concatStringObject("The tag for zwave_new_scene_view is invalid. Received: ", tag));
          }
          // Indices 51 to 91 all have cases, so this default is only reached if a new index from
          // 92 to 100 is registered in layoutIds without a matching case.
          default:
            break;
        }
        // Returns null for the second group when no case matched.
        return null;
      }
    }
    // Reached when layoutId is not in layoutIds, which also means the view's tag was never
    // examined. A group of 2 or higher would also end here, but no current index produces one.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It applies the same membership and tag
   * preconditions as the single-view method but constructs nothing, so every path ends in null or
   * an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before layoutIds is consulted, so views[0] below is always
    // present.
    if (views == null || views.length == 0) {
      return null;
    }
    // Unknown layout ids give null. As in the single-view method, get returns 0 for a missing key,
    // so the test is against 0 or below.
    if (layoutIds.get(layoutId) <= 0) {
      return null;
    }

    // Only the first view's tag is checked; later array elements are not read. A known layout
    // whose first view has no tag raises the same RuntimeException as the single-view method.
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // None of the 91 indices has a multi-root branch, so a known layout with a tagged first view
    // still yields null.
    return null;
  }

  /**
   * Maps a root-view tag string back to its layout resource id through LayoutTagMap, returning 0
   * for anything not registered.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before touching LayoutTagMap, so a null tag gives 0 without triggering that class's
    // static initializer.
    if (tag == null) {
      return 0;
    }
    // Lookup is by exact string. For example "layout/device_brand_0" gives R.layout.device_brand,
    // while "layout/device_brand_1" or a tag without the "layout/" prefix finds no entry.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // A missing entry gives 0 rather than unboxing null, so callers can treat 0 as "unknown tag"
    // in the same way layoutIds uses 0 as "unknown layout".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the other mappers to consult for layouts this one does not know. Each call builds a
   * fresh list holding a fresh instance, so callers may modify the returned list freely.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the data binding library's baseAdapters package; it is referenced by
    // its fully qualified name because it shares the simple name DataBinderMapperImpl with this
    // class.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested static holder for the tag-to-resource-id table. Java runs its static initializer on the
   * first access to tagToLayoutId, so the table is filled on the first getLayoutId call with a
   * non-null tag, separately from layoutIds, which is filled when the outer class initialises.
   */
  public static class LayoutTagMap {
    /**
     * An initial capacity of 91 rounds up to a table of 128 buckets with a resize threshold of 96
     * at the default load factor of 0.75. The 91 entries below therefore fit without a resize.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(91);
    static {
      // Each key is the same literal that the matching switch case compares against, and each
      // value is the same resource id used as the key in layoutIds. Renaming a layout means
      // updating the literal in both places and the resource reference in both tables.
      tagToLayoutId.put("layout/abus_camera_list_item_0", R.layout.abus_camera_list_item);
      tagToLayoutId.put("layout/abus_direction_page1_0", R.layout.abus_direction_page1);
      tagToLayoutId.put("layout/abus_direction_page2_0", R.layout.abus_direction_page2);
      tagToLayoutId.put("layout/abus_direction_page3_0", R.layout.abus_direction_page3);
      tagToLayoutId.put("layout/abus_direction_page4_0", R.layout.abus_direction_page4);
      tagToLayoutId.put("layout/abus_direction_page5_0", R.layout.abus_direction_page5);
      tagToLayoutId.put("layout/abus_direction_page6_0", R.layout.abus_direction_page6);
      tagToLayoutId.put("layout/abus_home_page_layout_0", R.layout.abus_home_page_layout);
      tagToLayoutId.put("layout/abus_other_admin_select_0", R.layout.abus_other_admin_select);
      tagToLayoutId.put("layout/abus_other_network_select_0", R.layout.abus_other_network_select);
      tagToLayoutId.put("layout/abus_scene_if_than_when_0", R.layout.abus_scene_if_than_when);
      tagToLayoutId.put("layout/abus_scene_item_ui_0", R.layout.abus_scene_item_ui);
      tagToLayoutId.put("layout/abus_zwave_scene_if_than_when_0", R.layout.abus_zwave_scene_if_than_when);
      tagToLayoutId.put("layout/activity_abus_camera_list_0", R.layout.activity_abus_camera_list);
      tagToLayoutId.put("layout/activity_backup_restore_0", R.layout.activity_backup_restore);
      tagToLayoutId.put("layout/activity_date_range_select_0", R.layout.activity_date_range_select);
      tagToLayoutId.put("layout/activity_house_mode_with_hotkey_0", R.layout.activity_house_mode_with_hotkey);
      tagToLayoutId.put("layout/activity_ingelec_camera_list_0", R.layout.activity_ingelec_camera_list);
      tagToLayoutId.put("layout/activity_ltesetting_0", R.layout.activity_ltesetting);
      tagToLayoutId.put("layout/activity_s2_device_adding_0", R.layout.activity_s2_device_adding);
      tagToLayoutId.put("layout/activity_sort_camera_list_0", R.layout.activity_sort_camera_list);
      tagToLayoutId.put("layout/activity_user_detail_0", R.layout.activity_user_detail);
      tagToLayoutId.put("layout/activity_user_management_0", R.layout.activity_user_management);
      tagToLayoutId.put("layout/activity_zwave_reset_0", R.layout.activity_zwave_reset);
      tagToLayoutId.put("layout/avir_extender_panel_0", R.layout.avir_extender_panel);
      tagToLayoutId.put("layout/calendarz_new_0", R.layout.calendarz_new);
      tagToLayoutId.put("layout/camera_group_detail_item_0", R.layout.camera_group_detail_item);
      tagToLayoutId.put("layout/camera_group_detail_item_for_pci_0", R.layout.camera_group_detail_item_for_pci);
      tagToLayoutId.put("layout/camera_list_fragment_layout_0", R.layout.camera_list_fragment_layout);
      tagToLayoutId.put("layout/camera_list_item_0", R.layout.camera_list_item);
      tagToLayoutId.put("layout/camera_list_item_for_pci_0", R.layout.camera_list_item_for_pci);
      tagToLayoutId.put("layout/camera_list_layout_0", R.layout.camera_list_layout);
      tagToLayoutId.put("layout/camera_list_tab_wave_0", R.layout.camera_list_tab_wave);
      tagToLayoutId.put("layout/configuration_pill_button_item_0", R.layout.configuration_pill_button_item);
      tagToLayoutId.put("layout/configuration_setting_list_0", R.layout.configuration_setting_list);
      tagToLayoutId.put("layout/configuration_silder_item_0", R.layout.configuration_silder_item);
      tagToLayoutId.put("layout/confio_main_page_0", R.layout.confio_main_page);
      tagToLayoutId.put("layout/device_brand_0", R.layout.device_brand);
      tagToLayoutId.put("layout/device_brand_model_select_layout_0", R.layout.device_brand_model_select_layout);
      tagToLayoutId.put("layout/device_model_0", R.layout.device_model);
      tagToLayoutId.put("layout/dialog_custom_layout_0", R.layout.dialog_custom_layout);
      tagToLayoutId.put("layout/doorbell_local_playback_fragment_0", R.layout.doorbell_local_playback_fragment);
      tagToLayoutId.put("layout/doorbell_playback_fragment_0", R.layout.doorbell_playback_fragment);
      tagToLayoutId.put("layout/doorbell_playback_list_0", R.layout.doorbell_playback_list);
      tagToLayoutId.put("layout/doorbell_playback_list_layout_0", R.layout.doorbell_playback_list_layout);
      tagToLayoutId.put("layout/dropbox_playback_fragment_0", R.layout.dropbox_playback_fragment);
      tagToLayoutId.put("layout/event_log_item_0", R.layout.event_log_item);
      tagToLayoutId.put("layout/fragment_camera_group_list_0", R.layout.fragment_camera_group_list);
      tagToLayoutId.put("layout/fragment_camera_group_list_for_pci_0", R.layout.fragment_camera_group_list_for_pci);
      tagToLayoutId.put("layout/fragment_s2_adding_0", R.layout.fragment_s2_adding);
      tagToLayoutId.put("layout/fragment_s2_qr_code_0", R.layout.fragment_s2_qr_code);
      tagToLayoutId.put("layout/gateway_event_history_layout_0", R.layout.gateway_event_history_layout);
      tagToLayoutId.put("layout/hot_key_main_0", R.layout.hot_key_main);
      tagToLayoutId.put("layout/hotkey_init_dialog_0", R.layout.hotkey_init_dialog);
      tagToLayoutId.put("layout/hotkey_item_0", R.layout.hotkey_item);
      tagToLayoutId.put("layout/hotkey_list_item_ui_0", R.layout.hotkey_list_item_ui);
      tagToLayoutId.put("layout/house_mode_with_hotkey_fragment_0", R.layout.house_mode_with_hotkey_fragment);
      tagToLayoutId.put("layout/incoming_call_layout_0", R.layout.incoming_call_layout);
      tagToLayoutId.put("layout/incoming_call_ringing_0", R.layout.incoming_call_ringing);
      tagToLayoutId.put("layout/ingelec_camera_list_item_ui_0", R.layout.ingelec_camera_list_item_ui);
      tagToLayoutId.put("layout/ingelec_main_page_layout_0", R.layout.ingelec_main_page_layout);
      tagToLayoutId.put("layout/live_room_item_layout_0", R.layout.live_room_item_layout);
      tagToLayoutId.put("layout/live_video2_0", R.layout.live_video2);
      tagToLayoutId.put("layout/local_playback_convert_mp4_0", R.layout.local_playback_convert_mp4);
      tagToLayoutId.put("layout/local_playback_fragment_0", R.layout.local_playback_fragment);
      tagToLayoutId.put("layout/new_camera_list_page_0", R.layout.new_camera_list_page);
      tagToLayoutId.put("layout/new_home_control_info_0", R.layout.new_home_control_info);
      tagToLayoutId.put("layout/new_home_main_page_zwave_0", R.layout.new_home_main_page_zwave);
      tagToLayoutId.put("layout/other_settings_aws_setting_0", R.layout.other_settings_aws_setting);
      tagToLayoutId.put("layout/other_settings_privacy_setting_0", R.layout.other_settings_privacy_setting);
      tagToLayoutId.put("layout/popup_date_picker_0", R.layout.popup_date_picker);
      tagToLayoutId.put("layout/remote_playback_fragment_0", R.layout.remote_playback_fragment);
      tagToLayoutId.put("layout/remote_playback_list_layout_0", R.layout.remote_playback_list_layout);
      tagToLayoutId.put("layout/room_schedule_detail_0", R.layout.room_schedule_detail);
      tagToLayoutId.put("layout/room_schedule_page_view_0", R.layout.room_schedule_page_view);
      tagToLayoutId.put("layout/room_sensor_chart_layout_0", R.layout.room_sensor_chart_layout);
      tagToLayoutId.put("layout/schedule_select_time_layout_0", R.layout.schedule_select_time_layout);
      tagToLayoutId.put("layout/schedule_time_item_0", R.layout.schedule_time_item);
      tagToLayoutId.put("layout/signal_strength_mesh_0", R.layout.signal_strength_mesh);
      tagToLayoutId.put("layout/sort_camera_list_item_0", R.layout.sort_camera_list_item);
      tagToLayoutId.put("layout/user_management_item_0", R.layout.user_management_item);
      tagToLayoutId.put("layout/usercode_serch_item_0", R.layout.usercode_serch_item);
      tagToLayoutId.put("layout/zwave_group_item_ui_0", R.layout.zwave_group_item_ui);
      tagToLayoutId.put("layout/zwave_group_view_0", R.layout.zwave_group_view);
      tagToLayoutId.put("layout/zwave_new_group_item_ui_0", R.layout.zwave_new_group_item_ui);
      tagToLayoutId.put("layout/zwave_new_info_item_ui_0", R.layout.zwave_new_info_item_ui);
      tagToLayoutId.put("layout/zwave_new_info_view_0", R.layout.zwave_new_info_view);
      tagToLayoutId.put("layout/zwave_new_room_item_ui_0", R.layout.zwave_new_room_item_ui);
      tagToLayoutId.put("layout/zwave_new_room_view_0", R.layout.zwave_new_room_view);
      tagToLayoutId.put("layout/zwave_new_scene_item_ui_0", R.layout.zwave_new_scene_item_ui);
      // Last of the 91 entries, matching index 91 in layoutIds and the final case of
      // getDataBinder. A tag missing from this table makes getLayoutId return 0 even though
      // getDataBinder would still accept that tag.
      tagToLayoutId.put("layout/zwave_new_scene_view_0", R.layout.zwave_new_scene_view);
    }
  }
}
