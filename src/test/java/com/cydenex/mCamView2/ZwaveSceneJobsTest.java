package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydenex.mCamView2.ScenePageUtils.SceneItemViewHolder;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Consumer;

import gssc.Engine;
import gssc.ZwaveGateway;
import io.realm.Realm;
import unnamed.ActionCommandSet;
import unnamed.SceneItemBinding;
import unnamed.SceneListFragment;

/** The scene jobs: the scene list, the If/Then/When editor and the time screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveSceneJobsTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        Engine.native_end();
    }

    /** The gateway with a scene "Night" selected, as the scene list leaves it (homeViewModel.selectScene), and the editor on it. */
    static ZwaveSceneIfThenWhen editorOnScene(String gw) {
        CameraInfo camera = ZwaveScreens.selectGateway(gw);
        Realm.getDefaultInstance().executeTransaction(r -> {
            SceneInfo scene = r.createObject(SceneInfo.class);
            scene.setSceneID(1);
            scene.setSceneName("Night");
            camera.realmGet$sceneInfoList().add(scene);
            r.delete(SelectedSceneInfo.class);
            r.createObject(SelectedSceneInfo.class).setSceneInfo(scene);
        });
        return Robolectric.buildActivity(ZwaveSceneIfThenWhen.class).setup().get();
    }

    /** Opens the page the parent started, acts on it and hands its result back to the parent. */
    static <T extends Activity> void pick(Activity parent, Class<T> page, Consumer<T> act) {
        Intent started = shadowOf(parent).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        T child = Robolectric.buildActivity(page, started).setup().get();
        act.accept(child);
        ZwaveScreens.until(child::isFinishing);
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the entry of the popup list named name (the scene_if_select_layout rows). */
    static void tap(View root, String name) {
        if (root.getId() == R.id.scene_node_name_text && ((TextView) root).getText().toString().startsWith(name)) {
            ((View) root.getParent()).findViewById(R.id.scene_node_button).performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), name);
        }
    }

    /** OK on the dialog showing (the trigger's or action's state, as set). */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The scene list's add -> name "Night" -> OK: the editor the list opens on the new scene. */
    static ZwaveSceneIfThenWhen newScene(SceneListFragment list) {
        NewHomeMainPage home = (NewHomeMainPage) list.getActivity();
        list.binding.emptyLayout.performClick();
        list.nodeNameEdit.setText("Night");
        ok();
        ZwaveScreens.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ZwaveSceneIfThenWhen.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** The selected gateway's home page (NewHomeMainPage) on its scene tab: the scene list. */
    static SceneListFragment sceneList() {
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        ZwaveScreens.until(home.binding.sceneTab::hasOnClickListeners);
        home.binding.sceneTab.performClick();
        ZwaveScreens.until(() -> home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof SceneListFragment);
        return (SceneListFragment) home.getFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /** The list's first row, once shown. */
    static SceneItemBinding row(SceneListFragment list) {
        RecyclerView view = list.binding.sceneList;
        ZwaveScreens.until(() -> {
            view.layout(0, 0, 1080, 1920);
            return view.findViewHolderForAdapterPosition(0) != null;
        });
        return ((SceneItemViewHolder) view.findViewHolderForAdapterPosition(0)).binding;
    }

    /** A scene the gateway keeps, named name, with one action as the editor sends it (node, room, camera value, remain, length, class, command, parameters) or none. */
    static byte[] keptScene(String gw, String name, int... action) {
        ZwaveGateway.Gateway g = ZwaveScreens.gateway.gateway(gw);
        byte[] set = new byte[23 + 32];
        set[3] = ZwaveGateway.addScene(g, name.getBytes())[28];
        set[5] = (byte) (action.length > 0 ? 1 : 0);
        for (int i = 0; i < action.length; i++) set[23 + i] = (byte) action[i];
        ZwaveGateway.setScene(g, set);
        return g.stored.get(227).get(0);
    }

    /**
     * Scene list (gateway home page, scene tab) -> name -> the editor on the new scene -> If the
     * door, Then the lamp (a plug) on, When away -> Done: the gateway keeps the scene with them (the
     * lamp's action a Binary Switch Set on), the list shows it, and run from the list it switches
     * the lamp on. The gateway has no action durations.
     */
    @Test
    public void sceneMadeInTheEditorGoesToTheGateway() {
        String gw = "GW0000401";
        ZwaveGateway.Node lamp = ZwaveDeviceJobsTest.joined(gw, 3, "Lamp", 0x25);
        ZwaveDeviceJobsTest.joined(gw, 2, "Door", 0x30).generic = 0x20; // a binary sensor
        CameraInfo camera = ZwaveScreens.selectGateway(gw);
        SceneListFragment list = sceneList();
        ZwaveSceneIfThenWhen editor = newScene(list);
        assertEquals("Night", editor.scene.sceneName.trim());
        editor.findViewById(R.id.scene_editor_if_add).performClick();
        pick(editor, ZwaveSceneIfSeleteDeviceRoomCamera.class, page -> {
            page.findViewById(R.id.zwave_device_button).performClick();
            ZwaveScreens.until(() -> page.popupWindow != null && page.popupWindow.isShowing());
            tap(page.popupWindow.getContentView(), "Door");
            ok();
        });
        editor.findViewById(R.id.scene_editor_then_add).performClick();
        pick(editor, ZwaveSceneThenSeleteDeviceRoomCamera.class, page -> {
            page.findViewById(R.id.zwave_device_button).performClick();
            ZwaveScreens.until(() -> page.popupWindow != null && page.popupWindow.isShowing());
            tap(page.popupWindow.getContentView(), "Lamp");
            ((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.switch_on_radio)).setChecked(true); // the switch's on/off dialog: on
            ok();
        });
        editor.whenButton.performClick();
        pick(editor, ZwaveSceneWhenSeletetime.class, when -> when.findViewById(R.id.when_away).performClick());
        editor.findViewById(R.id.scene_editor_done).performClick();

        java.util.List<byte[]> scenes = ZwaveScreens.gateway.gateway(gw).stored.get(227);
        ZwaveScreens.until(() -> scenes.get(0)[37] == 16); // schedule method: house mode
        byte[] kept = scenes.get(0);
        assertEquals(4, kept[38]); // away
        assertEquals(1, kept[29]); // one trigger: the door (node 2)
        assertEquals(2, kept[48]);
        assertEquals(1, kept[30]); // one action: the lamp
        assertEquals(3, kept[48 + 40]);
        assertEquals(0x25, kept[48 + 40 + 5]); // Binary Switch
        assertEquals((byte) 0xFF, kept[48 + 40 + 7]); // on
        assertEquals(1, list.binding.sceneList.getAdapter().getItemCount());

        SceneInfo saved = camera.realmGet$sceneInfoList().first(); // back on the scene tab: the scene fetched back in place of the editor's
        SceneCmdClass edited = saved.realmGet$event_cmd_Status_list().get(0);
        SceneListFragment again = sceneList();
        ZwaveScreens.until(() -> !edited.isValid() && saved.realmGet$action_cmd_Status_list().size() == 1);
        assertEquals(2, saved.realmGet$event_cmd_Status_list().get(0).getNode_id());
        assertEquals(3, saved.realmGet$action_cmd_Status_list().get(0).getNode_id());

        row(again).sceneActionButton.performClick(); // run
        ZwaveScreens.until(() -> lamp.classes.get(0x25)[0] == (byte) 0xFF);
    }

    /**
     * Then -> a curtain, a lamp and a plug, on a gateway with action durations: the curtain's level
     * dialog and the lamp's on/off dialog with "for 30 s" checked, the plug's with it unchecked, give
     * the editor each action with its duration (none for the plug).
     */
    @Test
    public void actionsKeepTheirDurations() {
        String gw = "GW0000431";
        ZwaveGateway.Node curtain = ZwaveDeviceJobsTest.joined(gw, 4, "Curtain", 0x26);
        curtain.generic = 0x11; // multilevel switch, motor control
        curtain.specific = 5;
        ZwaveDeviceJobsTest.joined(gw, 3, "Lamp", 0x25);
        ZwaveDeviceJobsTest.joined(gw, 5, "Plug", 0x25);
        CameraInfo camera = ZwaveScreens.selectGateway(gw);
        Realm.getDefaultInstance().executeTransaction(r -> camera.setFunction_bits(new byte[]{0, 0, 0, 1, 0, 0, 0})); // a gateway with action durations
        ZwaveSceneIfThenWhen editor = newScene(sceneList());
        for (String device : new String[]{"Curtain", "Lamp", "Plug"}) {
            editor.findViewById(R.id.scene_editor_then_add).performClick();
            pick(editor, ZwaveSceneThenSeleteDeviceRoomCamera.class, page -> {
                page.findViewById(R.id.zwave_device_button).performClick();
                ZwaveScreens.until(() -> page.popupWindow != null && page.popupWindow.isShowing());
                tap(page.popupWindow.getContentView(), device);
                android.app.Dialog dialog = ShadowDialog.getLatestDialog();
                if (!device.equals("Plug")) {
                    ((android.widget.CheckBox) dialog.findViewById(R.id.duration_checkbox)).setChecked(true);
                    ((TextView) dialog.findViewById(R.id.trigger_duration_edit_text)).setText("30");
                }
                ok();
            });
        }
        java.util.List<ActionCommandSet.CmdStatus> actions = editor.scene.action_cmd_Status_list;
        assertEquals(3, actions.size());
        assertEquals(4, actions.get(0).node_id);
        assertEquals(30, actions.get(0).remain_sec);
        assertEquals(3, actions.get(1).node_id);
        assertEquals(30, actions.get(1).remain_sec);
        assertEquals(5, actions.get(2).node_id);
        assertEquals(0, actions.get(2).remain_sec);
    }

    /** Then -> a curtain, OK on its level dialog, on a gateway without action durations: the editor gets the curtain's action. */
    @Test
    public void curtainActionKeptWithoutDurations() {
        String gw = "GW0000432";
        ZwaveGateway.Node curtain = ZwaveDeviceJobsTest.joined(gw, 4, "Curtain", 0x26);
        curtain.generic = 0x11; // multilevel switch, motor control
        curtain.specific = 5;
        ZwaveScreens.selectGateway(gw);
        ZwaveSceneIfThenWhen editor = newScene(sceneList());
        editor.findViewById(R.id.scene_editor_then_add).performClick();
        pick(editor, ZwaveSceneThenSeleteDeviceRoomCamera.class, page -> {
            page.findViewById(R.id.zwave_device_button).performClick();
            ZwaveScreens.until(() -> page.popupWindow != null && page.popupWindow.isShowing());
            tap(page.popupWindow.getContentView(), "Curtain");
            ok();
        });
        assertEquals(1, editor.scene.action_cmd_Status_list.size());
        assertEquals(4, editor.scene.action_cmd_Status_list.get(0).node_id);
    }

    /** Then -> camera -> SD card recording: the editor gets the camera action. */
    @Test
    public void cameraActionPickedFromTheList() {
        ZwaveScreens.selectGateway("GW0000433");
        ZwaveSceneIfThenWhen editor = newScene(sceneList());
        editor.findViewById(R.id.scene_editor_then_add).performClick();
        pick(editor, ZwaveSceneThenSeleteDeviceRoomCamera.class, page -> {
            page.findViewById(R.id.zwave_camera_button).performClick();
            ZwaveScreens.until(() -> page.popupWindow != null && page.popupWindow.isShowing());
            tap(page.popupWindow.getContentView(), page.getString(R.string.schedule_schedule_sdcard_record));
        });
        assertEquals(1, editor.scene.action_cmd_Status_list.size());
        assertEquals(1, editor.scene.action_cmd_Status_list.get(0).camera_value);
    }

    /** When -> Every day: the times picked come back to the editor (HHmm), which keeps them with the scene. */
    @Test
    public void everyDayHandsItsTimesBack() {
        ZwaveSceneIfThenWhen editor = editorOnScene("GW0000402");
        editor.whenButton.performClick();
        String[] shown = new String[2];
        pick(editor, ZwaveSceneWhenSeletetime.class, when -> {
            when.findViewById(R.id.zwave_day_button).performClick();
            pick(when, ZwaveSceneEveryDay.class, day -> {
                shown[0] = text(day.every_day_start_timehour) + text(day.every_day_start_min);
                shown[1] = text(day.every_day_end_timehour) + text(day.every_day_end_min);
                day.findViewById(R.id.every_day_cencel).performClick();
            });
        });
        ActionCommandSet stored = editor.viewModel.buildSceneData();
        assertEquals(1, stored.schedule_method);
        assertEquals(Long.parseLong(shown[0]), stored.start_time);
        assertEquals(Long.parseLong(shown[1]), stored.end_time);
    }

    /** When -> Every week: the days picked (Monday, Friday) come back to the editor, which keeps them with the scene. */
    @Test
    public void everyWeekHandsItsDaysBack() {
        ZwaveSceneIfThenWhen editor = editorOnScene("GW0000403");
        editor.whenButton.performClick();
        pick(editor, ZwaveSceneWhenSeletetime.class, when -> {
            when.findViewById(R.id.zwave_week_button).performClick();
            pick(when, ZwaveSceneEveryWeek.class, week -> {
                week.dayBox1.setChecked(true); // Monday (2)
                week.dayBox5.setChecked(true); // Friday (32)
                week.findViewById(R.id.every_day_cencel).performClick();
            });
        });
        ActionCommandSet stored = editor.viewModel.buildSceneData();
        assertEquals(2, stored.schedule_method);
        assertEquals(2 + 32, stored.time_weekday_flag);
    }

    /** When -> Fixed time: the start picked comes back to the editor (seconds since 1970). */
    @Test
    public void fixedTimeHandsItsStartBack() throws Exception {
        ZwaveSceneIfThenWhen editor = editorOnScene("GW0000404");
        editor.whenButton.performClick();
        String[] shown = new String[1];
        pick(editor, ZwaveSceneWhenSeletetime.class, when -> {
            when.findViewById(R.id.zwave_fixed_button).performClick();
            pick(when, ZwaveSceneFixedTime.class, fixed -> {
                shown[0] = text(fixed.startYearView) + "/" + text(fixed.startMonthView) + "/" + text(fixed.startDayView)
                        + " " + text(fixed.startHourView) + ":" + text(fixed.startMinuteView);
                fixed.findViewById(R.id.every_day_cencel).performClick();
            });
        });
        assertEquals(4, editor.scene.schedule_method);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).parse(shown[0]).getTime() / 1000, editor.scene.start_time);
    }

    /** Fixed time: the start wheels turned to 12 PM, then the end time and back to the start time: the start hour still shows 12. */
    @Test
    public void fixedTimeStartStaysAtNoon() {
        ZwaveSceneIfThenWhen editor = editorOnScene("GW0000406");
        editor.whenButton.performClick();
        ZwaveSceneWhenSeletetime when = Robolectric.buildActivity(ZwaveSceneWhenSeletetime.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        when.findViewById(R.id.zwave_fixed_button).performClick();
        ZwaveSceneFixedTime fixed = Robolectric.buildActivity(ZwaveSceneFixedTime.class, shadowOf(when).getNextStartedActivity()).setup().get();
        fixed.amPmWheel.setCurrentItem(1); // PM
        fixed.hourWheel.setCurrentItem(11); // "12"
        fixed.endRadio.performClick();
        fixed.startRadio.performClick();
        assertEquals("12", text(fixed.startHourView));
    }

    /** When: a house mode picked (home) comes back to the editor and is stored with the scene. */
    @Test
    public void whenTimeHandsTheHouseModeBack() {
        ZwaveSceneIfThenWhen editor = editorOnScene("GW0000405");
        editor.whenButton.performClick();
        pick(editor, ZwaveSceneWhenSeletetime.class, when -> when.findViewById(R.id.when_home).performClick());
        ActionCommandSet stored = editor.viewModel.buildSceneData();
        assertEquals(16, stored.schedule_method);
        assertEquals(1, stored.houseMode);
    }

    /** Scene list -> Edit -> the scene's remove button -> OK: the gateway keeps the scene no more, the list empties. */
    @Test
    public void sceneRemovedFromTheList() {
        String gw = "GW0000407";
        keptScene(gw, "Night");
        ZwaveScreens.selectGateway(gw);
        SceneListFragment list = sceneList();
        list.binding.editButton.performClick();
        row(list).sceneEditButton.performClick();
        ok();
        ZwaveScreens.until(() -> ZwaveScreens.gateway.gateway(gw).stored.get(227).isEmpty());
        ZwaveScreens.until(() -> list.binding.sceneList.getAdapter().getItemCount() == 0);
    }

    /** Scene list -> the scene's settings -> Rename -> a new name: the gateway keeps it, the list shows it. */
    @Test
    public void sceneRenamedFromTheList() {
        String gw = "GW0000408";
        byte[] kept = keptScene(gw, "Night");
        ZwaveScreens.selectGateway(gw);
        SceneListFragment list = sceneList();
        row(list).sceneSettingButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.room_add_bt).performClick();
        list.nodeNameEdit.setText("Evening");
        ok();
        ZwaveScreens.until(() -> new String(kept, 4, 24).startsWith("Evening\0"));
        ZwaveScreens.until(() -> text(row(list).sceneNameText).equals("Evening"));
    }

    /** Scene list -> the scene's action button: the gateway runs it, its action (the lamp on) reaching the lamp. */
    @Test
    public void sceneRunFromTheList() {
        String gw = "GW0000409";
        ZwaveGateway.Node lamp = ZwaveDeviceJobsTest.joined(gw, 3, "Lamp", 0x25);
        keptScene(gw, "Night", 3, 0, 0, 0, 3, 0x25, 1, 0xFF);
        ZwaveScreens.selectGateway(gw);
        row(sceneList()).sceneActionButton.performClick();
        ZwaveScreens.until(() -> lamp.classes.get(0x25)[0] == (byte) 0xFF);
    }

    /** Scene list -> the scene's status button: the gateway keeps the scene off, the list shows it disabled. */
    @Test
    public void sceneSwitchedOffFromTheList() {
        String gw = "GW0000410";
        byte[] kept = keptScene(gw, "Night");
        ZwaveScreens.selectGateway(gw);
        SceneListFragment list = sceneList();
        row(list).sceneStatusButton.performClick();
        ZwaveScreens.until(() -> kept[31] == 1);
        ZwaveScreens.until(() -> text(row(list).sceneStatusButton).equals(list.getString(R.string.disabled)));
    }

    /** Scene list -> the scene's alarm button: the gateway keeps the scene among those that push. */
    @Test
    public void scenePushSwitchedOnFromTheList() {
        String gw = "GW0000411";
        byte[] kept = keptScene(gw, "Night");
        ZwaveScreens.selectGateway(gw);
        row(sceneList()).sceneAlarmButton.performClick();
        ZwaveGateway.Gateway g = ZwaveScreens.gateway.gateway(gw);
        ZwaveScreens.until(() -> g.push.containsKey(0xD8));
        assertEquals(1, g.push.get(0xD8)[4]); // one scene pushes: the kept one
        assertEquals(kept[28], g.push.get(0xD8)[6]);
    }

    /** Scene list -> Edit -> remove a scene the gateway no longer keeps (dropped there since the list was read): refused, the list says the removal failed. */
    @Test
    public void sceneRemoveRefusedWhenTheGatewayHasItNoMore() {
        String gw = "GW0000412";
        keptScene(gw, "Night");
        ZwaveScreens.selectGateway(gw);
        SceneListFragment list = sceneList();
        list.binding.editButton.performClick();
        SceneItemBinding night = row(list);
        ZwaveScreens.gateway.gateway(gw).stored.get(227).clear(); // dropped at the gateway
        night.sceneEditButton.performClick();
        ok();
        ZwaveScreens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && list.getString(R.string.zwave_remove_failed)
                .equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
    }
}
