/*
 * Keeps app-wide shared state in one lazily created instance and manages the camList table of
 * camera records in SQLite, alongside an in-memory cache in camDataArrayList. A CameraData is
 * flattened into 28 strings in the column order of camEntryFieldsInDB for inserts and updates, and
 * is read back by column position in loadCamListFromDB2Array. That method also assigns dbHelper,
 * which the insert, update, delete and swap methods depend on. Deleting a home removes its
 * cameras' rows, recording entries and files, then empties the cache. Bitmap helpers (rounded,
 * circular, greyscale, PNG saving) and UI helpers for count labels, fonts and a privacy toggle act
 * on screens stored in its public fields.
 */
package unnamed;

import android.app.ProgressDialog;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.CameraListActivity;
import com.cydenex.mCamView2.LocalPlayBack;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields are public, so other classes may read and replace them; the methods here also reassign
 * cameraData and camDataArrayList as they run.
 */
public class ZwaveShareData implements Serializable {
	public String _TAG = "ZwaveShareData";
	public static ZwaveShareData shareData_Instance;
	/**
	 * Static, so it is shared regardless of instance; it starts as true.
	 */
	public static boolean isLocalPlayMode = true;
	public CameraListActivity cameraListActivity_obj;
	public NewHomeListPage homeListObj;
	public ZwaveMessageParser deviceData;
	public ZwaveMessageParser zData_for_live_use;
	public RoomData roomData;
	public SceneData sceneData;
	public ActionCommandSet scene_single_data;
	public ActionCommandSet scene_single_data_new;
	public CameraData cd_for_camList_item;
	public CameraData cameraData;
	/**
	 * Insertion-ordered map, so iteration follows the order in which entries were put.
	 */
	public Map<String, CameraData> home_info_map = new LinkedHashMap<String, CameraData>();
	public Map<String, String> home_info_image_path_map;
	public Map<String, Map> nodeID_map;
	public Map<String, String[]> node_info_map = new HashMap<String, String[]>();
	public Map<String, String[]> room_info_map = new HashMap<String, String[]>();
	public int totalNodeCount = 0;
	public int totalRoomCount = 0;
	public int totalSceneCount = 0;
	public int houseMode = 0;
	public HashMap<String, String> firstLocoalCamList = new HashMap<String, String>();
	public ArrayList<String> wifiEasySetupCamIdList = new ArrayList<String>();
	public ArrayList<String> needToRegisterCamIdList = new ArrayList<String>();
	public ArrayList<CameraData> camDataArrayList = new ArrayList<CameraData>();
	/**
	 * Length of CameraData.function_bits, matching the seven f_function_bits_0 to
	 * f_function_bits_6 columns and the indexes 0 to 6 read and written below.
	 */
	public int FUNCTION_BITS_SIZE = 7;
	/**
	 * Single table name; tables[0] is camList in every query here.
	 */
	public final String[] tables = { "camList" };
	/**
	 * Column order for insert and update: 28 names, paired by position with the 28 values built by
	 * toDbValues, addCamera2DB and updateCamera2DB, so reordering one side stores fields in the
	 * wrong columns.
	 */
	public final String[] camEntryFieldsInDB = { "f_HomeId", "f_camId", "f_camName", "f_password", "f_streamingType", "f_updateIcon",
			"f_saveAdmin", "f_savaAccount", "f_savaPassword", "f_registrationId", "f_push_trigger", "f_support_sdCard", "f_support_speaker",
			"f_speaker_volume", "f_function_bits_0", "f_function_bits_1", "f_function_bits_2", "f_function_bits_3", "f_function_bits_4",
			"f_function_bits_5", "f_function_bits_6", "f_temperature_scale", "f_lorex_mute_status", "f_jss_live_alarm_status", "f_modelId",
			"f_is_use_gallery", "f_home_alarm_status", "f_privacy_mode" };
	/**
	 * Same list without f_privacy_mode, 27 names.
	 */
	public final String[] camEntryFieldsInDBZ = { "f_HomeId", "f_camId", "f_camName", "f_password", "f_streamingType", "f_updateIcon", "f_saveAdmin",
			"f_savaAccount", "f_savaPassword", "f_registrationId", "f_push_trigger", "f_support_sdCard", "f_support_speaker", "f_speaker_volume",
			"f_function_bits_0", "f_function_bits_1", "f_function_bits_2", "f_function_bits_3", "f_function_bits_4", "f_function_bits_5",
			"f_function_bits_6", "f_temperature_scale", "f_lorex_mute_status", "f_jss_live_alarm_status", "f_modelId", "f_is_use_gallery",
			"f_home_alarm_status" };
	/**
	 * Schema handed to CameraDbHelper: one table with the same 28 names in the same order as
	 * camEntryFieldsInDB, which loadCamListFromDB2Array relies on when it reads columns by index.
	 */
	public String[][] v1_fieldNames = { { "f_HomeId", "f_camId", "f_camName", "f_password", "f_streamingType", "f_updateIcon", "f_saveAdmin",
			"f_savaAccount", "f_savaPassword", "f_registrationId", "f_push_trigger", "f_support_sdCard", "f_support_speaker", "f_speaker_volume",
			"f_function_bits_0", "f_function_bits_1", "f_function_bits_2", "f_function_bits_3", "f_function_bits_4", "f_function_bits_5",
			"f_function_bits_6", "f_temperature_scale", "f_lorex_mute_status", "f_jss_live_alarm_status", "f_modelId", "f_is_use_gallery",
			"f_home_alarm_status", "f_privacy_mode" } };
	/**
	 * SQLite column types and constraints for v1_fieldNames.
	 */
	public final String[][] v1_fieldTypes = { { "text", "text  PRIMARY KEY", "text", "text", "integer default 0", "integer default 1",
			"integer default 0", "text", "text", "text", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer",
			"integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer" } };
	/**
	 * Shorter column lists without f_HomeId or any later column: 13 names here, 10 in
	 * v3_fieldNames.
	 */
	public String[][] v2_fieldNames = { { "f_camId", "f_camName", "f_password", "f_streamingType", "f_updateIcon", "f_saveAdmin", "f_savaAccount",
			"f_savaPassword", "f_registrationId", "f_push_trigger", "f_support_sdCard", "f_support_speaker", "f_speaker_volume" } };
	public String[][] v3_fieldNames = { { "f_camId", "f_camName", "f_password", "f_streamingType", "f_updateIcon", "f_saveAdmin", "f_savaAccount",
			"f_savaPassword", "f_registrationId", "f_push_trigger" } };
	/**
	 * Null until loadCamListFromDB2Array assigns it; addCamera2DB, swapCamera2DB and
	 * deleteAllCamerasFromDB need it set, updateCamera2DB returns false through its
	 * NullPointerException handler when it is null, and deleteCameraFromDB checks it first.
	 */
	public CameraDbHelper dbHelper = null;
	public boolean isRefreshCalendar = false;
	public HistoryRecordData mHistoryRecordData = null;
	public String[] mRoomSensorArray = null;
	public HashMap<String, Integer> cameraPasswordStatusSet = new HashMap<String, Integer>();
	public ProgressDialog progressBar;
	/**
	 * Count labels written by updateNumberForDeviceRoomScene; each is skipped while null.
	 */
	public TextView device_txt, room_txt, scene_txt, camera_txt;
	public String connectCamID;

	/**
	 * Created on the first call; every later call returns the same object, so all callers share
	 * its lists, maps and dbHelper.
	 */
	public static ZwaveShareData instance() {
		if (shareData_Instance == null) {
			shareData_Instance = new ZwaveShareData();
		}
		return shareData_Instance;
	}

	/**
	 * Inserts one row built from newCamera and returns true on success; a failed insert, such as a
	 * second row with the same f_camId primary key, shows a dialog naming the existing camera and
	 * returns false.
	 */
	public boolean addCamera2DB(Context context, CameraData newCamera) {

		long lRows = -1;

		// Missing function bits become seven zero bytes so indexes 0 to 6 below can be read; the
		// camera object keeps the new array.
		if (newCamera.function_bits == null)
			newCamera.function_bits = new byte[FUNCTION_BITS_SIZE];
		String[] camEntryValues = { newCamera.homeId, newCamera.camId, newCamera.name, newCamera.password,
				Integer.toString(newCamera.streamingType), Integer.toString(newCamera.updateIcon), Integer.toString(newCamera.save_admin),
				newCamera.save_account, newCamera.save_password, newCamera.registerId, Integer.toString(newCamera.push_event),
				Integer.toString(newCamera.support_sdCard), Integer.toString(newCamera.support_speaker),
				Integer.toString(newCamera.speaker_volume), Integer.toString((int) newCamera.function_bits[0]),
				Integer.toString((int) newCamera.function_bits[1]), Integer.toString((int) newCamera.function_bits[2]),
				Integer.toString((int) newCamera.function_bits[3]), Integer.toString((int) newCamera.function_bits[4]),
				Integer.toString((int) newCamera.function_bits[5]), Integer.toString((int) newCamera.function_bits[6]),
				Integer.toString(newCamera.temperature_scale_is_Celsius), Integer.toString(newCamera.mute_status),
				Integer.toString(newCamera.live_on_off_status), Integer.toString(newCamera.model_id), Integer.toString(newCamera.is_use_gallery),
				Integer.toString(newCamera.home_alarm_status),
				Integer.toString(newCamera.isPrivacy) };
		String camID = newCamera.camId;
		String[] valuesToQuery = {"*"};
		// Opened before the insert so that, if the insert fails, the rows can be scanned for the
		// camera that already holds this camId.
		Cursor camCursor_role = dbHelper.query(tables[0], valuesToQuery, null, null, null, null, null); // SELECT * from camList

		String reg_id = newCamera.registerId;
		if (reg_id != null) {
			newCamera.registerId = reg_id;
			LogUtils.concatTwoStrings("add_ c2dm_registerid ==", reg_id);
		}

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			for (int i = 0; i < camEntryFieldsInDB.length; i++) {
				values.put(camEntryFieldsInDB[i], camEntryValues[i]);
			}
			// insertOrThrow reports failure, including a primary-key conflict on f_camId, as an
			// SQLException that lands in the handler below.
			lRows = db.insertOrThrow(tables[0], null, values);

		} catch (SQLException e) { // open up an alert dialog to notice the
									// user that the camId exists
			String explsg = LogUtils.newBuilderFrom("Exception, ").append(e.toString()).toString();
			String msg = null;
			// Exact, case-sensitive match on column 1 (f_camId); msg stays null when no row
			// matches, and string concatenation then shows "(null)" in the dialog.
			while (camCursor_role.moveToNext()) {
				String camId = camCursor_role.getString(1);
				String name = camCursor_role.getString(2);
				if (camID.equals(camId))
					msg = name;
			}
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(context.getText(R.string.addcam_camid_already_exists).toString() + "(" + msg + ")");
			b.setCancelable(false);
			b.setPositiveButton(R.string.ok, null);
			AlertDialog a = b.create();
			// The dialog is built in every case but shown only when the camera is not its own home
			// entry (camId different from homeId); false is returned either way.
			if (!newCamera.camId.equals(newCamera.homeId))
				a.show();
			return false;
		}

		// notice the user that adding the camera failed
		if (0 > lRows) {
			Toast.makeText(context, R.string.addcam_add_camera_failed, Toast.LENGTH_SHORT).show();

			return false;
		}

		return true;
	}

	/**************************************************************
	 * Camera Data Access
	 **************************************************************/

	public boolean deleteAllCamerasFromDB() { // delete all cameras from
												// database.
		int numOfRowsDeleted = -1;

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// The where clause "1" is true for every row, so all rows are removed and their count
			// is returned.
			numOfRowsDeleted = db.delete(tables[0], "1", null);
		} catch (SQLException e) {
			e.toString();
			numOfRowsDeleted = -1;
		}

		// Three outcomes: one or more rows removed gives the success toast and true; zero rows (an
		// empty table) gives the no-row toast and false; -1 from the SQLException handler gives
		// the failure toast and false. homeListObj must be set, as it is the toast's context.
		if (1 <= numOfRowsDeleted) {
			Toast.makeText(homeListObj, R.string.delcam_delete_camera_success, Toast.LENGTH_SHORT).show();
			return true;
		} else if (0 <= numOfRowsDeleted) {
			Toast.makeText(homeListObj, "What? No row has been deleted!", Toast.LENGTH_SHORT).show();
			return false;

		} else {
			Toast.makeText(homeListObj, R.string.delcam_delete_camera_failed, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Deletes the row whose f_camId equals camId exactly (case-sensitive, unlike the cache
	 * lookups); returns true only when a row was removed, and false when dbHelper is unset,
	 * nothing matched, or SQLite threw.
	 */
	public boolean deleteCameraFromDB(String camId) { // delete a specified
														// camera from database
														// by its camId.

		int numOfRowsDeleted = -1;

		if (null == dbHelper) {

			return false;
		}

		String sWhere = "f_camId=?";
		String[] wArgs = new String[] { camId };

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			numOfRowsDeleted = db.delete(tables[0], sWhere, wArgs);
		} catch (SQLException e) {
			e.toString();
			numOfRowsDeleted = -1;
		}

		if (1 <= numOfRowsDeleted) { // look up the camera's file in the files directory
			File f = homeListObj.getFileStreamPath(camId);
			return true;
		}

		return false;

	}

	/**
	 * Exchanges the full stored records of two cameras, camId included, so each row ends up
	 * holding the other camera's data.
	 */
	public void swapCamera2DB(CameraData VieworChangeCamera, CameraData VieworChangedCamera) {
		// exchange the stored entries of the two cameras

		String orignal_swap[] = new String[1];
		String change_swap[] = new String[1];
		String view_swap[] = new String[1];
		String changed_swap[] = new String[1];
		orignal_swap[0] = "origin";
		change_swap[0] = "swap";
		view_swap[0] = VieworChangeCamera.camId;
		changed_swap[0] = VieworChangedCamera.camId;

		// Both value arrays come from the in-memory objects before any update runs, so the rows
		// receive the cached data, not what was stored.
		String origin_camEntryValues[] = toDbValues(VieworChangeCamera);
		String change_camEntryValues[] = toDbValues(VieworChangedCamera);
		String sWhere_view = "f_camId=?";
		String sWhere_changed = "f_camId=?";

		// Each update rewrites every column, f_camId included, so a row first takes on a placeholder
		// id and then the other camera's id along with its data; the four steps run in this order
		// and are not wrapped in a transaction.
		try {
			String swap_camEntryValues[] = change_camEntryValues.clone();
			swap_camEntryValues[1] = change_swap[0];
			String temp_origin_camEntryValues[] = origin_camEntryValues.clone();
			temp_origin_camEntryValues[1] = orignal_swap[0];
			// f_camId is the primary key, so row A cannot take id B while row B still exists.
			// Trace for cameras A and B: row A becomes B's data under "swap"; row B becomes A's
			// data under "origin"; row "origin" then gets A's data with id A; row "swap" gets B's
			// data with id B.
			dbHelper.update(tables[0], camEntryFieldsInDB, swap_camEntryValues, sWhere_view, view_swap);
			dbHelper.update(tables[0], camEntryFieldsInDB, temp_origin_camEntryValues, sWhere_changed, changed_swap);
			dbHelper.update(tables[0], camEntryFieldsInDB, origin_camEntryValues, sWhere_view, orignal_swap);
			dbHelper.update(tables[0], camEntryFieldsInDB, change_camEntryValues, sWhere_view, change_swap);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rewrites the row whose f_camId is camId with every field of newCameraData, then copies the
	 * same values into the cached CameraData found by that old id. If newCameraData.camId differs,
	 * the row and the cached entry are renamed. Returns false on an SQLException, a
	 * NullPointerException or a negative count; otherwise true, even when no cached entry matched.
	 */
	public boolean updateCamera2DB(String camId, CameraData newCameraData) {
		String[] camEntryValues = { newCameraData.homeId, newCameraData.camId, newCameraData.name, newCameraData.password,
				Integer.toString(newCameraData.streamingType), Integer.toString(newCameraData.updateIcon),
				Integer.toString(newCameraData.save_admin), newCameraData.save_account, newCameraData.save_password,
				newCameraData.registerId, Integer.toString(newCameraData.push_event), Integer.toString(newCameraData.support_sdCard),
				Integer.toString(newCameraData.support_speaker), Integer.toString(newCameraData.speaker_volume),
				Integer.toString((int) newCameraData.function_bits[0]), Integer.toString((int) newCameraData.function_bits[1]),
				Integer.toString((int) newCameraData.function_bits[2]), Integer.toString((int) newCameraData.function_bits[3]),
				Integer.toString((int) newCameraData.function_bits[4]), Integer.toString((int) newCameraData.function_bits[5]),
				Integer.toString((int) newCameraData.function_bits[6]), Integer.toString(newCameraData.temperature_scale_is_Celsius),
				Integer.toString(newCameraData.mute_status), Integer.toString(newCameraData.live_on_off_status),
				Integer.toString(newCameraData.model_id), Integer.toString(newCameraData.is_use_gallery),
				Integer.toString(newCameraData.home_alarm_status),
				Integer.toString(newCameraData.isPrivacy) };
		int lRows = -1;

		String sWhere = "f_camId=?";
		String[] wArgs = new String[] { camId };

		try {
			lRows = dbHelper.update(tables[0], camEntryFieldsInDB, camEntryValues, sWhere, wArgs);
		} catch (SQLException e) {
			String str = LogUtils.newBuilderFrom("Exception, ").append(e.toString()).toString();
			return false;
		} catch (NullPointerException nullEx) {
			return false;
		}

		if (0 > lRows) {
			return false;
		}

		CameraData destCam = null;
		try {
			// Lookup is case-insensitive and uses the old id; an exception from it leaves destCam
			// null, so only the database changes.
			destCam = this.actionOnCameraDataByCamID(camId, 0); // find the cached camera
		} catch (Exception e) {
			e.toString();
		}

		if (null != destCam) {
			destCam.homeId = newCameraData.homeId;
			destCam.name = newCameraData.name;
			destCam.camId = newCameraData.camId;
			destCam.password = newCameraData.password;
			destCam.streamingType = newCameraData.streamingType;
			destCam.updateIcon = newCameraData.updateIcon;
			destCam.save_admin = newCameraData.save_admin;
			destCam.save_account = newCameraData.save_account;
			destCam.save_password = newCameraData.save_password;
			destCam.registerId = newCameraData.registerId;
			destCam.support_sdCard = newCameraData.support_sdCard;
			destCam.support_speaker = newCameraData.support_speaker;
			// support_zwave has no column, so this copy exists only in the cache.
			destCam.support_zwave = newCameraData.support_zwave;
			// An empty or null registration id in the cache is replaced by
			// SplashScreen.pushToken; the database keeps the value that was passed in.
			if (destCam.registerId == null || destCam.registerId.equals("")) {
				destCam.registerId = SplashScreen.pushToken;
			}
			destCam.push_event = newCameraData.push_event;
			destCam.speaker_volume = newCameraData.speaker_volume;
			// All seven bytes are copied only when byte 0 is non-zero. Example: a new array
			// {0,5,0,0,0,0,0} leaves the cached bits unchanged, although the database row already
			// took those values.
			if (newCameraData.function_bits[0] != 0) {
				destCam.function_bits[0] = newCameraData.function_bits[0];
				destCam.function_bits[1] = newCameraData.function_bits[1];
				destCam.function_bits[2] = newCameraData.function_bits[2];
				destCam.function_bits[3] = newCameraData.function_bits[3];
				destCam.function_bits[4] = newCameraData.function_bits[4];
				destCam.function_bits[5] = newCameraData.function_bits[5];
				destCam.function_bits[6] = newCameraData.function_bits[6];
			}
			destCam.temperature_scale_is_Celsius = newCameraData.temperature_scale_is_Celsius;
			destCam.mute_status = newCameraData.mute_status;
			destCam.live_on_off_status = newCameraData.live_on_off_status;
			destCam.model_id = newCameraData.model_id;
			destCam.is_use_gallery = newCameraData.is_use_gallery;
			destCam.home_alarm_status = newCameraData.home_alarm_status;
			destCam.isPrivacy = newCameraData.isPrivacy;
		}

		return true;
	}

	/**
	 * Find a camera with a given camId from the cached cam list
	 * 
	 * @param camId
	 *            The camId (case-insensitive) whose relative camera data to be
	 *            operated on.
	 * @param operation
	 *            : actions to operate specified camera data: 0 = find an
	 *            existing camera, 1 = delete an existing camera, 2 = clean the
	 *            cached cam list
	 * @throws Exception
	 */
	public CameraData actionOnCameraDataByCamID(String camId, int operation) throws Exception {

		// Operation 2 empties the whole cached list whatever camId is.
		if (2 == operation) {
			this.camDataArrayList.clear();
			return null;
		}

		for (CameraData cam : this.camDataArrayList) {
			// Case-insensitive match; the first camera that matches decides the result.
			if (cam.camId.equalsIgnoreCase(camId)) {
				switch (operation) {
				case 0: // find
					return cam;
				case 1: // delete camera from the array list
					// Returning right after remove stops the for-each before it advances, which
					// would otherwise throw ConcurrentModificationException.
					this.camDataArrayList.remove(cam);
					return null;
				default:
					// handle the unknown operation
					String errMsg = "Unknown operation " + operation + ". in actionOnCameraDataByCamID";
					break;
				}
				// Reached only by an unknown operation value, which then behaves like a find.
				return cam;
			}
		} // end for

		// no camera with given camId found
		if (1 == operation) {
			throw new Exception("camera data not found. nothing to delete");
		}
		return null;
	}

	/**
	 * Int fields become decimal text and each function byte is widened to int first, so a byte
	 * 0xFF is stored as "-1". function_bits must hold at least seven entries.
	 */
	public final String[] toDbValues(CameraData cam) {
		String[] camDataValues = { cam.homeId, cam.camId, cam.name, cam.password, Integer.toString(cam.streamingType),
				Integer.toString(cam.updateIcon), Integer.toString(cam.save_admin), cam.save_account, cam.save_password, cam.registerId,
				Integer.toString(cam.push_event), Integer.toString(cam.support_sdCard), Integer.toString(cam.support_speaker),
				Integer.toString(cam.speaker_volume), Integer.toString((int) cam.function_bits[0]),
				Integer.toString((int) cam.function_bits[1]), Integer.toString((int) cam.function_bits[2]),
				Integer.toString((int) cam.function_bits[3]), Integer.toString((int) cam.function_bits[4]),
				Integer.toString((int) cam.function_bits[5]), Integer.toString((int) cam.function_bits[6]),
				Integer.toString(cam.temperature_scale_is_Celsius), Integer.toString(cam.mute_status),
				Integer.toString(cam.live_on_off_status), Integer.toString(cam.model_id), Integer.toString(cam.is_use_gallery),
				Integer.toString(cam.home_alarm_status),
				Integer.toString(cam.isPrivacy) };
		return camDataValues;
	}

	/**
	 * Opens or creates mCamView.db at version 1 with the v1 schema, stores the helper in dbHelper
	 * for the other database methods, then scans every camList row for camID. The CameraData it
	 * returns is not added to camDataArrayList.
	 */
	public CameraData loadCamListFromDB2Array(Context con, String camID) {

		String[] columns = { "*" };

		// A new helper replaces any earlier one on each call.
		this.dbHelper = new CameraDbHelper(con, "mCamView.db", null, 1, tables, v1_fieldNames, v1_fieldTypes);

		Cursor camCursor = dbHelper.query(tables[0], columns, null, null, null, null, null); // SELECT
																								// *
																								// from
																								// camList

		String explsg = LogUtils.newBuilderFrom("Jordan-initCamList db count =").append(camCursor.getCount()).toString();

		ArrayList<CameraData> items = new ArrayList<CameraData>();
		CameraData cd = null;
		cd = new CameraData();
		// Columns are read by position, which assumes the v1_fieldNames order (0 = f_HomeId, 1 =
		// f_camId, ...). Column 27 is f_privacy_mode.
		while (camCursor.moveToNext()) {
			// Matching is exact and case-sensitive, unlike actionOnCameraDataByCamID. When no row
			// matches, an empty CameraData is returned, never null.
			if (camCursor.getString(1).equals(camID)) {
				cd.homeId = camCursor.getString(0);
				cd.camId = camCursor.getString(1);
				cd.name = camCursor.getString(2);
				cd.password = camCursor.getString(3);
				cd.streamingType = camCursor.getInt(4);
				cd.updateIcon = camCursor.getInt(5);
				cd.save_admin = camCursor.getInt(6);
				cd.save_account = camCursor.getString(7);
				cd.save_password = camCursor.getString(8);
				cd.registerId = camCursor.getString(9);
				cd.push_event = camCursor.getInt(10);
				cd.support_sdCard = camCursor.getInt(11);
				cd.support_speaker = camCursor.getInt(12);
				cd.speaker_volume = camCursor.getInt(13);
				cd.function_bits = new byte[FUNCTION_BITS_SIZE];
				// Each value is narrowed back to a byte, the inverse of toDbValues: a stored -1
				// becomes 0xFF.
				cd.function_bits[0] = (byte) camCursor.getInt(14);
				cd.function_bits[1] = (byte) camCursor.getInt(15);
				cd.function_bits[2] = (byte) camCursor.getInt(16);
				cd.function_bits[3] = (byte) camCursor.getInt(17);
				cd.function_bits[4] = (byte) camCursor.getInt(18);
				cd.function_bits[5] = (byte) camCursor.getInt(19);
				cd.function_bits[6] = (byte) camCursor.getInt(20);
				cd.temperature_scale_is_Celsius = camCursor.getInt(21);
				cd.mute_status = camCursor.getInt(22);
				cd.live_on_off_status = camCursor.getInt(23);
				cd.model_id = camCursor.getInt(24);
				cd.is_use_gallery = camCursor.getInt(25);
				cd.home_alarm_status = camCursor.getInt(26);
				cd.isPrivacy = camCursor.getInt(27);
				// path names the file called camId in the app's private files directory;
				// getFileStreamPath gives that location whether or not the file exists.
				cd.path = con.getFileStreamPath(cd.camId).toString();
			}
		}

		return cd;

	}

	/**
	 * Writes the shared NewHomeMainPage.cachedBitmap to path as PNG, creating or overwriting the
	 * file; PNG is lossless, so the quality value 100 has no effect. Errors, including a null
	 * cachedBitmap, are printed and swallowed.
	 */
	public void saveBitmap(String path) {
		File f = new File(path);
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
			NewHomeMainPage.cachedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Same as the overload above, but for the bitmap passed in.
	 */
	public void saveBitmap(String path, Bitmap bm) {
		File f = new File(path);
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void deleteCameraListAndHome(String HomeId) {
		// remove all cam under the home
		int size = this.camDataArrayList.size();
		// Deletes the database row of each cached camera whose homeId matches (case-insensitive),
		// except the home's own entry whose camId equals HomeId; that row is deleted after the
		// recordings. The loop also overwrites the shared cameraData field.
		for (int i = 0; i < size; i++) {
			cameraData = this.camDataArrayList.get(i);
			if (null != cameraData) {
				if (cameraData.homeId.equalsIgnoreCase(HomeId)) {
					if (!(cameraData.camId.equalsIgnoreCase(HomeId))) {
						deleteCameraFromDB(cameraData.camId);
					}
				}
			}
		}
		deleteCameraLocalFiles(HomeId);
		deleteCameraFromDB(HomeId); // clear the home cam from DB
		// next clear the camera local file
		LocalPlayBack.hasRecordings(HomeId);
		// nodeID_map must already be set; removing a key it lacks does nothing.
		nodeID_map.remove(HomeId);
		// Runs while camDataArrayList still holds the home's cameras, because getCameraListForHome
		// reads that list; it repeats the row deletion and also clears each camera's recordings
		// and file.
		removeAllCamUnderHome(HomeId);
		File remove = homeListObj.getFileStreamPath(HomeId);
		if (remove.exists())
			FileUtil.deleteFile(remove);
		// The cache is replaced by an empty list, dropping the cameras of every home, not only
		// this one.
		camDataArrayList = new ArrayList<CameraData>();
	}

	/**
	 * Deletes recording rows in Recording_all_info.db (schema version 3) whose CamId matches
	 * either a seven-character slice of camId or the whole camId; SQLite errors are ignored.
	 */
	public void deleteCameraLocalFiles(String camId) {

		final String[] iDB_TABLE_NAME = { "Recording_info_db", };
		final String[][] iDB_FIELD_NAMES = {

		{ "ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264" } };
		final String[][] iDB_FIELD_TYPES = {
				{ "INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER" }, };
		// open the recording database (history) associated with the cameras
		RecordingDbHelper recordingDBHelper = new RecordingDbHelper(homeListObj.getApplicationContext(), "Recording_all_info.db", null, 3,
				iDB_TABLE_NAME, iDB_FIELD_NAMES, iDB_FIELD_TYPES);
		String sWhere = "CamId =?";

		// try to delete one by one
		String[] wArgs = new String[] { camId.substring(2, 9) };

		try {
			recordingDBHelper.delete(iDB_TABLE_NAME[0], sWhere, wArgs);
		} catch (SQLException e) {
			e.toString();
		}

		wArgs = new String[] { camId };

		try {
			recordingDBHelper.delete(iDB_TABLE_NAME[0], sWhere, wArgs);
		} catch (SQLException e) {
			e.toString();
		}

	}

	public void removeAllCamUnderHome(String HomeId) {
		// The list comes from the cache, so cameras missing from camDataArrayList are left alone.
		ArrayList<CameraData> items = getCameraListForHome(HomeId);
		if (items.size() > 0) {
			for (CameraData cameraInfo : items) {
				deleteCameraFromDB(cameraInfo.camId);
				LocalPlayBack.hasRecordings(cameraInfo.camId);
				deleteCameraLocalFiles(cameraInfo.camId);
				// Removes the file named camId under the app's files directory when it exists.
				File removeCamFile = new File("/data/data/" + homeListObj.getPackageName() + "/files/" + cameraInfo.camId);
				if (removeCamFile.exists())
					removeCamFile.delete();
			}
		}
	}

	/**
	 * Filters the cache by homeId, case-insensitive; the returned list holds the same objects, and
	 * the shared cameraData field ends as the last item visited.
	 */
	public ArrayList<CameraData> getCameraListForHome(String homeId) {
		ArrayList<CameraData> items = new ArrayList<CameraData>();
		int size = this.camDataArrayList.size();
		for (int i = 0; i < size; i++) {
			cameraData = this.camDataArrayList.get(i);
			if (cameraData.homeId.equalsIgnoreCase(homeId)) {

				items.add(cameraData);
			}
		}
		return items;

	}

	/**
	 * Same filter as getCameraListForHome, also building a homeId and camId log string for each
	 * cached entry.
	 */
	public ArrayList<CameraData> getCameraListForEventHistory(String homeId) {
		ArrayList<CameraData> items = new ArrayList<CameraData>();
		int size = this.camDataArrayList.size();
		for (int i = 0; i < size; i++) {
			cameraData = this.camDataArrayList.get(i);
			String explsg = LogUtils.newBuilderFrom("homeId = ").append(cameraData.homeId).append("  camId = ").append(cameraData.camId)
					.toString();
			if (cameraData.homeId.equalsIgnoreCase(homeId)) {

				items.add(cameraData);
			}

		}
		return items;

	}

	/**
	 * Returns a same-size copy with corners rounded to a 36-pixel radius and transparent outside
	 * them. A filled rounded rectangle is drawn first; SRC_IN then keeps source pixels only where
	 * that shape lies, so its own colour never shows.
	 */
	public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 36;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 设置图片为圆形
	 */
	public Bitmap getCircleBitmap(Bitmap bm) {
		// Same masking with an oval: a square bitmap gives a circle, a wider one an ellipse.
		Bitmap newBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(Color.RED);
		canvas.drawOval(rectF, paint);// 画圆

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bm, rect, rect, paint);// 画图
		return newBitmap;
	}

	/**
	 * Weights 0.2126, 0.7152 and 0.0722 for red, green and blue are the ITU-R BT.709 luma
	 * coefficients. Example: opaque red 0xFFFF0000 gives 255 × 0.2126 = 54.2, truncated to 54
	 * (0x36), so the pixel becomes 0xFF363636.
	 */
	public Bitmap convertGreyImg(Bitmap img) {
		int width = img.getWidth(); // 获取位图的宽
		int height = img.getHeight(); // 获取位图的高
		int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组
		img.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int grey = pixels[width * i + j];
				int alpha = ((grey >> 24) & 0xFF) << 24; // keep the pixel's own alpha
				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);
				grey = (int) ((double) blue * 0.0722 + ((double) green * 0.7152 + (double) red * 0.2126));
				// The weights sum to 1, so grey stays within 0 to 255 and the shifts never spill
				// into the alpha byte.
				grey = alpha | (grey << 16) | (grey << 8) | grey;
				pixels[width * i + j] = grey;
			}
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		result.setHasAlpha(true);
		return result;
	}

	/**
	 * Set the font of all text related components in a view group. This
	 * includes the descendant view group components.
	 * 
	 * @param layout
	 *            The view group whose font is to apply
	 * @param face
	 *            The typeface to use
	 */
	public void setFont(ViewGroup layout, Typeface face) {
		int count = layout.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = layout.getChildAt(i);
			// EditText and Button are TextView subclasses, so the cast holds for all three; other
			// views that are not groups stay unchanged.
			if (child instanceof TextView || child instanceof EditText || child instanceof Button) {
				((TextView) child).setTypeface(face);
			} else if (child instanceof ViewGroup) {
				// recursive call for descendant view group
				setFont((ViewGroup) child, face);
			}
		}
	}

	public HistoryRecordData getHistoryRecordData() {
		return mHistoryRecordData;
	}

	public void setHistoryRecordData(HistoryRecordData historyRecordData) {
		this.mHistoryRecordData = historyRecordData;
	}

	public String[] getRoomSensorArray() {
		return mRoomSensorArray;
	}

	public void setRoomSensorArray(String[] roomsensorarray) {
		this.mRoomSensorArray = roomsensorarray;
	}

	/**
	 * Any other state value changes nothing, and value is shown as plain decimal text.
	 */
	public void updateNumberForDeviceRoomScene(int state, int value) {
		// 0:camera, 1 Device, 2 Room, 3 Scene
		switch (state) {
		case 0:
			if (null != camera_txt) {
				camera_txt.setText(value + "");
			}
			break;
		case 1:
			if (null != device_txt) {
				device_txt.setText(value + "");
			}
			break;
		case 2:
			if (null != room_txt) {
				room_txt.setText(value + "");
			}
			break;
		case 3:
			if (null != scene_txt) {
				scene_txt.setText(value + "");
			}
			break;
		}

	}

	/**
	 * When camInfo matches the selected camera (case-insensitive), the selected copy takes
	 * camInfo.isPrivacy and the toggle is redrawn; otherwise, or when nothing is selected,
	 * updatePushedCamera gets the camId. Nothing happens while cameraListActivity_obj is null.
	 */
	public void updatePrivacyBtnState(CameraData camInfo) {
		try {
			if (null != this.cameraListActivity_obj && null != this.cameraListActivity_obj.selectedCD) {
				if (camInfo.camId.equalsIgnoreCase(this.cameraListActivity_obj.selectedCD.camId)) {
					String errmsg = "update privacy CamID = " + this.cameraListActivity_obj.selectedCD.camId;
					this.cameraListActivity_obj.selectedCD.isPrivacy = camInfo.isPrivacy;
					this.cameraListActivity_obj.refreshPrivacyToggle();
				}else if(null != this.cameraListActivity_obj) {
					this.cameraListActivity_obj.updatePushedCamera(camInfo.camId);
				}
			}else if(null != this.cameraListActivity_obj) {
				this.cameraListActivity_obj.updatePushedCamera(camInfo.camId);
			}
		} catch (NullPointerException e) {
			e.toString();
		}
	}
}
