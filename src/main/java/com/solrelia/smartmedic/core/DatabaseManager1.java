/*
 * Opens smartmedic1.db in the context's files directory and closes cursors and databases, ignoring
 * null arguments and any exception from close.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class DatabaseManager1 {
    public static final String databaseFileName = "/smartmedic1.db";

    public static SQLiteDatabase openDatabase(Context context) {
        String string = context.getFilesDir().getAbsolutePath();
        // Flag 0 opens read-write without creating, so a missing file throws SQLiteException
        // instead of producing an empty database.
        return SQLiteDatabase.openDatabase(new File(String.valueOf(string) + "/smartmedic1.db").getAbsolutePath(), null, 0);
    }

    /**
     * Null is a no-op and any close exception is discarded.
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

    /**
     * closeCursor and closeDatabase only forward to the quiet variants, so each pair behaves
     * identically.
     */
    public static void closeCursor(Cursor cursor) {
        DatabaseManager1.closeCursorQuietly(cursor);
    }

    public static void closeDatabase(SQLiteDatabase database) {
        DatabaseManager1.closeDatabaseQuietly(database);
    }
}
