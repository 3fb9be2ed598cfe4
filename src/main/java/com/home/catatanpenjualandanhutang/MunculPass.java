/*
 * Displays the stored password. For each row of sandi, the text view is set to the pesansandinya
 * string, a space, and the pass value, so the last row is the one left showing. An empty table
 * closes the screen. This screen is opened from MasukSandi's forgot dialog once the phone code
 * matches.
 */
package com.home.catatanpenjualandanhutang;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.home.catatanpenjualandanhutang.Dapur.SQLite;

public class MunculPass extends AppCompatActivity {


    SQLite sqLite;
    SQLiteDatabase db;
    TextView passanda;
    Cursor c;
    ActionBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muncul_pass);
        bar = getSupportActionBar();
        bar.hide();
        passanda = findViewById(R.id.txt_passanda);

        sqLite = new SQLite(this);
        db = sqLite.getReadableDatabase();
        db = sqLite.getWritableDatabase();
        sqLite.createTable(db);

        c = db.rawQuery("SELECT * FROM sandi", null);

        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                String a = getString(R.string.pesansandinya);
                a = a + " " + c.getString(c.getColumnIndex("pass"));
                passanda.setText(a);
            }
        } else {
            finish();
        }
        c.close();
        // db is closed here because nothing later in this activity queries it.
        db.close();

    }
}
