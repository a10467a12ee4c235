/*
 * Makes sure a prebuilt SQLite file from the app's assets exists in the app's database directory,
 * and opens it. Only when the file is absent does createDatabase let SQLiteOpenHelper create an
 * empty database, which it then overwrites byte for byte with the asset. onCreate and onUpgrade
 * are empty, so the schema comes only from the copied file. The static databasePath is set in the
 * constructor, so the path-based methods need an instance to have been built first.
 */
package com.ellara.statussms.Activities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static String logTag = "DataBaseHelper";
    /**
     * Directory of the database file with a trailing slash, taken by the constructor from
     * getDatabasePath.
     */
    private static String databasePath = "";
    private static String databaseName = "BestHindiStatusEver.sqlite";
    private SQLiteDatabase database;
    private final Context context;

    public DatabaseHelper(Context context) {
        // Version 1 paired with an empty onUpgrade, so no migration ever runs here.
        super(context, databaseName, null, 1);
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        this.context = context;
    }

    private boolean databaseExists() {
        return new File(databasePath + databaseName).exists();
    }

    private void copyDatabaseFromAssets() throws IOException {

        // The asset must be named exactly like databaseName.
        InputStream inputStream = this.context.getAssets().open(databaseName);
        String outputFilename = databasePath + databaseName;
        FileOutputStream outputStream = new FileOutputStream(outputFilename);

        byte[] buffer = new byte[1024];
        int length;

        // Copies in 1024-byte chunks until read returns a count that is not positive.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        outputStream.flush();
        outputStream.close();
        inputStream.close();

    }

    public void createDatabase() throws IOException {

        if (!databaseExists()) {

            //Create empty SQLiteDatabase for copy from assets for overwrite all contents
            this.getReadableDatabase();
            // Releases the handle opened just above before the copy overwrites the same file.
            close();

            try {
                copyDatabaseFromAssets();
                Log.e(logTag, "createDatabase database created");
            } catch (IOException mIOException) {
                // A copy failure becomes an Error that does not carry the original exception.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    public boolean openDatabase() {
        String myPath = databasePath + databaseName;
        // CREATE_IF_NECESSARY makes an empty file at this path if none exists, instead of failing.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }

    @Override
    public synchronized void close() {
        // database stays null until openDatabase has run, hence the check. super.close then closes
        // any handle SQLiteOpenHelper opened itself.
        if (database != null) {
            database.close();
        }

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
