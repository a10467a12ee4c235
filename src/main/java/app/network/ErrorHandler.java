package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley failures are dropped here, so no callback fires and the owner is never told.
 */
class ErrorHandler implements Response.ErrorListener {
    final RequestTask owner;
    ErrorHandler(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {}
}
