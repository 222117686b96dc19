/*
 * Reports one event to the server by POSTing the package and type as form fields to the click
 * endpoint. The response's success field is read but does not change anything, and nothing runs
 * after completion.
 */
package com.renronex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateThongKe extends AsyncTask<String, String, String> {

	private static final String TAG_SUCCESS = "success";
	String mPackage, type;
	JSONParser jsonParser = new JSONParser();
	private static final String url_update_product = "public_html/android_ads/update_click.php";
	
	/**
	 * Both values are sent unchanged as the "package" and "type" parameters.
	 */
	public UpdateThongKe(String mPackage, String type) {
		this.mPackage = mPackage;
		this.type = type;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... args) {
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("package", mPackage));
		params.add(new BasicNameValuePair("type", type));
		
		JSONObject json = jsonParser.makeHttpRequest(AllProductsActivity.URL_SERVER + url_update_product,"POST", params);
		
		// A null result means no JSON came back, so there is nothing to parse.
		if (json == null)
			return null;
		
		try {
			// A missing success key throws JSONException, which is only printed.
			json.getInt(TAG_SUCCESS);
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

	}
}
