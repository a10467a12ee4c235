package app.images;

import com.google.android.gms.ads.formats.j;

/**
 * Inserts each native ad at pageCount*6, one every six rows.
 */
class NativeAdListener implements j.a_2 {
    final MessagesFragment fragment;
    NativeAdListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j nativeAd) {
        int position = fragment.pageCount * 6;
        // The ad is dropped when the list is too short, and pageCount stays the same.
        if(position < fragment.items.size()) {
            fragment.adapter.addItem(position, nativeAd);
            fragment.adapter.c();
            fragment.pageCount++;
        }
    }
}
