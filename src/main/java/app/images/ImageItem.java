/*
 * Holds one picture's URL and the server message id that ImageAdapter sends as the paging cursor.
 */
package app.images;

public class ImageItem {

    private String url;
    private long messageId;

    public String getUrl() {
        return url;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getMessageId() {
        return messageId;
    }

}
