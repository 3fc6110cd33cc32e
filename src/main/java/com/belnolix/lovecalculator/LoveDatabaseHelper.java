/*
 * Stores love results in one SQLite table, LOVE, with the two names, the percent, the quote and a
 * date kept as text. Writers insert or update rows, and readers look a pair up by exact name match
 * and take the first row found. Each method opens its own database handle and closes it before
 * returning. Raising the schema version drops the table and every saved row.
 */
package com.belnolix.lovecalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


import java.util.ArrayList;

class LoveDatabaseHelper extends SQLiteOpenHelper {

    LoveDatabaseHelper(Context context) {
        // Version 1, and raising this number runs onUpgrade below.
        super(context, "Love143Data", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id on insert because it is an INTEGER PRIMARY KEY. Nothing makes a name
        // pair unique, so saveRecord can add a second row for the same pair.
        String sql = "CREATE TABLE LOVE(id INTEGER PRIMARY KEY,"
                + "name TEXT,partner_name TEXT,perc INTEGER,quote TEXT,my_date TEXT)";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS LOVE");
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 when the insert fails or anything throws.
     */
    long saveRecord(LoveRecord record) {
        long res = -1;
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put("name", record.getName());
            value.put("partner_name", record.getPartnerName());
            value.put("perc", record.getPercent());
            value.put("quote", record.getQuote());
            value.put("my_date", record.getDate());

            res = database.insert("LOVE", null, value);
            database.close();
        } catch (Exception e) {
            res = -1;
        }
        return res;
    }

    LoveRecord findRecord(String name, String partnerName) {
        // These defaults come back when no row matches: percent 100 and an empty quote and date.
        LoveRecord record = new LoveRecord(name, partnerName, 100, "", "");

        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT my_date, perc, quote FROM LOVE WHERE name=? AND partner_name=?",
                new String[]{
                        name,
                        partnerName
                });
        if (cursor != null) {

            if (cursor.getCount() > 0) {
                // Only the first matching row is read when a pair was saved more than once.
                cursor.moveToFirst();
                record.setPercent(cursor.getInt(cursor.getColumnIndex("perc")));
                record.setDate(cursor.getString(cursor.getColumnIndex("my_date")));
                record.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
            }
            cursor.close();
        }
        database.close();
        return record;
    }

    /**
     * True when at least one row holds exactly this name and partner name. SQLite's = on TEXT is
     * case-sensitive by default, so "Ann" and "ann" are different pairs.
     */
    boolean exists(String name, String partnerName) {
        boolean res = false;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT my_date, perc, quote FROM LOVE WHERE name=? AND partner_name=?",
                new String[]{
                        name,
                        partnerName
                });
        if (cursor != null) {

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                res = true;
            }
            cursor.close();
        }
        database.close();
        return res;
    }

    /**
     * Compares the first matching row's stored date with date, ignoring case, and returns false
     * when no row matches.
     */
    boolean matchesDate(String name, String partnerName, String date) {
        boolean res = false;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT my_date, perc, quote FROM LOVE WHERE name=? AND partner_name=?",
                new String[]{
                        name,
                        partnerName
                });
        if (cursor != null) {

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String storedDate = cursor.getString(cursor.getColumnIndex("my_date"));
                if (storedDate.equalsIgnoreCase(date)) {
                    res = true;
                }
            }
            cursor.close();
        }
        database.close();
        return res;
    }

   /**
    * Changes percent and date on every row of the pair and leaves quote as it was. Returns 0 once
    * update runs, even if no row matched, and -1 if it throws.
    */
   long updateRecord(LoveRecord record) {
       long res = -1;
       try {
           SQLiteDatabase database = getWritableDatabase();
           ContentValues value = new ContentValues();
           value.put("perc", record.getPercent());
           value.put("my_date", record.getDate());
           database.update("LOVE", value, "name=? AND partner_name=?",
                   new String[]{
                           record.getName(),
                           record.getPartnerName()
                   });
           res = 0;
       } catch (Exception e) {
           res = -1;
       }
       return res;
   }

    /**
     * Reads every row into a LoveRecord in the order the query returns them, and gives an empty
     * list when the table has no rows.
     */
    ArrayList<LoveRecord> getAllRecords() {
        ArrayList<LoveRecord> list = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM LOVE", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String partnerName = cursor.getString(cursor.getColumnIndex("partner_name"));
                        int percent = cursor.getInt(cursor.getColumnIndex("perc"));
                        String quote = cursor.getString(cursor.getColumnIndex("quote"));
                        String date = cursor.getString(cursor.getColumnIndex("my_date"));

                        list.add(new LoveRecord(name, partnerName, percent, quote, date));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
        database.close();
        return list;
    }

    /**
     * Deletes all rows of the named table but keeps the table itself, and returns true unless
     * delete or close throws.
     */
    boolean deleteTable(String table) {
        boolean res = false;
        SQLiteDatabase database = getWritableDatabase();
        try {
            database.delete(table, null, null);
            database.close();
            res = true;
        } catch (Exception e) {
            res = false;
        }
        return res;
    }

    /**
     * True when the table has no rows. It fetches every row only to count them.
     */
    boolean isEmpty() {
        boolean res = true;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM LOVE", null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                res = false;
            }
            cursor.close();
        }
        database.close();
        return res;
    }
}
