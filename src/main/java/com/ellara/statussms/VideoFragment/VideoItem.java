/*
 * Holds one feed video's id, stream URL and thumbnail URL; the id also serves as the paging cursor
 * the adapter reports.
 */
package com.ellara.statussms.VideoFragment;

//Model to represent a video
public class VideoItem {
    String url;
    long id;

    String image;

    public long getId() {
        return this.id;
    }

    public VideoItem(long id, String url, String image) {
        this.id = id;
        this.url = url;
        this.image = image;
    }
}
