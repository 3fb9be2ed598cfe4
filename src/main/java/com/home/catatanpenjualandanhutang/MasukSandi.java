/*
 * Asks for the stored password before opening Beranda. On create it reads the sandi table and
 * keeps the pass value of the last row in passnya. If the table is empty the activity finishes.
 * The login button compares the typed text with passnya and opens Beranda on a match. The
 * forgot-password link opens a dialog that rereads notelp and pass, and opens MunculPass when the
 * typed code equals notelp. The chosen language is applied through LocaleHelper in
 * attachBaseContext.
 */
package com.home.catatanpenjualandanhutang;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.home.catatanpenjualandanhutang.Dapur.LocaleHelper;
import com.home.catatanpenjualandanhutang.Dapur.SQLite;

public class MasukSandi extends AppCompatActivity {

    EditText pass;
    Button masuk;
    SQLite sqLite;
    SQLiteDatabase db;
    Cursor c;
    String passnya, notelpon, sandinya;
    TextView lupapass;
    CheckBox cbshowhide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masuk_sandi);
        ActionBar bar = getSupportActionBar();
        bar.hide();

        lupapass = findViewById(R.id.txt_sandi_lupapass);
        pass = findViewById(R.id.edt_sandi_pass);
        masuk = findViewById(R.id.btn_sandi_masuk);

        //showpassword
        cbshowhide = findViewById(R.id.cb_showhide);
        // When checked, the typed password is shown as plain text; when unchecked, dot masking is
        // restored.
        cbshowhide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        sqLite = new SQLite(this);
        db = sqLite.getReadableDatabase();
        // db ends up holding the writable handle, and the forgot-password dialog reuses it later
        // for its own query.
        db = sqLite.getWritableDatabase();
        sqLite.createTable(db);

        c = db.rawQuery("SELECT * FROM sandi", null);
        // If there are several rows, the loop leaves passnya at the last row's value. finish()
        // does not end onCreate early, so the listeners below are still attached when the table is
        // empty.
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                passnya = c.getString(c.getColumnIndex("pass"));
            }
        } else {
            finish();
        }
        c.close();


        masuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is an exact, case-sensitive comparison. If the table was empty, passnya is
                // null and String.equals never matches, so only the error toast appears.
                if (pass.getText().toString().equals(passnya)) {

                    Intent a = new Intent(MasukSandi.this, Beranda.class);
                    startActivity(a);
                    // finish() drops this prompt from the back stack, so pressing Back from
                    // Beranda does not return here.
                    finish();


                } else {
                    Toast.makeText(getApplicationContext(), R.string.passsalah, Toast.LENGTH_SHORT).show();
                }


            }
        });

        lupapass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(MasukSandi.this);
                dialog.setContentView(R.layout.layout_lupas_sandi);
                final EditText kodesandi = dialog.findViewById(R.id.edt_lupasandi_kode);
                Button button = dialog.findViewById(R.id.btn_lupasandi_submit);
                // The table is queried again on every click instead of reusing the values from
                // onCreate, so notelpon and sandinya match the current row. As above, the last row
                // wins.
                c = db.rawQuery("SELECT * FROM sandi", null);
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        notelpon = c.getString(c.getColumnIndex("notelp"));
                        sandinya = c.getString(c.getColumnIndex("pass"));
                    }
                }
                c.close();

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // If the table is empty, notelpon is still null, or holds a value from an
                        // earlier click, and no input matches.
                        if (kodesandi.getText().toString().equals(notelpon)) {
                            // If MunculPass fails to start, a toast is shown instead of a crash.
                            // The dialog is dismissed in both cases once the code matches.
                            try {
                                Intent a = new Intent(getApplicationContext(), MunculPass.class);
                                startActivity(a);
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), R.string.permision, Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.kodesalah, Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                dialog.show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper so this screen's resources use the language
        // chosen with LocaleHelper.setLocale in Pengaturan.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
