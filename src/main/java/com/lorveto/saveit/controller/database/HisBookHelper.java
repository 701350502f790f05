/*
 * Stores browsing history and bookmarks in one SQLite table, telling them apart by a 0/1 flag
 * column, and returns them as URLItem lists. getInstance hands out one shared helper. The table is
 * created on first open, and it is dropped and rebuilt when the schema version changes. The
 * primary key is the URL plus the flag, so a URL can have one history row and one bookmark row but
 * never two of the same kind. insert checks for that case first and returns -1.
 */
package com.lorveto.saveit.controller.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorveto.saveit.model.URLItem;

import java.util.ArrayList;

public class HisBookHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "HisBook.db";
    private static final int SCHEMA_VERSION = 1;
    private static final String TABLE_NAME = "tbl_hisbook";

    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String BOOKMARK = "bookmark";

    /**
     * Created on the first getInstance call with that caller's context; contexts passed on later
     * calls are ignored.
     */
    private static HisBookHelper instance = null;

    private HisBookHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    public synchronized static HisBookHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HisBookHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +" ("+ TITLE + " TEXT, "+URL + " TEXT NOT NULL, " + BOOKMARK + " INTEGER NOT NULL, PRIMARY KEY (" + URL + ", " + BOOKMARK + "));";
        db.execSQL(createTable);
    }

    public ArrayList<URLItem> getBookmarks() {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + BOOKMARK + "=1";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<URLItem> lst = new ArrayList<>();
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // SELECT * returns columns in CREATE TABLE order, so index 0 is the title and 1 is the
            // URL. The flag is fixed here because the WHERE clause has already filtered on it.
            lst.add(new URLItem(cursor.getString(0), cursor.getString(1), 1));
        }
        cursor.close();
        return lst;
    }

    public ArrayList<URLItem> getHistory() {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + BOOKMARK + "=0";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<URLItem> lst = new ArrayList<>();
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            lst.add(new URLItem(cursor.getString(0), cursor.getString(1), 0));
        }
        cursor.close();
        return lst;
    }

    public long insert(URLItem item) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        String str;
        if(item.isBookmark())
            str = "SELECT * "+" FROM " + TABLE_NAME + " WHERE "+URL+"=? and "+BOOKMARK+"='1'";
        else
            str = "SELECT * "+" FROM " + TABLE_NAME + " WHERE "+URL+"=? and "+BOOKMARK+"='0'";

        cursor = db.rawQuery(str, new String[] {String.valueOf(item.getUrl())});
        // A row with the same URL and the same flag already exists. Returning -1 matches what
        // SQLiteDatabase.insert returns on failure, so callers test a single value either way.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if(exists)
            return -1;

        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TITLE, item.getTitle());
        values.put(URL, item.getUrl());
        if(item.isBookmark())
            values.put(BOOKMARK, 1);
        else
            values.put(BOOKMARK, 0);
        // Returns the new row id, or -1 if the insert itself fails.
        long result = db.insert(TABLE_NAME, null, values);
        return result;
    }

    public boolean delete(URLItem item) {
        boolean result;
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on URL and bookmark flag, so a URL saved both as history and as a bookmark
        // loses only the row of the item's kind.
        result = db.delete(TABLE_NAME,URL+"=? and "+BOOKMARK+"=?", new String[] {item.getUrl(), item.isBookmark() ? "1" : "0"})>0;
        return result;
    }

    public int deleteAllHistory() {
        // Returns how many history rows were removed; rows with the flag set to 1 are kept.
        return this.getWritableDatabase().delete(TABLE_NAME, BOOKMARK+"=?", new String[] {"0"});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all saved history and bookmarks instead of migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
