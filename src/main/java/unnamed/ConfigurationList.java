/*
 * A list of ConfigurationData filled once at construction from a JSON resource bundled with the
 * app. loadJSONFromRaw reads the whole resource as UTF-8 text, and the constructor takes the
 * string stored under the given key and parses it as a list. Read or parse failures are printed
 * and leave the list empty.
 */
package unnamed;

import android.content.Context;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ConfigurationSeries.ConfigurationData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationList extends ArrayList<ConfigurationData> {

   public final String TAG = "ParseConfiguration";
   public Context mContext;

   public ConfigurationList( Context context, String key )
   {
      // mContext must be set before loadJSONFromRaw runs, since that method reads the resources
      // through it.
      mContext = context;

      try {
         JSONObject obj = new JSONObject(loadJSONFromRaw());
         // getString throws JSONException when the key is absent; that exception is caught below.
         String jsondata = obj.getString(key);

         ArrayList<ConfigurationData> elementList = new ArrayList(DeviceUtils.parseJsonList(jsondata, ConfigurationData.class));
         for(ConfigurationData conData: elementList) {
            String message = "ConfigurationData : " + conData.toString();
         }

         this.addAll(elementList);

      } catch (IOException e) {
         e.printStackTrace();
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   public String loadJSONFromRaw() throws IOException {
      String json = null;
      InputStream inputStream = mContext.getResources().openRawResource(
                                                                        R.raw.abus_configuration);
      Writer writer = new StringWriter();
      char[] buffer = new char[1024];
      try {
         Reader reader = new BufferedReader(
           new InputStreamReader(inputStream, "UTF-8"));
         int n;
         // Copies the text in chunks of up to 1024 chars; n is the count read in this pass.
         while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
         }
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      } finally {
         inputStream.close();
      }
      inputStream.close();

      json = writer.toString();
      return json;

   }
}
