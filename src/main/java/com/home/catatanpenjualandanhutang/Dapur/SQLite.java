/*
 * Opens the app's SQLite database file at schema version 4, creates its four tables whenever a
 * connection opens, and returns cursors over every row of two of them. Because onCreate and
 * onUpgrade are empty, table creation depends entirely on onOpen, which runs before
 * getReadableDatabase returns.
 */
package com.home.catatanpenjualandanhutang.Dapur;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLite extends SQLiteOpenHelper {
    public String databasepath = "";
    private static final String  namadatabase = "CBDH.db";




    public SQLite(Context context) {
        super(context, namadatabase, null, 4);

        // Full file path of the database, resolved from the context.
        databasepath = context.getDatabasePath(namadatabase).getPath();
    }


    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // IF NOT EXISTS makes these statements harmless on every open, and an existing table keeps
        // its old columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS saldo (id INTEGER PRIMARY KEY AUTOINCREMENT, nama TEXT, harga TEXT, tanggal TEXT, keterangan TEXT, status TEXT);");
        database.execSQL("CREATE TABLE IF NOT EXISTS hutang (id INTEGER PRIMARY KEY AUTOINCREMENT, nama TEXT, harga TEXT, tanggal TEXT, keterangan TEXT, status TEXT);");
        database.execSQL("CREATE TABLE IF NOT EXISTS sandi (id INTEGER PRIMARY KEY AUTOINCREMENT, notelp TEXT, pass TEXT,kode TEXT);");
        database.execSQL("CREATE TABLE IF NOT EXISTS kodebahasa (id INTEGER PRIMARY KEY AUTOINCREMENT, kode TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
    public void createTable(SQLiteDatabase database) {
    }

    public Cursor rawsaldo() {

        // The caller must close the returned cursor.
        return getReadableDatabase().rawQuery("SELECT * FROM saldo", new String[0]);
    }
    public Cursor rawhutang() {

        return getReadableDatabase().rawQuery("SELECT * FROM hutang", new String[0]);
    }


}
