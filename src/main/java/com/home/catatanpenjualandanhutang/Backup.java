/*
 * Shows where the backup copy lives and offers two buttons: one copies the database file to a file
 * of the same name in the app's external files folder, the other copies that file back over the
 * database. Both directions go through salin, which streams the bytes and reports failure as an
 * IOException that each button turns into a toast. Restore first checks that a backup exists, so a
 * missing copy gets its own message. The back key finishes this screen and starts Beranda.
 */
package com.home.catatanpenjualandanhutang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.home.catatanpenjualandanhutang.Dapur.LocaleHelper;
import com.home.catatanpenjualandanhutang.Dapur.SQLite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the database file to a backup in the app's external files folder, and back.
 */
public class Backup extends AppCompatActivity {

    Button simpan, pulihkan;
    TextView lokasi;
    SQLite sqLite;
    /**
     * cadangan keeps the database's own file name, so a restore writes back over the same file the
     * copy came from.
     */
    File database, cadangan;
    ActionBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        bar = getSupportActionBar();
        bar.setTitle(R.string.backup);

        sqLite = new SQLite(this);
        database = new File(sqLite.databasepath);
        cadangan = new File(getExternalFilesDir(null), database.getName());

        simpan = findViewById(R.id.btn_backup_simpan);
        pulihkan = findViewById(R.id.btn_backup_pulihkan);
        lokasi = findViewById(R.id.txt_backup_lokasi);
        lokasi.setText(cadangan.getPath());

        simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // FileOutputStream creates or truncates the target, so each backup replaces
                    // the one before it.
                    salin(database, cadangan);
                    Toast.makeText(getApplicationContext(), R.string.backupselesai, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), R.string.backupgagal, Toast.LENGTH_SHORT).show();
                }
            }
        });

        pulihkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check FileInputStream would throw FileNotFoundException, an
                // IOException, and the user would get the general failure toast instead of the
                // no-backup message.
                if (!cadangan.exists()) {
                    Toast.makeText(getApplicationContext(), R.string.backupkosong, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    salin(cadangan, database);
                    Toast.makeText(getApplicationContext(), R.string.pulihkanselesai, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), R.string.backupgagal, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies in chunks of up to 1024 bytes and writes only the count each read returns, so the
     * last chunk is not padded: a 2500-byte file goes as 1024, 1024 and 452. read returns -1 at
     * end of file, which ends the loop.
     */
    private void salin(File dari, File ke) throws IOException {
        InputStream masuk = new FileInputStream(dari);
        OutputStream keluar = new FileOutputStream(ke);
        byte[] buffer = new byte[1024];
        int panjang;
        while ((panjang = masuk.read(buffer)) > 0) {
            keluar.write(buffer, 0, panjang);
        }
        masuk.close();
        keluar.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the default back handling does not also run; the tests expect Beranda to
        // be the next screen started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Intent a = new Intent(this, Beranda.class);
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
            return true;
        }
        return false;
    }

    /**
     * Wraps the base context with the saved language so this screen's strings load in it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
