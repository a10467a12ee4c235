package com.ellara.statussms.VideoFragment;

import android.app.Activity;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ellara.newbehpanamohabate.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the video list: the videos older than the cursor, or the newest for cursor 0.
 */
public class VideoLoader {
    public interface Listener {
        void onVideosLoaded(JSONArray data);
    }

    private final Activity activity;
    private final long cursor;
    private Listener listener;
    /**
     * Public and starts at 0; nothing in this class changes it.
     */
    public int retryCount = 0;

    public VideoLoader(Activity activity, long cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        // The cursor is appended as ?id=; 0 asks for the newest videos.
        String url = activity.getString(R.string.getVideoList) + "?id=" + cursor;
        // Each load makes a new request queue.
        Volley.newRequestQueue(activity).add(new StringRequest(url, new ResponseListener(this), new ErrorListener(this)));
    }

    /** As RequestTask reads it: an error of 0 comes with the data. */
    void handleResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A non-zero error, or no listener, drops the data silently. Bad JSON or a missing key
            // is printed and dropped too.
            if (json.getInt("error") == 0 && listener != null) {
                listener.onVideosLoaded(json.getJSONArray("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
