/*
 * Routes each successful Volley reply to the owner's parser by requestType. Types 2, 3 and 4 have
 * their own parsers, while type 1 and any other value fall through to parseMessageList, matching
 * the branches in doInBackground.
 */
package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

class ResponseHandler implements Response.Listener<JSONObject> {
    final RequestTask owner;
    ResponseHandler(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final JSONObject jsonResponse) {
        if(owner.requestType == 2) {
            owner.parsePictureList(jsonResponse);
        } else if(owner.requestType == 4) {
            owner.parseCategoryImages(jsonResponse);
        } else if(owner.requestType == 3) {
            owner.parseTextMessages(jsonResponse);
        } else {
            owner.parseMessageList(jsonResponse);
        }
    }

}
