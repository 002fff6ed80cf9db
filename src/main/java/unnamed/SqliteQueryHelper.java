/*
 * Runs raw SQL through a database opened from the MemberDbHelper and turns the results into
 * delimited strings, a two-value array or a row count. Each method opens its own database, reads
 * or executes, then closes the cursor and database before returning normally.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class SqliteQueryHelper {
    public MemberDbHelper helper;

    public SqliteQueryHelper(MemberDbHelper helper) {
        this.helper = helper;
    }

    /**
     * mode picks how many columns each row contributes: 6 for 1 and 3, 10 for 2, 9 for 4, and 0
     * otherwise, which yields an empty string; a null mode throws. For mode 2 with two rows, 20
     * values are joined by commas.
     */
    public String queryJoinedRows(String query, String mode) {
        StringBuilder sb = new StringBuilder("");
        int mDevflag = 0;


        if (mode.equals("1")) {
            mDevflag = 6;
        } else if (mode.equals("2")) {
            mDevflag = 10;
        } else if (mode.equals("3")) {
            mDevflag = 6;
        } else if (mode.equals("4")) {
            mDevflag = 9;
        }
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            for (int i = 0; i < mDevflag; i++) {
                sb.append(cursor.getString(i)).append(",");
            }
        }
        // Drops the trailing comma; the length check leaves an empty result as an empty string.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        cursor.close();
        db.close();
        return sb.toString();
    }

    public String[] queryFirstRowPair(String query) {
        // Both entries stay null when the query returns no rows.
        String[] possValue = new String[2];
        Log.d("************", "Device chkBDSGb");
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            possValue[0] = cursor.getString(0);
            possValue[1] = cursor.getString(1);
        }
        cursor.close();

        db.close();
        return possValue;
    }

    public int countRows(String query) {
        int flag=0;
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // getCount gives the full row count; with no rows moveToFirst fails and 0 is returned.
        if (cursor.moveToFirst()) {
            flag = cursor.getCount() ;
        }
        cursor.close();
        db.close();
        return flag;
    }

    public void executeUpdate(String query) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    public String queryRecords(String query) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        StringBuilder sb = new StringBuilder("");
        while (cursor.moveToNext()) {
            // Each row needs at least nine columns; fields are joined by # and rows by |, and the
            // last | is removed below.
            sb.append(cursor.getString(0)).append("#").append(cursor.getString(1)).append("#").append(cursor.getString(2)).append("#").append(cursor.getString(3)).append("#").append(cursor.getString(4));
            sb.append("#").append(cursor.getString(5)).append("#").append(cursor.getString(6)).append("#").append(cursor.getString(7)).append("#").append(cursor.getString(8)).append("|");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        cursor.close();
        db.close();
        return sb.toString();
    }

    public String queryFirstColumnCsv(String query) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        StringBuilder sb = new StringBuilder("");
        while (cursor.moveToNext()) {
            sb.append(cursor.getString(0)).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        cursor.close();
        db.close();
        return sb.toString();
    }

    /**
     * Produces the same comma-joined first column as queryFirstColumnCsv.
     */
    public String queryFirstColumnValues(String query) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        StringBuilder sb = new StringBuilder("");
        while (cursor.moveToNext()) {
            sb.append(cursor.getString(0)).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        cursor.close();
        db.close();
        return sb.toString();
    }

    /**
     * Runs a statement that returns no rows on a writable database, as executeUpdate does.
     */
    public void executeStatement(String statement) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        db.execSQL(statement);

        db.close();
    }
}
