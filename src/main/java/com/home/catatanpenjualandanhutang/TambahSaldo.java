/*
 * One form serves five modes chosen by the "key" extra. The key decides the table, the title,
 * whether the status radio group shows, and which statement runs on save. In the two edit modes,
 * the row named by "id" is loaded into the fields first. Save requires a name and an amount,
 * writes through the writable database held for the whole screen, and then kembali starts the list
 * screen for that table and finishes this one. The date field always holds day-month-year text,
 * whether it comes from today, the picker or a loaded row.
 */
package com.home.catatanpenjualandanhutang;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.home.catatanpenjualandanhutang.Dapur.LocaleHelper;
import com.home.catatanpenjualandanhutang.Dapur.SQLite;

import java.util.Calendar;

/**
 * Form that adds or edits one row. key "1" and "0" add income and expense to saldo, "2" edits the
 * saldo row of extra "id", "3" adds to hutang and "4" edits the hutang row of extra "id".
 */
public class TambahSaldo extends AppCompatActivity {

    EditText nama, harga, keterangan;
    TextView tanggal;
    RadioGroup statushutang;
    Button simpan;
    SQLite sqLite;
    SQLiteDatabase db;
    Cursor c;
    ActionBar bar;
    /**
     * tabel is derived from KEY. ID is only read in the edit modes.
     */
    String KEY, ID, tabel;
    int tahunnya, bulannya, harinya;
    DatePickerDialog datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_saldo);
        bar = getSupportActionBar();

        // The key extra must be present, because every check below calls equals on it.
        KEY = getIntent().getStringExtra("key");
        ID = getIntent().getStringExtra("id");
        // Only "3" and "4" use hutang; any other key, even an unknown one, works on saldo.
        if (KEY.equals("3") || KEY.equals("4")) {
            tabel = "hutang";
        } else {
            tabel = "saldo";
        }

        sqLite = new SQLite(this);
        db = sqLite.getWritableDatabase();

        nama = findViewById(R.id.edt_tambah_nama);
        harga = findViewById(R.id.edt_tambah_harga);
        keterangan = findViewById(R.id.edt_tambah_keterangan);
        tanggal = findViewById(R.id.txt_tambah_tanggal);
        statushutang = findViewById(R.id.rg_tambah_status);
        simpan = findViewById(R.id.btn_tambah_simpan);

        // Dates are kept as day-month-year with no zero padding and the month counted from 1,
        // the form that the day and month filters of Beranda and Hutang match.
        Calendar calendar = Calendar.getInstance();
        tahunnya = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so it is shown plus one but passed to the picker as is,
        // because the picker also counts from 0. In March MONTH is 2 and the field shows 3.
        bulannya = calendar.get(Calendar.MONTH);
        harinya = calendar.get(Calendar.DAY_OF_MONTH);
        tanggal.setText(harinya + "-" + (bulannya + 1) + "-" + tahunnya);

        // Only hutang rows take their status from the radio group; saldo rows take it from the
        // key.
        if (tabel.equals("hutang")) {
            statushutang.setVisibility(View.VISIBLE);
        }

        if (KEY.equals("1")) {
            bar.setTitle(R.string.tambahpemasukkan);
        } else if (KEY.equals("0")) {
            bar.setTitle(R.string.tambahpengeluaran);
        } else if (KEY.equals("3")) {
            bar.setTitle(R.string.tambahhutang);
        } else {
            // Every key other than "1", "0" and "3" is treated as an edit, so both "2" and "4"
            // load the row here.
            bar.setTitle(R.string.ubahdata);
            // The table name can only be one of the two set above, and the id is bound as a
            // parameter. If no row matches, the fields stay empty and the date stays today.
            c = db.rawQuery("SELECT * FROM " + tabel + " WHERE id = ?", new String[]{ID});
            while (c.moveToNext()) {
                nama.setText(c.getString(c.getColumnIndex("nama")));
                harga.setText(c.getString(c.getColumnIndex("harga")));
                tanggal.setText(c.getString(c.getColumnIndex("tanggal")));
                keterangan.setText(c.getString(c.getColumnIndex("keterangan")));
                // A row with status "1" leaves the group as the layout sets it. Any other status
                // checks bayar, which for saldo rows affects nothing because the group is hidden.
                if (!c.getString(c.getColumnIndex("status")).equals("1")) {
                    statushutang.check(R.id.rb_tambah_bayar);
                }
            }
            c.close();
        }

        tanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at the date captured in onCreate, not at the date in the
                // field, so editing an older row still opens on today.
                datePicker = new DatePickerDialog(TambahSaldo.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker month counts from 0: choosing index 2 writes a 3 in the
                        // middle of the text.
                        tanggal.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                    }
                }, tahunnya, bulannya, harinya);
                datePicker.show();
            }
        });

        simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and amount are required. The amount is stored as typed without being
                // parsed, and the note may be empty.
                if (nama.getText().toString().equals("") || harga.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), R.string.isikosong, Toast.LENGTH_SHORT).show();
                    return;
                }
                String status;
                // Only the hutang statements use this value; a saldo insert stores KEY itself, so
                // income gets "1" and expense gets "0", the value the adapter checks.
                if (statushutang.getCheckedRadioButtonId() == R.id.rb_tambah_hutang) {
                    status = "1";
                } else {
                    status = "0";
                }
                String NAMA = nama.getText().toString();
                String HARGA = harga.getText().toString();
                String TANGGAL = tanggal.getText().toString();
                String KETERANGAN = keterangan.getText().toString();

                if (KEY.equals("1") || KEY.equals("0")) {
                    db.execSQL("INSERT INTO saldo (nama,harga,tanggal,keterangan,status) VALUES (?,?,?,?,?)",
                            new Object[]{NAMA, HARGA, TANGGAL, KETERANGAN, KEY});
                } else if (KEY.equals("2")) {
                    // The saldo update leaves status alone, so an edit cannot turn income into
                    // expense.
                    db.execSQL("UPDATE saldo SET nama = ?, harga = ?, tanggal = ?, keterangan = ? WHERE id = ?",
                            new Object[]{NAMA, HARGA, TANGGAL, KETERANGAN, ID});
                } else if (KEY.equals("3")) {
                    db.execSQL("INSERT INTO hutang (nama,harga,tanggal,keterangan,status) VALUES (?,?,?,?,?)",
                            new Object[]{NAMA, HARGA, TANGGAL, KETERANGAN, status});
                } else {
                    // Reached by "4" and by any key not handled above.
                    db.execSQL("UPDATE hutang SET nama = ?, harga = ?, tanggal = ?, keterangan = ?, status = ? WHERE id = ?",
                            new Object[]{NAMA, HARGA, TANGGAL, KETERANGAN, status, ID});
                }
                kembali();
            }
        });
    }

    /**
     * Beranda and Hutang finished themselves when they opened this form, so a new one is started.
     */
    private void kembali() {
        // The target follows tabel, so saving and backing out both land on a new list screen for
        // the table this form worked on.
        if (tabel.equals("hutang")) {
            startActivity(new Intent(this, Hutang.class));
        } else {
            startActivity(new Intent(this, Beranda.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back without writing anything. Returning true stops the default
        // handling from finishing the screen a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            kembali();
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
