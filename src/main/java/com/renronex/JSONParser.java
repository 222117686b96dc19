/*
 * Sends one HTTP request built from name/value pairs and parses the reply body as a JSON object.
 * The pairs are form-encoded in UTF-8 and joined with '&'. For POST they go in the body, and for
 * any other method they are appended to the URL as a query. A failure at any step, from connecting
 * to parsing, is printed and returns null, and the connection is disconnected whenever one was
 * opened.
 */
package com.renronex;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONParser {

	// the JSON object that the server answered, or null when the request or the parse fails
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				if (query.length() > 0)
					query.append('&');
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			// The method is compared exactly, so "post" does not count and its pairs go into the
			// URL. For example, pairs (id, 7) and (q, a b) give url?id=7&q=a+b, and an empty list
			// adds no '?'.
			boolean post = method.equals("POST");
			if (!post && query.length() > 0)
				url += "?" + query;
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = connection.getOutputStream();
				os.write(query.toString().getBytes("UTF-8"));
				os.close();
			}
			InputStream is = connection.getInputStream();
			ByteArrayOutputStream json = new ByteArrayOutputStream();
			Utils.CopyStream(is, json);
			is.close();
			return new JSONObject(json.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
