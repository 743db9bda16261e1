package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps the list of camera ids still waiting for push registration in the Z-Wave push settings
 * file, serialized as the node map beside it is.
 */
public class NodeIdStore {
    public static final String KEY = "NEED_TO_REGISTER_CAMID_LIST";

    public static void saveCamIdList(Context context, ArrayList<String> camIds) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE).edit();
        try {
            editor.putString(KEY, DeviceUtils.serialize(camIds));
        } catch (IOException e) {
            e.getMessage();
        }
        editor.commit();
    }
}
