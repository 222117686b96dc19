/*
 * Fetches the banner list off the UI thread into the static adsList that AllBanerActivity reads.
 * doInBackground sends a GET through JSONParser, skips entries whose "link" equals this app's
 * package, and copies five fields of each remaining entry into a map. With show=true,
 * onPostExecute treats the context as an AllBanerActivity, hides the loading frame and gives its
 * grid a new BanerAdapter. The one-argument constructor leaves show false, so that form only fills
 * the list.
 */
package com.renronex;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadBanerAds extends AsyncTask<String, String, String>{
	JSONParser jParser = new JSONParser();
	 
    // Creating JSON Parser object
 
    // url to get all products list
	boolean show;
    /**
     * Path appended to AllProductsActivity.URL_SERVER for the request.
     */
    private static String url_all_products = "public_html/android_ads/get_all_baner.php";
    
 
    // JSON Node names
    public static final String tag_link = "link";
    /**
     * The JSON keys double as map keys, so readers call get("baner"), get("name") and get("link").
     */
    public static final String tag_des = "description";
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_TABLE_ADS = "table_baner";
    public static final String TAG_PID = "pid";
    public static final String TAG_NAME = "name";
    public static final String TAG_IMAGE = "baner";
 
    // products JSONArray
    JSONArray table_ads = null;
    
    Activity context;
    FrameLayout layoutLoad;
    BanerAdapter adapter;
 
    /**
     * Shared with both activities; each run replaces it with a new empty list before fetching, so
     * readers can see an empty list while a fetch is in progress.
     */
    public static ArrayList<HashMap<String, String>> adsList;
	public LoadBanerAds(Activity act){
		context=act;
	}
	public LoadBanerAds(Activity act,FrameLayout layout,boolean show,BanerAdapter a){
		context=act;
		layoutLoad=layout;
		this.show=show;
		adapter=a;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}
	@Override
	protected String doInBackground(String... arg0) {
		adsList = new ArrayList<HashMap<String, String>>();
		 
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
 
        // getting JSON string from URL
        JSONObject json = jParser.makeHttpRequest(AllProductsActivity.URL_SERVER + url_all_products, "GET",
                params);
        // Without a JSON response the list stays empty; onPostExecute does not read the returned
        // value.
        if(json==null) return "";
        // Check your log cat for JSON reponse
        Log.d("All Products: ", json.toString());
 
        try {
            // Checking for SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);
 
            // Entries are read only when "success" is 1; any other value shows a toast and leaves
            // the list empty.
            if (success == 1) {
                // products found
                // Getting Array of Products
            	
            	
                table_ads = json.getJSONArray(TAG_TABLE_ADS);
                String namePackage=context.getPackageName();
                // looping through All Products
                for (int i = 0; i < table_ads.length(); i++) {
                    JSONObject c = table_ads.getJSONObject(i);
 
                    // Storing each json item in variable
                    String pid = c.getString(TAG_PID);
                    String name = c.getString(TAG_NAME);
                    String image = c.getString(TAG_IMAGE);
                    String description = c.getString(tag_des);
                    String link = c.getString(tag_link);
                    // The app's own package is skipped so it never appears among its own banners.
                    if(link.equals(namePackage)) continue;
 
 
                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();
 
                    // adding each child node to HashMap key => value
                    map.put(TAG_PID, pid);
                    map.put(TAG_NAME, name);
                    map.put(TAG_IMAGE, image);
                    map.put(tag_des, description);
                    map.put(tag_link, link);
 
                    // adding HashList to ArrayList
                    adsList.add(map);
                }
            } else {
               // toasts must be shown from the UI thread
               context.runOnUiThread(new Runnable() {
                   public void run() {
                       Toast.makeText(context, "Load Error", Toast.LENGTH_SHORT).show();
                   }
               });
            }
        } catch (JSONException e) {
            // A missing key or a malformed entry ends the loop here, and entries already added
            // stay in the list.
            e.printStackTrace();
        }
		
		return null;
	}
	protected void onPostExecute(String result) {
		if(show){
			 // An empty result leaves the loading frame showing and the grid unchanged.
			 if(adsList.size()==0) return;
			 ((AllBanerActivity) context).lv.setVisibility(View.VISIBLE);
			 layoutLoad.setVisibility(View.INVISIBLE);
		        // onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
		        // once.
		        context.runOnUiThread(new Runnable() {
		            public void run() {
				    		String[] arrayLink=new String[LoadBanerAds.adsList.size()];
				    		String [] arrayName = new String[LoadBanerAds.adsList.size()];
				    		for(int i=0;i<LoadBanerAds.adsList.size();i++){
				    			arrayLink[i]=AllProductsActivity.URL_SERVER+"public_html/android_ads/image/baner/"+LoadBanerAds.adsList.get(i).get("baner");
				    			arrayName[i]=LoadBanerAds.adsList.get(i).get("name");
				    		}
				    		// The same URL scheme and height of width/1.226 as
				    		// AllBanerActivity.onCreate; the new adapter is stored in this task's
				    		// field.
				    		adapter = new BanerAdapter(context,arrayLink,arrayName,AllBanerActivity.widthScreen,(int)(AllBanerActivity.widthScreen/1.226));
				    	((AllBanerActivity) context).lv.setAdapter(adapter);	
				    	((AllBanerActivity) context).lv.setVisibility(View.VISIBLE);
		            }
		        });
			}
		
	}
}
