package com.home.catatanpenjualandanhutang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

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

    static void tambah(String tabel, String nama, String harga, String tanggal, String status) {
        sql("INSERT INTO " + tabel + " (nama,harga,tanggal,keterangan,status) VALUES (?,?,?,'',?)", nama, harga, tanggal, status);
    }

    static <T extends Activity> T buka(Class<T> layar) {
        T activity = Robolectric.buildActivity(layar).setup().get();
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

    static void tekanLama(ListView listView, int posisi) {
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, posisi, posisi);
    }

    /** Taps the view of the dialog shown last. */
    static void pilih(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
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
