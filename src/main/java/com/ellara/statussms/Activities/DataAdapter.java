/*
 * Gives read access to a prebuilt SQLite file through DatabaseHelper. Callers construct it, call
 * createDatabase so the file exists on disk, and then call openDatabase, which sets the database
 * handle that both query methods read. Calling a query before openDatabase leaves that handle
 * unset. queryStringsByCode returns column 1 of the rows matching a t_code. queryItems builds one
 * CardItem per row and pairs it by row position with CardItem's counts and images arrays.
 */
package com.ellara.statussms.Activities;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.common.CardItem;

import com.ellara.newbehpanamohabate.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataAdapter {

    private final Context context;

    /**
     * Created in the constructor and owned by this adapter; it supplies the file and the readable
     * handle.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Assigned only in openDatabase; both query methods run their SQL on it.
     */
    private SQLiteDatabase database;

    public DataAdapter(Context context) {
        this.context = context;
        databaseHelper = new DatabaseHelper(this.context);
    }

    /**
     * Returns this so calls can be chained, as in new
     * DataAdapter(ctx).createDatabase().openDatabase(). An IOException is logged and rethrown as
     * an Error, which catch(Exception) blocks do not catch.
     */
    public DataAdapter createDatabase() {

        try {
            databaseHelper.createDatabase();
        } catch (IOException ioe) {
            Log.e("DataAdapter", ioe.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public ArrayList<String> queryStringsByCode(String table, int code) {

        ArrayList<String> list = new ArrayList<String>();

        try {

            // The table name and code are concatenated straight into the SQL text. The table must
            // exist and have a t_code column, or rawQuery raises SQLException, which is logged and
            // rethrown below.
            String query = "SELECT * FROM " + table + " where t_code = " + code;

            Cursor cursor = database.rawQuery(query, null);

            if (cursor != null) {

                StringBuffer buffer = new StringBuffer();

                while (cursor.moveToNext()) {
                    // Only the second column (index 1) of each matching row is kept. When no row
                    // matches, the list comes back empty.
                    list.add(cursor.getString(1));
                }
                cursor.close();
                Log.e("T", "Data" + buffer.toString());
            }

        } catch (final SQLException e) {
            Log.e("DataAdapter", "getTestData >>" + e.toString());
            throw e;
        }
        return list;
    }

    public List<CardItem> queryItems(String table) {

        List<CardItem> list = new ArrayList<CardItem>();

        try {

            String query = "SELECT * FROM " + table;
            CardItem ci = new CardItem();
            // The icon array is read once from a separate CardItem so that each row can index into
            // it by its position.
            Integer[] icons = ci.images;

            Cursor cursor = database.rawQuery(query, null);

            if (cursor != null) {
                StringBuffer buffer = new StringBuffer();
                int counter = 0;
                while (cursor.moveToNext()) {
                    CardItem item = new CardItem();
                    item.setId(cursor.getInt(0));
                    item.setTitle(cursor.getString(1));
                    // Row position selects the count, so the third row (counter 2) takes
                    // counts[2]. Rows at or past counts.length get no setCount call.
                    if (counter < item.counts.length) {
                        item.setCount(item.counts[counter]);
                    }
                    // Rows past the end of images fall back to R.drawable.love. For example, with
                    // 5 images the sixth row and every later row use it.
                    if (counter < icons.length) {
                        item.setIcon(icons[counter]);
                    } else {
                        item.setIcon(R.drawable.love);
                    }
                    counter++;
                    list.add(item);
                }
                cursor.close();
                Log.e("T", "Data" + buffer.toString());
            }

        } catch (final SQLException e) {
            Log.e("DataAdapter", "getTestData >>" + e.toString());
            throw e;
        }
        return list;
    }

    /**
     * Opens the file through the helper, closes it, and then keeps the handle from
     * SQLiteOpenHelper's getReadableDatabase. Only that last handle is stored. An SQLException is
     * logged and rethrown.
     */
    public DataAdapter openDatabase() {
        try {
            databaseHelper.openDatabase();
            databaseHelper.close();
            database = databaseHelper.getReadableDatabase();
            return this;
        } catch (final SQLException sqle) {
            Log.e("DataAdapter", "open >>" + sqle.toString());
            throw sqle;
        }
    }
}
