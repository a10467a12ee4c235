/*
 * Test helper that opens the app's BestHindiStatusEver.sqlite database read-only and returns the
 * status texts stored for one category number. A test can then compare a screen's rows with the
 * data.
 */
package com.ellara.statussms;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

/** Reads the app's copied status database directly, to compare the screens with it. */
final class ApplicationDatabase {
    private ApplicationDatabase() {
    }

    static Set<String> statuses(int category) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("BestHindiStatusEver.sqlite").getPath();
        // A TreeSet sorts the texts and drops repeats, so comparisons with it ignore order and
        // duplicates.
        Set<String> statuses = new TreeSet<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT status FROM status_detail WHERE t_code = ?", new String[]{String.valueOf(category)})) {
            while (cursor.moveToNext()) {
                statuses.add(cursor.getString(0));
            }
        }
        return statuses;
    }
}
