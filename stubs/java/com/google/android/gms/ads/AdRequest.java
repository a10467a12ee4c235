// Stand-in for Google Mobile Ads (an ad service, not served here and not rebuilt): only the members
// the app calls. Nothing ever loads, so no listener is ever called.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
