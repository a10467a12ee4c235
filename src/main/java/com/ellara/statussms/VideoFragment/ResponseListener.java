/*
 * Volley success callback that passes the raw response string to its VideoLoader's handleResponse.
 */
package com.ellara.statussms.VideoFragment;

class ResponseListener implements com.android.volley.Response.Listener<String> {
    private final VideoLoader loader;

    ResponseListener(VideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        loader.handleResponse(response);
    }
}
