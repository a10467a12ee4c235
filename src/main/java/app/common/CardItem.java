/*
 * A plain holder for one card's icon, count, id and title, plus two equal-length tables of
 * fourteen entries that the constructor fills: drawable ids in images and numbers in counts. The
 * per-card fields start at zero or null until the setters run.
 */
package app.common;

import com.ellara.newbehpanamohabate.R;

/**
 * Holds a card's icon, count, id and title, along with fixed icon and count tables.
 */
public class CardItem {
    public int icon;
    public int count;
    public int id;
    public String title;
    public Integer[] images;
    public Integer[] counts;

    /**
     * Each instance builds its own pair of tables, so index i in images lines up with index i in
     * counts, and editing one instance's table leaves other instances unchanged.
     */
    public CardItem() {
        images = new Integer[]{R.drawable.love_s, R.drawable.friendship_s, R.drawable.inspire_s, R.drawable.attitude_s, R.drawable.jokes_s, R.drawable.sad_s, R.drawable.morning_s, R.drawable.night_s, R.drawable.rain_s, R.drawable.inspire_s, R.drawable.pagali_s, R.drawable.festival_s, R.drawable.valentine_s, R.drawable.holi_s};
        counts = new Integer[]{211, 166, 215, 345, 242, 310, 113, 103, 82, 129, 153, 301, 89, 18};
    }

    public int getIcon() {
        return this.icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }
}
