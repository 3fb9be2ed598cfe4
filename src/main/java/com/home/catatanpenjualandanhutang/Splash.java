/*
 * Splash screen that waits two seconds and then sends the user either to the password prompt or
 * straight to Beranda. It reads kode from sandi. A value of "0" goes to Beranda, any other value
 * goes to MasukSandi, and an empty table also goes to Beranda. The splash finishes in every case.
 */
package com.home.catatanpenjualandanhutang;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.home.catatanpenjualandanhutang.Dapur.SQLite;

public class Splash extends AppCompatActivity {

    SQLite sqLite;
    SQLiteDatabase db;
    Cursor c;

    String KODE;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ActionBar bar = getSupportActionBar();
        bar.hide();

        sqLite = new SQLite(this);
        db = sqLite.getReadableDatabase();
        db = sqLite.getWritableDatabase();
        sqLite.createTable(db);


        // The query runs on the main thread when the 2000 ms delay ends, not at create time, so it
        // sees the table as it is at that moment.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                c = db.rawQuery("SELECT * FROM sandi ",null);
                if (c.getCount()>0)
                {
                    while (c.moveToNext())
                    {
                        KODE = c.getString(c.getColumnIndex("kode"));
                        // kode is compared as text. Pengaturan writes "1" or "0", and Sandi always
                        // writes "1".
                        if (KODE.equals("0"))
                        {
                            Intent intent = new Intent(Splash.this,Beranda.class);
                            startActivity(intent);
                            finish();
                        }else {
                            Intent intent = new Intent(Splash.this,MasukSandi.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                }else {
                    Intent intent = new Intent(Splash.this,Beranda.class);
                    startActivity(intent);
                    finish();
                }
                c.close();

            }
        }, 2000);



    }

    @Override
    protected void onDestroy() {
        // Removes the pending routing callback so that leaving the splash early cannot start
        // another screen after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
