/*
 * Creates and upgrades a local SQLite database. The first open runs onCreate, which builds five
 * tables: two wide text tables and three single-column lookup tables. Any version change runs
 * onUpgrade, which drops and rebuilds them and discards their rows. The lookup-table statements
 * are also kept in fields, which stay empty strings until onCreate runs.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MemberDbHelper extends SQLiteOpenHelper {

    /**
     * onUpgrade drops this table without IF EXISTS, so it must name a table present in the
     * database when the version changes, or the upgrade throws.
     */
    public String tableName;
    public String dorolistSql;
    public String gunmulnmlistSql;
    public String gunmulnblistSql;

    /**
     * Opens memberDB2.db at schema version version. table names the table that onUpgrade drops.
     */
    public MemberDbHelper(Context context, int version, String table) {
        // SQLiteOpenHelper opens lazily. Neither onCreate nor onUpgrade runs until the first
        // getReadableDatabase or getWritableDatabase call, and which one runs depends on whether
        // the file exists and what version it stores.
        super(context, "memberDB2.db", null, version);
        dorolistSql = "";
        gunmulnmlistSql = "";
        gunmulnblistSql = "";
        tableName = "";
        setTableName(table);
    }

    public void setTableName(String tName) {
        tableName = tName;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        dorolistSql = "CREATE TABLE dorolist( id            INTEGER PRIMARY KEY, Do_Ro_Nm TEXT)";
        gunmulnmlistSql = "CREATE TABLE gunmulnmlist( id            INTEGER PRIMARY KEY, Gun_Mul_Nm     TEXT)";
        gunmulnblistSql = "CREATE TABLE gunmulnblist( id            INTEGER PRIMARY KEY, Gun_Mul_Nb     TEXT)";
        // The iris and icis names are literals, so tableName has no effect on what onCreate
        // builds.
        String createTableSql = "CREATE TABLE " + "iris" + "( id                       INTEGER PRIMARY KEY, Tab_Gb                   TEXT, Bu_Dong_San_Gb           TEXT, Si_Do                    TEXT, Si_Gun_Gu                TEXT, Ri_Dong                  TEXT, Ji_Bun                   TEXT, Ji_Bun_Gun_Mul_Nm        TEXT, Dong                     TEXT, Ho                       TEXT, Do_Ro_Nm                 TEXT, Gun_Mul_Nb               TEXT, Ji_Bun_Gun_Mul_Nm_Flag   TEXT, Dong_Ho_Flag             TEXT)";
        String createTableSql1 = "CREATE TABLE " + "icis" + "( id            INTEGER PRIMARY KEY, Dung_Gi_So_Nm TEXT, Dung_Gi_So_CD TEXT, Bub_In_Nm     TEXT, Bub_In_Cd     TEXT, Status_Nm     TEXT, Status_Cd\t TEXT, Ji_Gb_Nm\t\t TEXT, Ji_Gb_Cd\t\t TEXT, Option_Nm     TEXT, Option_Cd     TEXT)";
        sqLiteDatabase.execSQL(createTableSql);
        sqLiteDatabase.execSQL(createTableSql1);
        sqLiteDatabase.execSQL(dorolistSql);
        sqLiteDatabase.execSQL(gunmulnmlistSql);
        sqLiteDatabase.execSQL(gunmulnblistSql);
    }

    /**
     * Drops the table named by tableName and any of the five tables that exist, then re-runs
     * onCreate for all five tables. The table name is concatenated into the SQL, not bound.
     */
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // If tableName names one of the five tables, the IF EXISTS drop of that table below simply
        // finds nothing.
        sqLiteDatabase.execSQL("drop table " + tableName);
        sqLiteDatabase.execSQL("drop table if exists iris");
        sqLiteDatabase.execSQL("drop table if exists icis");
        sqLiteDatabase.execSQL("drop table if exists dorolist");
        sqLiteDatabase.execSQL("drop table if exists gunmulnmlist");
        sqLiteDatabase.execSQL("drop table if exists gunmulnblist");
        onCreate(sqLiteDatabase);
    }
}
