// Stand-in for Google Mobile Ads (an ad service, not served here and not rebuilt): only the members
// the app calls. Nothing ever loads, so no listener is ever called.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
