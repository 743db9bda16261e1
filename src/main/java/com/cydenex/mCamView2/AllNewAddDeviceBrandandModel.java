/*
 * Two-level device picker on one ListView. Brands are the top-level keys of a raw JSON resource,
 * sorted case-insensitively, with a fixed "Other Z-Wave device" entry appended last. Models are
 * the keys under the chosen brand. The list swaps between the brand and model adapters, and cancel
 * or back steps from models back to brands or closes the screen. Picking a model, or the fixed
 * entry, starts the add or remove settings activity according to the launching intent's
 * isRemoveDevice extra, passing the brand and model names. A RESULT_OK reply is forwarded to this
 * activity's caller.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AllNewAddDeviceBrandandModel extends Activity {

    public ListView listView;

    public DeviceBrandAdapter brandAdapter;
    public DeviceModelAdapter modelAdapter;
    /**
     * Brand names shown by brandAdapter: the sorted JSON keys plus the fixed entry in the last
     * slot.
     */
    public String[] brands;
    /**
     * Model names for the current brand, replaced on each successful loadModels call; it stays
     * null until a brand is chosen, so modelAdapter is attached only after loadModels returns
     * true.
     */
    public String[] models;

    /**
     * Brand whose models are listed; the model adapter reads it for picture lookups, and it is
     * reset to empty for the fixed entry.
     */
    public String selectedBrand = "";
    public String selectedModel = "";

    public TextView titleView;

    public Button cancelButton;

    /**
     * Set to true only when cancel is pressed while the brand list is showing, just before the
     * activity finishes.
     */
    public boolean cancelled;

    /**
     * Stays -1 when the intent has no extras. Any value above zero selects remove mode, which
     * changes the title and routes selections to the remove settings screen; zero or less routes
     * them to the add settings screen.
     */
    public int removeMode=-1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_device_brand_model);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // getInt yields 0 when the key is absent from a non-null bundle, so such launches run
            // in add mode.
            removeMode=Integer.valueOf(bundle.getInt("isRemoveDevice"));
            String t=new StringBuilder().append("isRemoveDevice = ").append(removeMode).toString();
        }

        titleView = (TextView)findViewById(R.id.brand_list_title);

        if(removeMode>0)
        {titleView.setText(getResources().getString(R.string.setting_the_room_for_remove_node));}
        else
        {titleView.setText(getResources().getString(R.string.setting_the_room_for_add_node));}

        // The parsed resource backs every brand, model and picture lookup, so it is loaded before
        // loadBrands runs below.
        try {
            jsonData = new JSONObject(loadRawJson());
        } catch (JSONException e) {
            finish();
            String s = "Json parsing error: " + e.getMessage();
            e.printStackTrace();
        } catch (IOException e) {
            finish();
            String s = "Json loadJSONFromRaw error: " + e.getMessage();
            e.printStackTrace();
        }


        cancelButton = (Button)findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The attached adapter tells which level is showing. On brands, cancel leaves the
                // activity; on models, it goes back to brands and restores the saved scroll
                // position and the mode title.
                if (listView.getAdapter() == brandAdapter) {
                    cancelled = true;
                    finish();
                } else if (listView.getAdapter() == modelAdapter) {
                    listView.setAdapter(brandAdapter);
                    brandAdapter.notifyDataSetChanged();
                    listView.setSelection(brandScrollPosition);
                    if(removeMode>0)
                    {titleView.setText(getResources().getString(R.string.setting_the_room_for_remove_node));}
                    else
                    {titleView.setText(getResources().getString(R.string.setting_the_room_for_add_node));}
                }
            }
        });

        // Example: keys "b", "A", "c" sort to "A", "b", "c". The copy is one slot longer, and the
        // next line fills that slot with the fixed entry, so it always sits last.
        String[] brandsTemp = loadBrands().toArray(new String[]{});
        Arrays.sort(brandsTemp,String.CASE_INSENSITIVE_ORDER);

        brands = Arrays.copyOf(brandsTemp, brandsTemp.length + 1);
        brands[brands.length - 1] = "Other Z-Wave device";

        brandAdapter = new DeviceBrandAdapter(this);
        modelAdapter = new DeviceModelAdapter(this);

        listView = (ListView)findViewById(R.id.deviceBrandist);
        listView.setAdapter(brandAdapter);
        // Saves the first visible brand row only when scrolling stops on the brand list, so
        // returning from models lands near where the user left off.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE && listView.getAdapter() == brandAdapter) {
                    brandScrollPosition = listView.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

    }

    /**
     * First visible brand row, written by the scroll listener and restored by the cancel handler.
     */
    public int brandScrollPosition = 0;


    /**
     * Reads the raw resource as UTF-8 in chunks of 1024 characters until read returns -1, then
     * returns the accumulated text.
     */
    public String loadRawJson() throws IOException {

        InputStream inputStream = getResources().openRawResource(R.raw.myjsonfile);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];

        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            inputStream.close();
        }


        inputStream.close();
        return writer.toString();

    }

    public JSONObject jsonData;


    /**
     * Builds a drawable name from the model's listPicName. Hyphens, spaces and slashes become
     * underscores, ".png" is dropped and the result is lowercased, so "Door-Sensor Pro.png"
     * becomes "door_sensor_pro". Returns an empty string when a lookup throws JSONException.
     */
    public String getPictureName (String catergory, String model) {

        try {

            JSONObject jsonObject = jsonData.getJSONObject(catergory);
            JSONObject jsonCatergoryObject = jsonObject.getJSONObject(model);

            String pictureName = jsonCatergoryObject.getString("listPicName").replaceAll("-","_").replaceAll(" ","_").replaceAll("/","_").replaceAll(".png","").toLowerCase();

            return pictureName;

        }  catch (JSONException e) {
            String s = new StringBuilder().append("Json parsing error: ").append(e.getMessage()).toString();
        }
        return ("" );
    }


    // Load device model lists
       public boolean loadModels(String catergory) {
           // Collects the brand's keys in the JSON object's own order, unlike brands, which are
           // sorted. Returns false and leaves models unchanged when the brand lookup throws.
           ArrayList<String> modelArrayList = new ArrayList<String>();

        try {

            JSONObject temp = jsonData.getJSONObject(catergory);

            final Iterator data = temp.keys();

            while (data.hasNext()) {

                final String key = (String) data.next();
                modelArrayList.add(key);
                String s = "data Key: ------>" + key;

            }

            models = modelArrayList.toArray(new String[]{});

            return true;

        }  catch (JSONException e) {
            String s = new StringBuilder().append("Json parsing error: ").append(e.getMessage()).toString();
        }

        return false;


    }

// Load device brand lists
       public ArrayList<String> loadBrands() {

           // Returns the top-level keys unsorted; onCreate sorts them and appends the fixed entry.
           ArrayList<String>  mainArrayList = new ArrayList<String>();

        final Iterator data = jsonData.keys();

        while (data.hasNext()) {

            final String key = (String) data.next();
            mainArrayList.add(key);
            String s = "Main Key: ------>" + key;

        }

        return mainArrayList;



    }




    /**
     * Each row is inflated fresh on every call, and the row's button, not the row itself, takes
     * the click.
     */
    public class DeviceBrandAdapter extends BaseAdapter {

        public LayoutInflater inflater;

        public DeviceBrandAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return brands.length;
        }

        @Override
        public Object getItem(int i) {
            return brands[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View v = inflater.inflate(R.layout.device_brand, null);

            Button button = (Button)v.findViewById(R.id.name);

            button.setText(brands[position]);

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final String brandArray=brands[position];
                    final int selectBrand=position;
                    String s="position = "+position+"  brandArray = "+brandArray;

                    // A real brand swaps the list to its models and uses the brand as the title.
                    // The fixed entry skips model choice and goes straight to the settings screen
                    // with an empty brand and model.
                    if(!brands[position].equals("Other Z-Wave device")) {

                        selectedBrand = brands[position];

                        // The adapter is swapped only after models loads, so a failed lookup
                        // leaves the brand list showing.
                        if (loadModels(brands[position])) {
                            listView.setAdapter(modelAdapter);
                            brandAdapter.notifyDataSetChanged();
                            titleView.setText(brands[selectBrand]);
                        }


                    }else {
                        selectedBrand = "";
                        selectedModel = "";

                        Intent startResultIntent;

                        startResultIntent = new Intent();
                        Bundle extras = new Bundle();
                        extras.putString("selectBrand", selectedBrand);
                        extras.putString("modelName", selectedModel);

                        startResultIntent.putExtras(extras);

                        if(removeMode>0)
                            startResultIntent.setClass(AllNewAddDeviceBrandandModel.this, AllNewRemoveDeviceSetting.class);
                        else
                            startResultIntent.setClass(AllNewAddDeviceBrandandModel.this, AllNewAddDeviceSetting.class);

                        // The string resource id doubles as the request code that onActivityResult
                        // matches.
                        startActivityForResult(startResultIntent, R.string.add_a_device);
                    }

                }

            });

            return v;
        }
    }

    /**
     * Each row shows a model name and, when one can be resolved, its picture; the whole row layout
     * takes the click.
     */
    public class DeviceModelAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public RelativeLayout layout ;

        public DeviceModelAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return models.length;
        }

        @Override
        public Object getItem(int i) {
            return models[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            View v = inflater.inflate(R.layout.device_model, null);
            ImageView imageView = (ImageView)v.findViewById(R.id.deviceModel);
            Button button = (Button)v.findViewById(R.id.name);
            String pictureName;
            button.setText(models[position]);

            // An empty name means no picture entry, so the image view is left as inflated.
            // Otherwise the name is resolved to a drawable id in this package.
            pictureName = getPictureName(selectedBrand, models[position]);

            if(!pictureName.equals(""))
            {
                imageView.setImageResource(getResources().getIdentifier(
                        getPictureName(selectedBrand, models[position]),
                        "drawable", getPackageName()));
            }

            // The field is overwritten on every getView call, so it holds only the most recently
            // built row.
            layout=(RelativeLayout)v.findViewById(R.id.deviceModel_layout);
            layout.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              final String modelArray=models[position];
                                              selectedModel=models[position];
                                              String s="selectBrand = "+selectedBrand+"  modelArray = "+modelArray+"  modelName = "+selectedModel;

                                              Intent startResultIntent;

                                              startResultIntent = new Intent();
                                              Bundle extras = new Bundle();
                                              // Both launch paths send the same two extras,
                                              // selectBrand and modelName, and the target screen
                                              // depends on removeMode.
                                              extras.putString("selectBrand", selectedBrand);
                                              extras.putString("modelName", selectedModel);

                                              startResultIntent.putExtras(extras);

                                              if(removeMode>0)
                                              {
                                                  startResultIntent.setClass(AllNewAddDeviceBrandandModel.this, AllNewRemoveDeviceSetting.class);
                                              }
                                              else
                                              {
                                                  startResultIntent.setClass(AllNewAddDeviceBrandandModel.this, AllNewAddDeviceSetting.class);
                                              }

                                              startActivityForResult(startResultIntent, R.string.add_a_device);
                                          }
                                          });






            return v;
        }
    }


    @Override
    public void onActivityResult(int requrestCode, int resultCode, Intent data) {

        // RESULT_OK is passed to this activity's caller and closes the picker. A result equal to
        // the R.id.back id closes it without setting a result. Any other result keeps the picker
        // open at its current level.
        if(requrestCode == R.string.add_a_device) {
            if (resultCode == RESULT_OK) {
                setResult(resultCode);
                finish();
            }
            if (resultCode == R.id.back) {
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back follows the cancel logic: from models it returns to brands instead of leaving.
        cancelButton.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
