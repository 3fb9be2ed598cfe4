/*
 * Settings screen with links to currency choice (PilihNegara), password setup (Sandi), language
 * choice and About. On create it reads sandi. The switch shows whether the last row's kode is "1",
 * and its listener writes "1" or "0" to the table, which Splash reads to decide whether to ask for
 * the password. Picking a language passes a code to LocaleHelper.setLocale and restarts this
 * screen. Back always leads to Beranda with CLEAR_TOP.
 */
package com.home.catatanpenjualandanhutang;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.home.catatanpenjualandanhutang.Dapur.LocaleHelper;
import com.home.catatanpenjualandanhutang.Dapur.SQLite;
import com.home.catatanpenjualandanhutang.Dapur.bahasa;

import java.util.Locale;

public class Pengaturan extends AppCompatActivity {

    TextView gantisandi, gantibahasa, aboutnya, gantimatauang;
    Switch aSwitch;
    LinearLayout rri, rre;
    Cursor c;
    SQLite sqLite;
    SQLiteDatabase db;
    ActionBar bar;
    Context context;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengaturan);
        bar = getSupportActionBar();
        bar.setTitle(R.string.pengaturan);

        new bahasa(this, Locale.getDefault().getLanguage());

        gantisandi = findViewById(R.id.txtgantisandi);
        gantibahasa = findViewById(R.id.txtgantibahasa);
        aboutnya = findViewById(R.id.txtabout);
        aSwitch = findViewById(R.id.switch1);
        gantimatauang = findViewById(R.id.txtgantiuang);


        sqLite = new SQLite(this);
        db = sqLite.getReadableDatabase();
        db = sqLite.getWritableDatabase();
        sqLite.createTable(db);

        c = db.rawQuery("SELECT * FROM sandi ", null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                // kode is compared as text, and any value other than "1" unchecks the switch. The
                // listener is attached only after this loop, so the initial setChecked calls do
                // not trigger an UPDATE.
                if (c.getString(c.getColumnIndex("kode")).equals("1")) {
                    aSwitch.setChecked(true);
                } else {
                    aSwitch.setChecked(false);
                }
            }
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // There is no WHERE clause, so every row of sandi receives the new kode.
                        db.execSQL("UPDATE sandi SET kode = '1'");
                        Log.e("onCheckedChanged: ", "HIDUP");
                    } else {
                        db.execSQL("UPDATE sandi SET kode = '0'");
                        Log.e("onCheckedChanged: ", "MATI");
                    }
                }
            });

        } else {
            // With no row there is nothing for an UPDATE to change, so the switch is hidden and no
            // listener is attached.
            aSwitch.setChecked(false);
            aSwitch.setVisibility(View.GONE);
        }
        c.close();


        gantimatauang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent(getApplicationContext(), PilihNegara.class);
                startActivity(a);
            }
        });

        gantisandi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent(Pengaturan.this, Sandi.class);
                startActivity(a);
            }
        });

        gantibahasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Pengaturan.this);
                dialog.setContentView(R.layout.layout_bahasa);
                rri = dialog.findViewById(R.id.rri);
                rre = dialog.findViewById(R.id.rre);

                rri.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // setLocale receives this activity and the code "in". The returned context
                        // and resources are stored in fields. The visible change happens when the
                        // restart below runs attachBaseContext and LocaleHelper.onAttach again.
                        context = LocaleHelper.setLocale(Pengaturan.this, "in");
                        resources = context.getResources();

                        // finish() runs before startActivity so the old instance, still in the
                        // previous language, is not left on the back stack.
                        finish();
                        Intent a = new Intent(Pengaturan.this, Pengaturan.class);
                        startActivity(a);
                        dialog.dismiss();
                    }
                });

                rre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the same restart sequence as above, with the code "en".
                        context = LocaleHelper.setLocale(Pengaturan.this, "en");
                        resources = context.getResources();

                        finish();
                        Intent a = new Intent(Pengaturan.this, Pengaturan.class);
                        startActivity(a);
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });


        aboutnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent(Pengaturan.this, About.class);
                startActivity(a);
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is intercepted. Beranda is started with CLEAR_TOP, which removes any activities
        // above an existing Beranda in the task. Returning true stops the default Back handling
        // from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Intent a = new Intent(this, Beranda.class);
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
            return true;
        }

        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
