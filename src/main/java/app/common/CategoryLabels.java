/*
 * Maps a numeric category code to a string resource id through one static switch. The class holds
 * no state, so the lookup needs no instance.
 */
package app.common;

import com.ellara.newbehpanamohabate.R;

public class CategoryLabels {
    public CategoryLabels() {
    }

    /**
     * Returns a resource id, not text; the caller resolves it through Resources or a Context to
     * get the label.
     */
    public static int getCategoryLabelRes(int cat) {
        // The default covers code 1 and every unlisted value, so 0, negatives and anything from 19
        // up all return R.string.jokes.
        int catName = R.string.jokes;
        switch(cat) {
            case 2:
                catName = R.string.love;
                break;
            case 3:
                catName = R.string.shayari;
                break;
            case 4:
                catName = R.string.friendship;
                break;
            case 5:
                catName = R.string.inspire;
                break;
            case 6:
                catName = R.string.happybirthday;
                break;
            case 7:
                catName = R.string.goodwish;
                break;
            case 8:
                catName = R.string.poem;
                break;
            case 9:
                catName = R.string.marathitomane;
                break;
            case 10:
                catName = R.string.quotes;
                break;
            case 11:
                catName = R.string.strory;
                break;
            case 12:
                catName = R.string.gk;
                break;
            case 13:
                catName = R.string.festival;
                break;
            case 14:
                catName = R.string.bollywood;
                break;
            case 15:
                catName = R.string.others;
                break;
            case 16:
                catName = R.string.status;
                break;
            case 17:
                catName = R.string.cricket;
                break;
            case 18:
                // This is the last case, so it needs no break. For example, 9 gives
                // R.string.marathitomane and 19 falls through to the default.
                catName = R.string.bhakti;
        }

        return catName;
    }
}
