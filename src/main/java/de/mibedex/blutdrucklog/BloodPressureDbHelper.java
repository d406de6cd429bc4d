/*
 * Keeps blood pressure readings as rows of one SQLite table and returns them as Measurement
 * objects, newest first. Each method opens the database on demand through getReadableDatabase or
 * getWritableDatabase, so callers need no setup call. The owner closes the helper when done, as
 * EntryActivity does in onDestroy.
 */
package de.mibedex.blutdrucklog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

final class BloodPressureDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "blutdrucklog.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "measurements";
    private static final String[] COLUMNS = {"_id", "measured_at", "systolic", "diastolic", "pulse"};
    /**
     * Readings with the same measured_at fall back to _id, so the one inserted later counts as
     * newer.
     */
    private static final String NEWEST_FIRST = "measured_at DESC, _id DESC";

    BloodPressureDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "measured_at INTEGER NOT NULL, "
                + "systolic INTEGER NOT NULL, "
                + "diastolic INTEGER NOT NULL, "
                + "pulse INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, which delete takes. insertOrThrow raises an SQLException on failure
     * instead of returning -1.
     */
    long insert(long measuredAt, int systolic, int diastolic, int pulse) {
        ContentValues values = new ContentValues();
        values.put("measured_at", measuredAt);
        values.put("systolic", systolic);
        values.put("diastolic", diastolic);
        values.put("pulse", pulse);
        return getWritableDatabase().insertOrThrow(TABLE, null, values);
    }

    Measurement getLatest() {
        // The limit "1" makes the query return at most the newest row, and an empty table gives
        // null.
        List<Measurement> latest = query("1");
        return latest.isEmpty() ? null : latest.get(0);
    }

    List<Measurement> getAll() {
        return query(null);
    }

    int count() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    void delete(long id) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{Long.toString(id)});
    }

    int deleteAll() {
        // "1" as the where clause makes SQLite report the number of deleted rows
        return getWritableDatabase().delete(TABLE, "1", null);
    }

    /**
     * A null limit returns every row. Cursor columns are read by position, so the indices must
     * follow the order of COLUMNS. Try-with-resources closes the cursor even if building a
     * Measurement throws.
     */
    private List<Measurement> query(String limit) {
        List<Measurement> measurements = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, NEWEST_FIRST, limit)) {
            while (cursor.moveToNext()) {
                measurements.add(new Measurement(cursor.getLong(0), cursor.getLong(1),
                        cursor.getInt(2), cursor.getInt(3), cursor.getInt(4)));
            }
        }
        return measurements;
    }
}
