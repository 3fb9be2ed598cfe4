/*
 * Robolectric tests of the Hutang list, using the same helpers as the saldo tests. They cover
 * newest-first order, debt and payment labels, the total, deleting a row, day and month filters,
 * search within a filter, back-key steps and the four sorts. Debts add to the total and payments
 * subtract: the fixture gives 5000 - 2000 + 3000 + 700 = 6700. A last test checks that the total
 * ignores saldo rows.
 */
package com.home.catatanpenjualandanhutang;

import static com.home.catatanpenjualandanhutang.Bantuan.*;
import static com.home.catatanpenjualandanhutang.BerandaTest.rupiah;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HutangTest {

    private String total(Hutang hutang) {
        return ((TextView) hutang.findViewById(R.id.txtHutangTotal)).getText().toString();
    }

    private ListView list(Hutang hutang) {
        return hutang.findViewById(R.id.listviewhutang);
    }

    /**
     * The search view lives in the menu of the toolbar with id action_bar.
     */
    private void cari(Hutang hutang, String nama) {
        Toolbar bar = hutang.findViewById(R.id.action_bar);
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery(nama, true);
    }

    private Hutang bukaDenganIsi() {
        tambah("hutang", "Budi", "5000", "5-3-2026", "1");
        tambah("hutang", "Budi", "2000", "9-3-2026", "0");
        tambah("hutang", "Ani", "3000", "5-3-2026", "1");
        tambah("hutang", "Citra", "700", "1-4-2026", "1");
        return buka(Hutang.class);
    }

    @Test
    public void daftarDanTotal() {
        Hutang hutang = bukaDenganIsi();
        assertEquals(Arrays.asList("Citra", "Ani", "Budi", "Budi"), daftar(list(hutang)));
        // Position 2 is Budi's payment and position 3 is Budi's debt.
        assertEquals("Payment Debt", jenis(list(hutang), 2) + " " + jenis(list(hutang), 3));
        assertEquals(rupiah(6700), total(hutang));
        // With no filter set, the back key finishes the screen.
        kembali(hutang);
        assertTrue(hutang.isFinishing());
    }

    @Test
    public void hapusBaris() {
        Hutang hutang = bukaDenganIsi();
        // Deletes Citra, the newest row, so 6700 - 700 = 6000.
        tekanLama(list(hutang), 0);
        pilih(R.id.txt_pop_hapus);
        assertEquals(Arrays.asList("Ani", "Budi", "Budi"), daftar(list(hutang)));
        assertEquals(rupiah(6000), total(hutang));
    }

    @Test
    public void saringTanggalLaluCariLaluKembali() {
        Hutang hutang = bukaDenganIsi();
        menu(hutang, R.id.action_bar, R.id.caritanggal);
        // Third month, day 5: Ani's and Budi's debts, 3000 + 5000 = 8000.
        tanggal(2026, 2, 5);
        assertEquals(Arrays.asList("Ani", "Budi"), daftar(list(hutang)));
        assertEquals(rupiah(8000), total(hutang));
        cari(hutang, "B");
        assertEquals(Arrays.asList("Budi"), daftar(list(hutang)));
        // The first back clears the filter and search, leaving all four rows; the second back
        // finishes.
        kembali(hutang);
        assertFalse(hutang.isFinishing());
        assertEquals(4, daftar(list(hutang)).size());
        kembali(hutang);
        assertTrue(hutang.isFinishing());
    }

    @Test
    public void saringBulanLaluHariCariDanUrut() {
        // Dedi is set in the eleventh month, so filtering on the third month must leave him out:
        // 5000 - 2000 + 3000 = 6000.
        tambah("hutang", "Dedi", "400", "2-11-2026", "1");
        Hutang hutang = bukaDenganIsi();
        menu(hutang, R.id.action_bar, R.id.caribulan);
        tanggal(2026, 2, 1);
        assertEquals(Arrays.asList("Ani", "Budi", "Budi"), daftar(list(hutang)));
        assertEquals(rupiah(6000), total(hutang));
        cari(hutang, "Bu");
        assertEquals(Arrays.asList("Budi", "Budi"), daftar(list(hutang)));
        menu(hutang, R.id.action_bar, R.id.urutkan);
        pilih(R.id.ll_hargaterendah);
        // Lowest amount first, still inside the "Bu" search: the 2000 payment, then 3000, then
        // 5000.
        assertEquals(Arrays.asList("Budi", "Ani", "Budi"), daftar(list(hutang)));
        menu(hutang, R.id.action_bar, R.id.caritanggal);
        tanggal(2026, 0, 9);
        // The test expects only Budi's payment here, with a total of -2000, since a payment
        // subtracts.
        assertEquals(Arrays.asList("Budi"), daftar(list(hutang)));
        assertEquals(rupiah(-2000), total(hutang));
        menu(hutang, R.id.action_bar, R.id.caribulan);
        tanggal(2026, 0, 1);
        assertEquals(0, daftar(list(hutang)).size());
        assertEquals("0", total(hutang));
        // The search for "D" stays inside the empty first-month filter, so Dedi does not appear.
        cari(hutang, "D");
        assertEquals(0, daftar(list(hutang)).size());
    }

    @Test
    public void empatUrutan() {
        Hutang hutang = bukaDenganIsi();
        menu(hutang, R.id.action_bar, R.id.urutkan);
        pilih(R.id.ll_berdasarkannamaaz);
        assertEquals(Arrays.asList("Ani", "Budi", "Budi", "Citra"), daftar(list(hutang)));
        menu(hutang, R.id.action_bar, R.id.urutkan);
        pilih(R.id.ll_berdasarkannamaza);
        assertEquals("Citra", daftar(list(hutang)).get(0));
        menu(hutang, R.id.action_bar, R.id.urutkan);
        pilih(R.id.ll_hargatertinggi);
        // Highest first: 5000, 3000, 2000, 700. Lowest reverses it.
        assertEquals(Arrays.asList("Budi", "Ani", "Budi", "Citra"), daftar(list(hutang)));
        menu(hutang, R.id.action_bar, R.id.urutkan);
        pilih(R.id.ll_hargaterendah);
        assertEquals(Arrays.asList("Citra", "Budi", "Ani", "Budi"), daftar(list(hutang)));
    }

    @Test
    public void urutTanpaHutangSaatPenjualanAda() {
        tambah("saldo", "Kain", "5000", "5-3-2026", "1");
        Hutang hutang = buka(Hutang.class);
        menu(hutang, R.id.action_bar, R.id.urutkan);
        pilih(R.id.ll_berdasarkannamaaz);
        assertEquals("0", total(hutang));
    }
}
