package unnamed;

import android.content.Context;

import com.cydenex.viewmodel.models.CameraInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The brands and models of devices that can be added, read from a JSON resource of the form
 * { brand: { model: { "listPicName": ..., ... } } }. items is the list shown: the brands, or those
 * a search matches.
 */
public class ModelRepository {
    public final CameraInfo camera;
    public JSONObject brandData = new JSONObject();
    public ArrayList<String> source = new ArrayList<>();
    public ArrayList<String> items = new ArrayList<>();

    public ModelRepository(Context context, int rawId, CameraInfo camera) {
        this.camera = camera;
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            brandData = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        loadBrands(brandData);
    }

    public void loadBrands(JSONObject data) {
        source = keys(data);
        rebuild(source);
    }

    public void rebuild(ArrayList<String> list) {
        items = new ArrayList<>(list);
    }

    /** The brands whose name holds text, case aside. */
    public ArrayList<String> filter(String text) {
        items = new ArrayList<>();
        for (String brand : source) {
            if (brand.toLowerCase().contains(text.toLowerCase())) items.add(brand);
        }
        return items;
    }

    public ArrayList<String> getModelsOfBrand(String brand) {
        return keys(brandData.optJSONObject(brand));
    }

    /** The model's "listPicName" as a drawable name ("Door-Sensor.png" gives "door_sensor"), or "". */
    public String getDrawableName(String brand, String model) {
        JSONObject brandObject = brandData.optJSONObject(brand);
        JSONObject modelObject = brandObject == null ? null : brandObject.optJSONObject(model);
        if (modelObject == null) return "";
        return modelObject.optString("listPicName").replace("-", "_").replace(" ", "_").replace("/", "_").replace(".png", "").toLowerCase();
    }

    static ArrayList<String> keys(JSONObject object) {
        ArrayList<String> keys = new ArrayList<>();
        if (object != null) {
            for (Iterator<String> it = object.keys(); it.hasNext(); ) keys.add(it.next());
        }
        return keys;
    }
}
