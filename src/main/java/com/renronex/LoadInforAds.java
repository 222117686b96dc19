/*
 * Fetches a list of ads as JSON by GET from the server and, in the background, turns each entry
 * into a map in the static adsList. Any entry whose link equals this app's package name is
 * skipped. When show is true, onPostExecute hides the loading layout, shows the grid, and fills it
 * with a new adapter built from icon URLs and names. adsList is static, so other classes can read
 * it, and it is replaced by a new list on every run. The one-argument constructor leaves show
 * false, so that task only fills adsList.
 */
package com.renronex;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInforAds extends AsyncTask<String, String, String> {

    JSONParser jParser = new JSONParser();
    
	/**
	 * Relative path; it is appended to AllProductsActivity.URL_SERVER to form the request URL.
	 */
	private static String url_all_products = "public_html/android_ads/get_all_ads.php";

	Activity context;
    // products JSONArray
    JSONArray table_ads = null;

	GridView lv;
	
	FrameLayout layoutLoad;
	
	boolean show;
	
	LazyAdapter adapter;
	
    // Hashmap for GridView
    public static ArrayList<HashMap<String, String>> adsList;

    // ALL JSON node names
    public static final String TAG_TABLE_ADS = "table_ads";
    /**
     * These keys are read from each JSON entry and also used as the map keys in adsList.
     */
    public static final String TAG_PID = "pid";
    public static final String TAG_NAME = "name";
    public static final String TAG_IMAGE = "image";
    public static final String tag_link = "link";
    public static final String TAG_SUCCESS = "success";
    
    
    public LoadInforAds(Activity context){
    	this.context = context;
    }
    
    /**
     * lv, layoutLoad and adapter are used only when show is true.
     */
    public LoadInforAds(Activity context,GridView lv,FrameLayout layoutLoad,boolean show,LazyAdapter adapter){
    	this.context = context;
    	this.lv = lv;
    	this.layoutLoad = layoutLoad;
    	this.show = show;
    	this.adapter = adapter;
    }

    /**
     * Before starting background thread
     * */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * getting All products from url
     * */
    protected String doInBackground(String... args) {
        // Building Parameters
    	adsList = new ArrayList<HashMap<String, String>>();
        // An empty list, so the GET carries no query parameters.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // getting JSON string from URL
        JSONObject json = jParser.makeHttpRequest(AllProductsActivity.URL_SERVER + url_all_products, "GET", params);

        // With no JSON response, adsList stays a new empty list, so onPostExecute returns early
        // when show is set.
        if(json==null)
        	return "";
        
        // Check your log cat for JSON reponse
        Log.d("All Products: ", json.toString());

        try {
            // Checking for SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);

            // Any other success value shows a toast through runOnUiThread, because doInBackground
            // runs off the UI thread; a missing key throws JSONException, which is caught below.
            if (success == 1) {
                // products found
                // Getting Array of Products
            	
                table_ads = json.getJSONArray(TAG_TABLE_ADS);
                   // Read once and compared with each ad's link to drop this app's own entry.
                   String packageName =  context.getPackageName(); 
                // looping through All Products
                for (int i = 0; i < table_ads.length(); i++) {
                    JSONObject c = table_ads.getJSONObject(i);
                    // Storing each json item in variable
                    String id = c.getString(TAG_PID);
                    String name = c.getString(TAG_NAME);
                    String url_image = c.getString(TAG_IMAGE); 
                    // getString throws when a field is missing, which ends the loop; the entries
                    // already added stay in adsList.
                    String link = c.getString(tag_link); 
                    
                	// skip the ad pointing to this app itself
                	if( link.equals(packageName) )
                		continue;
                	
                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();
                    // adding each child node to HashMap key => value
                    map.put(TAG_PID, id);
                    map.put(TAG_NAME, name);
                    map.put(TAG_IMAGE, url_image);
                    map.put(tag_link, link);
                    // adding HashList to ArrayList
                    adsList.add(map);
                }
            } else {
            	context.runOnUiThread(new Runnable() {
            		public void run() {
            			Toast.makeText(context, "Load Error", Toast.LENGTH_SHORT).show();
            		}
            	});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * After completing background task
     * **/
    @Override
    protected void onPostExecute(String file_url) {
    	if(show){
    	    // With no ads, the grid and loading layout keep their current visibility.
    	    if(adsList.size() == 0)
                return;
            
            lv.setVisibility(View.VISIBLE);
            layoutLoad.setVisibility(View.INVISIBLE);
            context.runOnUiThread(new Runnable() {
                public void run() {
                    String[] listImage = new String[adsList.size()];
                    String[] listName = new String[adsList.size()]; 
                    for(int i=0; i<adsList.size(); i++){
                        // Each icon URL is the server base, the icon folder and the ad's image
                        // field joined together.
                        listImage[i] = AllProductsActivity.URL_SERVER+"public_html/android_ads/image/icon/"+adsList.get(i).get(TAG_IMAGE);
                        listName[i] = adsList.get(i).get(TAG_NAME);
                    }   
                   
                   // Cells are 32% of the screen width wide and 1.31 times that tall; widthScreen
                   // 1000 gives 320 by 419 px after truncation.
                   adapter = new LazyAdapter(context,listImage,listName, (int)(AllProductsActivity.widthScreen*0.32), (int)(AllProductsActivity.widthScreen*0.32*1.31));
                   lv.setAdapter(adapter);
                   
                }
            });
    	}
    }
}
