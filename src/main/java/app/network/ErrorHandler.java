package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a Volley failure to the owner's callback as a null list, the form a server error takes in
 * parseTextMessages.
 */
class ErrorHandler implements Response.ErrorListener {
    final RequestTask owner;
    ErrorHandler(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (owner.callback != null) {
            owner.callback.onResults(null);
        }
    }
}
