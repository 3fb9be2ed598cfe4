/*
 * Creates or changes the password and phone number kept in sandi. If a row exists, the fields are
 * prefilled from it (the last row wins), the button label changes to ubahdata, and saving runs an
 * UPDATE. Otherwise saving runs an INSERT. Both paths require all three fields to be filled and
 * both password fields to be equal. Both set kode to "1", which makes Splash send the next launch
 * to MasukSandi.
 */
package com.home.catatanpenjualandanhutang;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.home.catatanpenjualandanhutang.Dapur.LocaleHelper;
import com.home.catatanpenjualandanhutang.Dapur.SQLite;

public class Sandi extends AppCompatActivity {
    EditText masuksandi, ulangisandi, masuknomor;
    Button simpan;
    SQLite sqLite;
    SQLiteDatabase db;
    Cursor c;
    ActionBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandi);
        bar = getSupportActionBar();
        bar.setTitle(R.string.sandi);
        sqLite = new SQLite(this);
        db = sqLite.getReadableDatabase();
        db = sqLite.getWritableDatabase();
        sqLite.createTable(db);



        masuksandi = findViewById(R.id.edt_sandi_masuksandi);
        ulangisandi = findViewById(R.id.edt_sandi_ulangisandi);
        masuknomor = findViewById(R.id.edt_sandi_masuknomor);
        simpan = findViewById(R.id.btn_sandi_simpan);

        c = db.rawQuery("SELECT * FROM sandi",null);

        // The row count is checked only once, so the listener chosen here uses UPDATE or INSERT
        // for the whole life of this screen.
        if (c.getCount()>0)
        {
            simpan.setText(R.string.ubahdata);
            while (c.moveToNext())
            {
                // The repeat field is not prefilled, so the user must retype the password before
                // saving, even if it is unchanged.
                masuksandi.setText(c.getString(c.getColumnIndex("pass")));
                masuknomor.setText(c.getString(c.getColumnIndex("notelp")));
            }
            simpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The empty check uses equals(""), so a field holding only spaces counts as
                    // filled.
                    if (masuksandi.getText().toString().equals("") || ulangisandi.getText().toString().equals("") || masuknomor.getText().toString().equals(""))
                    {
                        Toast.makeText(getApplicationContext(), R.string.sandikosong, Toast.LENGTH_SHORT).show();
                    }else {
                        if (masuksandi.getText().toString().equals(ulangisandi.getText().toString()))
                        {
                            // The values are passed as bind arguments. kode is forced to "1",
                            // which turns the password prompt back on even if it was switched off
                            // in Pengaturan.
                            db.execSQL("UPDATE sandi SET notelp = ?, pass = ?, kode = '1'",
                                    new Object[]{masuknomor.getText().toString(), masuksandi.getText().toString()});
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), R.string.sandisama, Toast.LENGTH_SHORT).show();
                        }
                    }




                }
            });

        }else {
            simpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (masuksandi.getText().toString().equals("") || ulangisandi.getText().toString().equals("") || masuknomor.getText().toString().equals(""))
                    {
                        Toast.makeText(getApplicationContext(), R.string.sandikosong, Toast.LENGTH_SHORT).show();
                    }else {
                        if (masuksandi.getText().toString().equals(ulangisandi.getText().toString()))
                        {
                            // This INSERT runs only when the count above was zero, so a first save
                            // on this screen leaves exactly one row.
                            db.execSQL("INSERT INTO sandi (notelp,pass,kode) VALUES (?,?,'1')",
                                    new Object[]{masuknomor.getText().toString(), masuksandi.getText().toString()});
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), R.string.sandisama, Toast.LENGTH_SHORT).show();
                        }
                    }




                }
            });
        }
        // The cursor is only needed for the prefill. The listeners use db directly, and db stays
        // open.
        c.close();


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
