/*
 * Serializable holder for one camera's identity, credentials, push registration, capability flags,
 * versions and status values; every field is public and mutable with no logic, so callers read and
 * write the state directly.
 */
package unnamed;

import java.io.Serializable;

public class CameraData implements Serializable {

	/**
	 * Fixed at 1, so Java serialization keeps reading streams written before compatible field
	 * additions, while changing a field's type still breaks them.
	 */
	public static final long serialVersionUID = 1L;

	public String name = null;
	public String homeId = null;
	public String camId = null;
	public String password = null;
	public String[] admin_account = null;
	public String save_account = null;
	public String save_password = null;
	public String registerId;
	public String registerFCMId;
	public int save_admin = 1;
	public int push_event;
	/**
	 * Most support_* fields and several statuses default to -1 rather than 0.
	 */
	public int support_sdCard = -1;
	public int support_speaker = -1;
	public int speaker_volume = -1;
	public boolean syncSpeaker;
	public int support_night_mode = -1;
	public int mute_status = 0;
	public int live_on_off_status = -1;
	public int support_temperature = -1;
	public int support_zwave = -1;
	public int updateIcon = 1;
	public String path = null;
	public int streamingType = 0;
	public int model_id = 0;
	public int function_version = 0;
	public int function_usage = 0;
	/**
	 * Starts as a zero-filled 7-byte array, not null.
	 */
	public byte[] function_bits = new byte[7];
	public byte camColor = 0;
	public int firmware_version = 0;
	public int config_version = 0;

	public String clientModelID = null;
	public int push_resend_status = -1;

	public int support_sd_card_delete = -1;
	public int support_temperature_chart = -1;

	public int support_DropBox = -1;
	public int support_1280_800 = -1;

	public int temperature_scale_is_Celsius = 1;
	public int is_use_gallery = 0;
	public int home_alarm_status = 1;

	public int action_auto_upgrade = 0;
	public int isPrivacy = 0;

	public int support_schedule_v2 = -1;
	public int houseModeType = 0;
}
