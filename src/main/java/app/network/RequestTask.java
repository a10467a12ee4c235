/*
 * Builds a JSON POST for one of several server endpoints, chosen by requestType, and queues it
 * with Volley from doInBackground, which returns straight away. The reply arrives later on
 * Volley's listener. ResponseHandler routes the JSON to a parse method by the same requestType,
 * and each parse method turns the "data" array into MessageItem or ImageItem objects and passes
 * the list to the ResultCallback. ErrorHandler reports a network failure as a null list. The
 * callback is read only when a reply arrives, so it must be set before then.
 */
package app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import app.common.MessageItem;
import app.images.ImageItem;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.ellara.newbehpanamohabate.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestTask extends AsyncTask<Void, Void, String> {
    /*------------------------------------------------------------------------------------------------*/
    private static String mainPartUrl = "https://api.example:8443/";
    /**
     * Base address for request types 1 and 2; types 3 and 4 and the default use mainPartUrl.
     */
    private static String mainPartUrlSMS = "https://sms-api.example:8443/";
    /**
     * Package-visible so the handlers can reach it. While it is null, replies are parsed and then
     * discarded.
     */
    ResultCallback callback;
    private Activity activity;
    private ProgressDialog progressDialog;
    private String errorMessage;
    /**
     * Sent as the paging cursor. Most types send it as a string; type 4 sends it as a number.
     */
    private long requestId;
    private boolean started = false;
    /**
     * Sub-category or category id. parseMessageList and parseTextMessages also derive the likes
     * value from it.
     */
    private int subId = 0;
    /**
     * 1 is sub-category messages, 2 the picture list, 3 keyword search and 4 category images; any
     * other value requests the general message list.
     */
    int requestType = 0;
    /**
     * Each successful parse replaces it with a new list; it stays null until then.
     */
    private ArrayList<Object> results = null;
    private String keyword;
    /*------------------------------------------------------------------------------------------------*/
    public RequestTask(Activity activity, long requestId, int subId, int requestType, String keyword) {
        this.activity = activity;
        this.requestId = requestId;
        this.subId = subId;
        this.requestType = requestType;
        this.keyword = keyword;
        Log.e("Con", "Request Id = " + requestId);
    }
    /*------------------------------------------------------------------------------------------------*/
    private void setErrorMessage(String message) {
        this.errorMessage = message;
    }
    /*------------------------------------------------------------------------------------------*/
    public Bitmap decodeImage(String data) {
        try {
            // Malformed Base64 throws and ends up as null, and decodeByteArray also returns null
            // for bytes that are not an image, so callers must check for null.
            byte[] imageBinary = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageBinary, 0, imageBinary.length);
        } catch (Exception ex) {
            return null;
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    @Override
    protected String doInBackground(Void... voids) {
        String url = "";
        JSONObject postData = new JSONObject();
        try {
            //Requesting Messages
            if(requestType == 1) {
                // Types 1 and 2 and the default send the id as a string.
                postData.put("did", "" + requestId);
                postData.put("l", "hi");
                postData.put("sub_id", subId);
                url = mainPartUrlSMS + activity.getResources().getString(R.string.subCatSMS);
            }
            else if (requestType == 2) {
                postData.put("id", "" + requestId);
                postData.put("lan", "h");
                url = mainPartUrlSMS + activity.getResources().getString(R.string.getPictureList);
            }
            else if (requestType == 3) {
                postData.put("id", "" + requestId);
                postData.put("keyword", keyword);
                url = mainPartUrl + activity.getResources().getString(R.string.getSearchListData);
            } //Category Images
            else if (requestType == 4) {
                postData.put("categoryId", subId);
                postData.put("language", "hi");
                postData.put("messageId", requestId);
                url = mainPartUrl + activity.getResources().getString(R.string.getImageByCategory);
            }
            else {
                postData.put("did", "" + requestId);
                postData.put("l", "hi");
                // The fixed id 17 and the app key go with every default-type request, and tid
                // carries subId.
                postData.put("id", 17);
                postData.put("tid", subId);
                postData.put("appkey", "YOUR_APP_KEY");
                url = mainPartUrl + activity.getResources().getString(R.string.getMessageList);
            }
            // Both handlers keep a reference to this task until the response arrives.
            Volley.newRequestQueue(activity).add(new JsonObjectRequest(Request.Method.POST, url, postData, new ResponseHandler(this), new ErrorHandler(this)));
        }
        catch (Exception ex) {
            // A failure while building the body or queueing is only recorded in errorMessage. No
            // callback fires, so the caller never hears about it.
            setErrorMessage(ex.getMessage());
            ex.printStackTrace();
        }
        // Always returns null, because results arrive through the Volley listeners and not through
        // onPostExecute.
        return null;
    }
    /*------------------------------------------------------------------------------------------------*/
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
    /*------------------------------------------------------------------------------------------------*/
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    /*------------------------------------------------------------------------------------------------*/
    void parseMessageList(JSONObject jsonResponse) {
        try {
            // A missing "error" field throws and the catch swallows it, so the callback is not
            // called.
            int errorCode = jsonResponse.getInt("error");
            // A nonzero error code produces no callback here, unlike parseTextMessages.
            if (errorCode == 0) {
                JSONArray resultArray = jsonResponse.getJSONArray("data");
                results = new ArrayList<>();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    MessageItem messageItem = new MessageItem();
                    messageItem.setTime(item.getLong("did"));
                    messageItem.setKind(item.getInt("cid"));
                    Log.e("E", "Response Id = " + item.getLong("did"));
                    // Kind 1 is a text message; any other kind is treated as an image with a link
                    // and an inline Base64 copy.
                    if(messageItem.getKind() == 1) {
                        messageItem.setBody(item.getString("text_msg").trim());
                    }
                    else {
                        messageItem.setLink(item.getString("image_msg"));
                        messageItem.setImage(decodeImage(item.getString("base")));
                        // A payload that doesn't decode leaves the image null, so its size isn't logged.
                        if (messageItem.getImage() != null)
                            Log.e("E", "Base Size - " + messageItem.getImage().getByteCount()/1024);
                    }
                    if(requestType == 1) {
                        // For example, subId 3 gives likes 103. Other request types read likes,
                        // sender and title from the reply instead.
                        messageItem.setLikes(subId + 100);
                    } else {
                        messageItem.setLikes(item.getInt("tid"));
                        messageItem.setSender(item.getString("postby"));
                        messageItem.setTitle(item.getString("uid"));
                    }
                    results.add(messageItem);
                }
                if (callback != null && results != null) {
                    callback.onResults(results);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    void parseTextMessages(JSONObject jsonResponse) {
        try {
            int errorCode = jsonResponse.getInt("error");
            if(errorCode == 0) {
                JSONArray resultArray = jsonResponse.getJSONArray("data");
                results = new ArrayList<>();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    MessageItem messageItem = new MessageItem();
                    messageItem.setBody(item.getString("msg").trim());
                    messageItem.setTime(item.getLong("id"));
                    // Example: subId 3 gives likes 1003. Every entry is marked kind 1 whatever the
                    // reply holds.
                    messageItem.setLikes(subId + 1000);
                    messageItem.setKind(1);
                    results.add(messageItem);
                }
                if (callback != null && results != null) {
                    callback.onResults(results);
                }
            }
            else {
                // On a nonzero error the callback still fires, with whatever results holds. That
                // is null unless an earlier parse on this task filled it, which is the same form
                // ErrorHandler sends.
                if (callback != null) {
                    callback.onResults(results);
                }
            }
        }

        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    void parseCategoryImages(JSONObject jsonResponse) {
        try {
            int errorCode = jsonResponse.getInt("error");
            // Same as parsePictureList except that the id comes from "messageId". A nonzero error
            // gives no callback.
            if (errorCode == 0) {
                JSONArray resultArray = jsonResponse.getJSONArray("data");
                results = new ArrayList<>();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setUrl(item.getString("url"));
                    imageItem.setMessageId(item.getLong("messageId"));
                    results.add(imageItem);
                }
                if (callback != null && results != null) {
                    callback.onResults(results);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    void parsePictureList(JSONObject jsonResponse) {
        try {
            int errorCode = jsonResponse.getInt("error");
            if (errorCode == 0) {
                JSONArray resultArray = jsonResponse.getJSONArray("data");
                results = new ArrayList<>();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setUrl(item.getString("url"));
                    imageItem.setMessageId(item.getLong("id"));
                    results.add(imageItem);
                }
                if (callback != null && results != null) {
                    callback.onResults(results);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs once doInBackground has queued the request, which is before the Volley reply
        // arrives.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
    /*------------------------------------------------------------------------------------------------*/
    public interface ResultCallback {
        void onResults(ArrayList<Object> results);
    }
}
