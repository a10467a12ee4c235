package com.ellara.statussms.VideoFragment;

/**
 * Forwards the raw response body to the loader.
 */
class ResponseListener implements c.a.a.s.b_2<String> {
    private final VideoLoader loader;

    ResponseListener(VideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(String response) {
        loader.handleResponse(response);
    }
}
