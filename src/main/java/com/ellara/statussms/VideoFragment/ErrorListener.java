/*
 * Handles a failed Volley request for VideoLoader. It logs the error and re-issues the same
 * loader's request while the loader's retry count allows. For server errors that carry a response,
 * it decodes the body with the charset named in the headers (UTF-8 if none) and parses it as a
 * JSON object.
 */
package com.ellara.statussms.VideoFragment;

import android.util.Log;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorListener implements com.android.volley.Response.ErrorListener {
    private final VideoLoader loader;

    ErrorListener(VideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "error => " + error.toString());
        // Retry the request at most twice
        loader.retryCount++;
        // retryCount lives on the loader, so it grows across that loader's failures: the first
        // failure makes it 1 and retries, the second makes it 2 and retries, the third makes it 3
        // and stops.
        if (loader.retryCount <= 2)
            loader.load();
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {
            try {
                String res = new String(networkResponse.data,
                        com.android.volley.toolbox.HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                JSONObject obj = new JSONObject(res);
            } catch (UnsupportedEncodingException e1) {
                // Couldn't properly decode data to string
                e1.printStackTrace();
            } catch (JSONException e2) {
                // returned data is not JSONObject?
                e2.printStackTrace();
            }
        }

    }
}
