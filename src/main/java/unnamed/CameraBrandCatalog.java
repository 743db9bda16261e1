/*
 * Loads a JSON catalog of brands mapped to their models from a raw resource and serves the lists a
 * picker shows. The constructor builds the brand list. loadModels switches displayedNames to one
 * brand's sorted model keys, and filter searches whichever list displayedNames holds, so results
 * depend on which of these ran last. getPictureName turns a model's listPicName into a lowercase,
 * underscore-separated name.
 */
package unnamed;

import android.content.Context;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraBrandCatalog {
    public Context context;
    public JSONObject brandsJson;
    public ArrayList<String> brandNames;
    /**
     * Cleared and refilled in place, so a caller holding the list returned by loadModels or filter
     * sees later changes.
     */
    public ArrayList<String> displayedNames = new ArrayList();

    public CameraBrandCatalog(Context context, int i, CameraInfo cameraInfo) {
        this.context = context;
        try {
            this.brandsJson = new JSONObject(readRawResource(i));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        ArrayList arrayList = new ArrayList();
        Iterator keys = this.brandsJson.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            arrayList.add(str);
            String message = "Main Key: ------>" + str;
        }
        this.brandNames = arrayList;
        // Sorting runs before the extra entries are appended, so the other-device entry and then
        // the optional smart-start entry come after the sorted brands.
        Collections.sort(this.brandNames, String.CASE_INSENSITIVE_ORDER);
        // Five hard-coded keys are dropped here and just below; removing a key that is absent does
        // nothing.
        this.brandNames.remove("Swiid");
        this.brandNames.remove("Fermax");
        this.brandNames.remove("POPP");
        this.brandNames.remove("ABUS");
        this.brandNames.add(context.getResources().getString(R.string.other_zwave_device));
        byte[] functionBits = cameraInfo.getFunction_bits();
        // The smart-start entry is added only when the camera's function bits are non-empty and
        // bit 3 of byte 5 is set.
        if (!FunctionBitsUtil.isEmpty(functionBits) && ByteUtils.toBitSet(functionBits[5]).get(3)) {
            this.brandNames.add(context.getResources().getString(R.string.smart_start));
        }
        this.brandNames.remove("Schneider");
        setDisplayedNames(this.brandNames);
    }

    public final void setDisplayedNames(ArrayList<String> arrayList) {
        this.displayedNames.clear();
        this.displayedNames.addAll(arrayList);
    }

    public String readRawResource(int i) throws IOException {
        InputStream openRawResource = this.context.getResources().openRawResource(i);
        Writer stringWriter = new StringWriter();
        char[] cArr = new char[1024];
        try {
            // Decodes as UTF-8 in chunks of 1024 chars until read returns -1, appending each chunk
            // to the writer.
            Reader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, "UTF-8"));
            while (true) {
                int read = bufferedReader.read(cArr);
                if (read == -1) {
                    break;
                }
                stringWriter.write(cArr, 0, read);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            openRawResource.close();
        }
        openRawResource.close();
        return stringWriter.toString();
    }

    public ArrayList<String> loadModels(String str) {
        ArrayList arrayList = new ArrayList();
        try {
            // An unknown brand throws JSONException, which is swallowed, so displayedNames ends up
            // empty.
            Iterator keys = this.brandsJson.getJSONObject(str).keys();
            while (keys.hasNext()) {
                String str2 = (String) keys.next();
                arrayList.add(str2);
                String message = "data Key: ------>" + str2;
            }
        } catch (JSONException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Json parsing error: ");
            stringBuilder.append(e.getMessage());
            stringBuilder.toString();
        }
        this.displayedNames.clear();
        this.displayedNames.addAll(arrayList);
        Collections.sort(this.displayedNames, String.CASE_INSENSITIVE_ORDER);
        return this.displayedNames;
    }

    public String getPictureName(String str, String str2) {
        try {
            // Example: listPicName "Cam-1 HD/x.png" becomes "cam_1_hd_x", with hyphens, spaces and
            // slashes turned into underscores, the extension removed and the result lowercased. A
            // missing brand, model or key returns an empty string.
            return this.brandsJson.getJSONObject(str).getJSONObject(str2).getString("listPicName").replaceAll("-", "_").replaceAll(" ", "_").replaceAll("/", "_").replaceAll(".png", "").toLowerCase();
        } catch (JSONException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Json parsing error: ");
            stringBuilder.append(e.getMessage());
            stringBuilder.toString();
            return "";
        }
    }

    public ArrayList<String> filter(final String str) {
        // An empty query returns displayedNames itself and skips the other-device handling below.
        if (!str.isEmpty()) {
            ArrayList<String> arrayList = new ArrayList();
            for (String name : this.displayedNames) {
                if (name.toLowerCase().contains(str.toLowerCase())) {
                    arrayList.add(name);
                }
            }
            // Names where the query appears earlier come first
            Collections.sort(arrayList, (first, second) -> {
                String firstLower = first.toLowerCase();
                String secondLower = second.toLowerCase();
                String query = str.toLowerCase();
                int indexOf = firstLower.indexOf(query);
                int indexOf2 = secondLower.indexOf(query);
                // Example with query "ca": "Cala" (index 0) comes before "Acme Cam" (index 5).
                // Equal indexes fall back to the first lowercase characters only, and the stable
                // sort keeps full ties in list order.
                if (indexOf < indexOf2) {
                    return -1;
                }
                if (indexOf > indexOf2) {
                    return 1;
                }
                if (indexOf == indexOf2) {
                    if (firstLower.charAt(0) < secondLower.charAt(0)) {
                        return -1;
                    }
                    if (firstLower.charAt(0) > secondLower.charAt(0)) {
                        return 1;
                    }
                }
                return 0;
            });
            // The other-device entry is moved to the end of the result, and it is appended even
            // when it did not match the query.
            boolean z = false;
            for (String name : arrayList) {
                if (name.equals(this.context.getResources().getString(R.string.other_zwave_device))) {
                    z = true;
                    break;
                }
            }
            if (z) {
                arrayList.remove(this.context.getResources().getString(R.string.other_zwave_device));
            }
            arrayList.add(this.context.getResources().getString(R.string.other_zwave_device));
            return arrayList;
        }
        return this.displayedNames;
    }
}
