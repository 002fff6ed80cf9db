/*
 * Opens smartmedic.db in the context's files directory and closes cursors and databases, ignoring
 * null arguments and any exception thrown by close.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class DatabaseManager {
    public static final String databaseFileName = "/smartmedic.db";

    public static SQLiteDatabase openDatabase(Context context) {
        String string = context.getFilesDir().getAbsolutePath();
        // Flag 0 is OPEN_READWRITE without CREATE_IF_NECESSARY, so an absent file raises
        // SQLiteException rather than creating a new database.
        return SQLiteDatabase.openDatabase(new File(String.valueOf(string) + "/smartmedic.db").getAbsolutePath(), null, 0);
    }

    public static void closeCursor(Cursor cursor) {
        // Delegates to closeCursorQuietly, so closeCursor and closeCursorQuietly behave
        // identically.
        DatabaseManager.closeCursorQuietly(cursor);
    }

    public static void closeDatabase(SQLiteDatabase database) {
        DatabaseManager.closeDatabaseQuietly(database);
    }

    /**
     * Null is a no-op and close failures are discarded, so this can run in a finally block without
     * extra guards.
     */
    public static void closeCursorQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            }
            catch (Exception e) {
                // empty catch block
            }
        }
    }

    public static void closeDatabaseQuietly(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.close();
            }
            catch (Exception e) {
                // empty catch block
            }
        }
    }
}
