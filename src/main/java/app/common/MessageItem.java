/*
 * A serializable bean for one fetched message: kind, body, sender, title, time, likes, an optional
 * link and a Bitmap. Each is set and read through a matching setter and getter that store and
 * return the value with no checks.
 */
package app.common;

import android.graphics.Bitmap;

import java.io.Serializable;

public class MessageItem implements Serializable {
    /**
     * The fields are package-private, so other classes in app.common can read or write them
     * directly, bypassing the accessors.
     */
    int kind;
    String body;
    String sender;
    String title;
    /**
     * The unit of time is whatever the caller passes to setTime; this class does not convert it.
     */
    long time;
    int likes;
    Bitmap image;
    String link;


    public Bitmap getImage() {
        return image;
    }
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setTime(long time) {
        this.time = time;
    }
    public void setImage(Bitmap image) {
        this.image = image;
    }
    public void setLink (String link) {
        this.link = link;
    }
    public String getLink () {
        return this.link;
    }
    public void setKind (int kind) {
        this.kind = kind;
    }
    public void setBody (String body) {
        this.body = body;
    }
    public String getBody () {
        return this.body;
    }
    public void setTitle (String title) {
        this.title = title;
    }
    public long  getTime () {
        return  this.time;
    }
    public void setSender (String sender) {
        this.sender = sender;
    }
    public int getLikes () {
        return  this.likes;
    }
    public int getKind() {
        return  this.kind;
    }
    public String getTitle() { return this.title; }
    public String getSender () { return  this.sender; }
}
