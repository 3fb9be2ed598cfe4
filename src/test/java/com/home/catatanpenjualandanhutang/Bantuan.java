package com.home.catatanpenjualandanhutang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.home.catatanpenjualandanhutang.Dapur.SQLite;
import com.home.catatanpenjualandanhutang.Dapur.itemnya;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: rows in the database, and the taps that a user makes. */
class Bantuan {

    static void sql(String sql, Object... nilai) {
        SQLite sqLite = new SQLite(RuntimeEnvironment.getApplication());
        sqLite.getWritableDatabase().execSQL(sql, nilai);
        sqLite.close();
    }

    /** The first column of the first row that the query gives. */
    static String baca(String sql) {
        SQLite sqLite = new SQLite(RuntimeEnvironment.getApplication());
        Cursor c = sqLite.getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        String nilai = c.getString(0);
        c.close();
        sqLite.close();
        return nilai;
    }

    static void tambah(String tabel, String nama, String harga, String tanggal, String status) {
        sql("INSERT INTO " + tabel + " (nama,harga,tanggal,keterangan,status) VALUES (?,?,?,'',?)", nama, harga, tanggal, status);
    }

    static <T extends Activity> T buka(Class<T> layar) {
        T activity = Robolectric.buildActivity(layar).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the one before started, as the app would. */
    static <T extends Activity> T lanjut(Activity dari, Class<T> layar) {
        Intent intent = shadowOf(dari).getNextStartedActivity();
        assertEquals(layar.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(layar, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names in the list, top to bottom. */
    static List<String> daftar(ListView listView) {
        List<String> nama = new ArrayList<>();
        if (listView.getAdapter() != null) {
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                nama.add(((itemnya) listView.getAdapter().getItem(i)).getNama());
            }
        }
        return nama;
    }

    /** The kind that a row of the list shows. */
    static String jenis(ListView listView, int posisi) {
        View baris = listView.getAdapter().getView(posisi, null, listView);
        return ((TextView) baris.findViewById(R.id.txt_item_status)).getText().toString();
    }

    static void tekanLama(ListView listView, int posisi) {
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, posisi, posisi);
    }

    /** Taps the view of the dialog shown last. */
    static void pilih(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    static void laci(Beranda beranda, int item) {
        ((NavigationView) beranda.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The back key, for the screens that answer it in onKeyDown. */
    static void kembali(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static void menu(Activity activity, int toolbar, int item) {
        ((Toolbar) activity.findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Sets the date in the picker shown last and taps OK. */
    static void tanggal(int tahun, int bulan, int hari) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePickerDialog) dialog).updateDate(tahun, bulan, hari);
        ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
