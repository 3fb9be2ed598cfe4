/*
 * Lets the user pick a country from a list and stores its ISO country code in the kodebahasa
 * table. negara() builds the display name of every ISO country code for the list. A tap maps the
 * chosen name back to a code by scanning the codes again and comparing display names, then writes
 * that code and finishes.
 */
package com.home.catatanpenjualandanhutang;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.home.catatanpenjualandanhutang.Dapur.SQLite;

import java.util.ArrayList;
import java.util.Locale;

public class PilihNegara extends AppCompatActivity {

    ListView listnegara;
    ArrayList<String> arraynegara;
    ArrayAdapter<String> adapter;
    SQLite sqLite;
    SQLiteDatabase db;
    Cursor c;
    ActionBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_negara);

        bar = getSupportActionBar();
        bar.setTitle(R.string.gantimatauang);
        listnegara = findViewById(R.id.list_negara);
        negara();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraynegara);
        listnegara.setAdapter(adapter);

        sqLite = new SQLite(this);
        db = sqLite.getReadableDatabase();
        db = sqLite.getWritableDatabase();
        sqLite.createTable(db);

        listnegara.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String namanegara = listnegara.getItemAtPosition(position).toString();

                String[] countryCodes = Locale.getISOCountries();


                for (String countryCode : countryCodes) {
                    // Only the country part of Locale(code, code) is used. getDisplayCountry
                    // renders the name in the default locale, the same one used when the list was
                    // built, so the tapped name can match.
                    Locale myLocale = new Locale(countryCode, countryCode);
                    if (myLocale.getDisplayCountry().equals(namanegara)) {
                        Log.e("kodenegara", myLocale.getCountry());
                        // Every row of kodebahasa receives the code. The loop keeps going after
                        // finish(), so if two codes shared a display name, each would be written
                        // in turn and the last one would remain.
                        db.execSQL("UPDATE kodebahasa SET kode = '" + myLocale.getCountry() + "'");
                        finish();
                    }

                }
            }
        });

    }

    /**
     * Fills arraynegara in the order that Locale.getISOCountries returns. It must run before the
     * adapter is created in onCreate, because the adapter is built from this list.
     */
    private void negara() {

        String[] countryCodes = Locale.getISOCountries();
        arraynegara = new ArrayList<>();

        for (String countryCode : countryCodes) {
            Locale myLocale = new Locale(countryCode, countryCode);
            arraynegara.add(myLocale.getDisplayCountry());

        }

    }
}
