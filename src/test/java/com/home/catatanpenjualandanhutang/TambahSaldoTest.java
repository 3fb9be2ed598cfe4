/*
 * Tests of TambahSaldo, the one form used for both saldo and hutang entries. The form is reached
 * from the Beranda FAB chooser, the Hutang FAB, or a long-press edit. Each test fills name, price,
 * note and date, saves, then follows the handoff back and checks the list rows and the total. A
 * status of "1" adds to the total and "0" subtracts; expected totals are formatted with
 * BerandaTest.rupiah.
 */
package com.home.catatanpenjualandanhutang;

import static com.home.catatanpenjualandanhutang.Bantuan.*;
import static com.home.catatanpenjualandanhutang.BerandaTest.rupiah;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.home.catatanpenjualandanhutang.Dapur.itemnya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TambahSaldoTest {

    private void isi(TambahSaldo form, String nama, String harga) {
        ((EditText) form.findViewById(R.id.edt_tambah_nama)).setText(nama);
        ((EditText) form.findViewById(R.id.edt_tambah_harga)).setText(harga);
        ((EditText) form.findViewById(R.id.edt_tambah_keterangan)).setText("tunai");
        form.findViewById(R.id.txt_tambah_tanggal).performClick();
        // The date picker is given month 2, yet the stored date reads "5-3-2026". The month is
        // therefore zero-based here and is saved as day-month-year without padding.
        tanggal(2026, 2, 5);
    }

    private String teks(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private itemnya baris(Activity activity, int list, int posisi) {
        // The cast needs the list adapter to hand out Dapur.itemnya objects.
        return (itemnya) ((ListView) activity.findViewById(list)).getAdapter().getItem(posisi);
    }

    /**
     * The FAB opens a chooser. The id picked there sets the kind of entry, and Beranda finishes as
     * it hands over to the form.
     */
    private TambahSaldo dariFab(Beranda beranda, int jenis) {
        beranda.findViewById(R.id.fab).performClick();
        pilih(jenis);
        assertTrue(beranda.isFinishing());
        return lanjut(beranda, TambahSaldo.class);
    }

    @Test
    public void tambahPemasukkanDanPengeluaran() {
        TambahSaldo form = dariFab(buka(Beranda.class), R.id.txt_pemasukkan);
        assertEquals(form.getString(R.string.tambahpemasukkan), form.getSupportActionBar().getTitle());
        isi(form, "Kain", "5000");
        form.findViewById(R.id.btn_tambah_simpan).performClick();
        Beranda beranda = lanjut(form, Beranda.class);
        itemnya kain = baris(beranda, R.id.lv_saldo, 0);
        // An income entry is saved with every field as typed and status "1".
        assertEquals("Kain 5000 5-3-2026 tunai 1", kain.getNama() + " " + kain.getHarga() + " " + kain.getTanggal() + " " + kain.getKeterangan() + " " + kain.getStatus());
        assertEquals(rupiah(5000), teks(beranda, R.id.txt_saldo));

        // An expense of 2000 is saved with status "0" and is subtracted, so 5000 - 2000 = 3000.
        form = dariFab(beranda, R.id.txt_pengeluaran);
        isi(form, "Benang", "2000");
        form.findViewById(R.id.btn_tambah_simpan).performClick();
        beranda = lanjut(form, Beranda.class);
        assertEquals("0", baris(beranda, R.id.lv_saldo, 0).getStatus());
        assertEquals(rupiah(3000), teks(beranda, R.id.txt_saldo));
    }

    @Test
    public void ubahPenjualanTetapStatusnya() {
        // The seeded expense (status "0") is edited through the long-press menu. The form comes
        // prefilled with its name and date.
        tambah("saldo", "Benang", "2000", "5-3-2026", "0");
        Beranda beranda = buka(Beranda.class);
        tekanLama(beranda.findViewById(R.id.lv_saldo), 0);
        pilih(R.id.txt_pop_ubah);
        TambahSaldo form = lanjut(beranda, TambahSaldo.class);
        assertEquals("Benang", teks(form, R.id.edt_tambah_nama));
        assertEquals("5-3-2026", teks(form, R.id.txt_tambah_tanggal));
        ((EditText) form.findViewById(R.id.edt_tambah_harga)).setText("2500");
        form.findViewById(R.id.btn_tambah_simpan).performClick();
        beranda = lanjut(form, Beranda.class);
        // Still one row after saving, with a total of -2500: the edit replaced the row and kept
        // its status of "0".
        assertEquals(1, ((ListView) beranda.findViewById(R.id.lv_saldo)).getAdapter().getCount());
        assertEquals(rupiah(-2500), teks(beranda, R.id.txt_saldo));
    }

    @Test
    public void tambahHutangLaluBayar() {
        Hutang hutang = buka(Hutang.class);
        // On Hutang the FAB opens the form directly, with no chooser in between.
        hutang.findViewById(R.id.fab).performClick();
        TambahSaldo form = lanjut(hutang, TambahSaldo.class);
        isi(form, "Budi", "5000");
        form.findViewById(R.id.btn_tambah_simpan).performClick();
        hutang = lanjut(form, Hutang.class);
        assertEquals(rupiah(5000), teks(hutang, R.id.txtHutangTotal));

        hutang.findViewById(R.id.fab).performClick();
        form = lanjut(hutang, TambahSaldo.class);
        isi(form, "Budi", "2000");
        // The bayar radio marks a payment, which is subtracted: a debt of 5000 less a payment of
        // 2000 leaves 3000.
        form.findViewById(R.id.rb_tambah_bayar).performClick();
        form.findViewById(R.id.btn_tambah_simpan).performClick();
        hutang = lanjut(form, Hutang.class);
        assertEquals(rupiah(3000), teks(hutang, R.id.txtHutangTotal));
    }

    @Test
    public void ubahHutangJadiBayar() {
        tambah("hutang", "Budi", "5000", "5-3-2026", "1");
        Hutang hutang = buka(Hutang.class);
        tekanLama(hutang.findViewById(R.id.listviewhutang), 0);
        pilih(R.id.txt_pop_ubah);
        TambahSaldo form = lanjut(hutang, TambahSaldo.class);
        // Editing shows the ubahdata title instead of the add title.
        assertEquals(form.getString(R.string.ubahdata), form.getSupportActionBar().getTitle());
        form.findViewById(R.id.rb_tambah_bayar).performClick();
        form.findViewById(R.id.btn_tambah_simpan).performClick();
        hutang = lanjut(form, Hutang.class);
        // Switching the only debt row to a payment turns its 5000 into -5000, so the total is 0 -
        // 5000.
        assertEquals(rupiah(-5000), teks(hutang, R.id.txtHutangTotal));
    }

    @Test
    public void isianKosongTidakDisimpan() {
        TambahSaldo form = dariFab(buka(Beranda.class), R.id.txt_pemasukkan);
        // An empty name is refused with the isikosong toast. The form stays open and starts no
        // activity.
        isi(form, "", "5000");
        form.findViewById(R.id.btn_tambah_simpan).performClick();
        assertEquals(form.getString(R.string.isikosong), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        kembali(form);
        Beranda beranda = lanjut(form, Beranda.class);
        // With nothing saved, the total reads a bare "0" rather than a rupiah-formatted zero.
        assertEquals("0", teks(beranda, R.id.txt_saldo));
    }
}
