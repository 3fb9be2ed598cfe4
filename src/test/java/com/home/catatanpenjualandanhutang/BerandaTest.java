/*
 * Robolectric tests of the Beranda saldo list. They cover newest-first order, kind labels, the
 * balance text, deleting a row, kind filters from the drawer, day and month pickers, search within
 * a filter, back-key steps, the four sorts, and the share and rate intents. An expected balance is
 * built with the same currency formatting, and an empty result is expected as a plain "0".
 */
package com.home.catatanpenjualandanhutang;

import static com.home.catatanpenjualandanhutang.Bantuan.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BerandaTest {

    /**
     * Formats with country ID and an empty language, so the expected text comes from the same
     * library formatting and no symbol or separator is written into the test.
     */
    static String rupiah(int jumlah) {
        return NumberFormat.getCurrencyInstance(new Locale("", "ID")).format(jumlah);
    }

    private String saldo(Beranda beranda) {
        return ((TextView) beranda.findViewById(R.id.txt_saldo)).getText().toString();
    }

    private ListView list(Beranda beranda) {
        return beranda.findViewById(R.id.lv_saldo);
    }

    /**
     * Incomes are 5000 and 900 and expenses are 2000 and 300. Two of the rows share a day, one
     * more is in the same month, and one is in the next month.
     */
    private Beranda bukaDenganIsi() {
        tambah("saldo", "Kain", "5000", "5-3-2026", "1");
        tambah("saldo", "Benang", "2000", "5-3-2026", "0");
        tambah("saldo", "Kaos", "900", "20-3-2026", "1");
        tambah("saldo", "Listrik", "300", "2-4-2026", "0");
        return buka(Beranda.class);
    }

    @Test
    public void daftarTerbaruDuluDanSaldo() {
        tambah("saldo", "Kain", "5000", "5-3-2026", "1");
        tambah("saldo", "Benang", "2000", "6-3-2026", "0");
        // The expected 2500 is 5000 - 2000 - 500, so the test expects the "1.5" row to add nothing
        // and the "x" row to be taken off like an expense.
        tambah("saldo", "Rusak", "1.5", "7-3-2026", "1");
        tambah("saldo", "Sewa", "500", "8-3-2026", "x");
        Beranda beranda = buka(Beranda.class);
        // Rows come out in the reverse of the order they were added, which here is also latest
        // date first.
        assertEquals(Arrays.asList("Sewa", "Rusak", "Benang", "Kain"), daftar(list(beranda)));
        // Position 2 is Benang with status "0" and position 3 is Kain with "1"; the English text
        // depends on the default resources.
        assertEquals("Expense Income", jenis(list(beranda), 2) + " " + jenis(list(beranda), 3));
        assertEquals(rupiah(2500), saldo(beranda));
    }

    @Test
    public void kosongSaldoNol() {
        // An empty table shows a bare "0", not a formatted amount.
        assertEquals("0", saldo(buka(Beranda.class)));
    }

    @Test
    public void hapusBarisDanSaldoMengikuti() {
        tambah("saldo", "Kain", "5000", "5-3-2026", "1");
        tambah("saldo", "Benang", "2000", "6-3-2026", "0");
        Beranda beranda = buka(Beranda.class);
        // Deletes Benang, the top row, leaving a balance of 5000; the second delete empties the
        // list.
        tekanLama(list(beranda), 0);
        pilih(R.id.txt_pop_hapus);
        assertEquals(Arrays.asList("Kain"), daftar(list(beranda)));
        assertEquals(rupiah(5000), saldo(beranda));
        tekanLama(list(beranda), 0);
        pilih(R.id.txt_pop_hapus);
        assertEquals(0, daftar(list(beranda)).size());
        assertEquals("0", saldo(beranda));
    }

    @Test
    public void saringJenisDariLaci() {
        Beranda beranda = bukaDenganIsi();
        laci(beranda, R.id.pemasukkan);
        // Income only: 5000 + 900 = 5900, and the title switches to the income label.
        assertEquals(Arrays.asList("Kaos", "Kain"), daftar(list(beranda)));
        assertEquals(rupiah(5900), saldo(beranda));
        assertEquals(beranda.getString(R.string.pemasukkan), beranda.getSupportActionBar().getTitle());
        laci(beranda, R.id.pengeluaran);
        assertEquals(Arrays.asList("Listrik", "Benang"), daftar(list(beranda)));
        // Expense only: -(2000 + 300) = -2300, shown as a negative amount.
        assertEquals(rupiah(-2300), saldo(beranda));
        laci(beranda, R.id.home);
        assertEquals(4, daftar(list(beranda)).size());
        // Back to all rows: 5900 - 2300 = 3600.
        assertEquals(rupiah(3600), saldo(beranda));
    }

    @Test
    public void saringTanggalLaluCariLaluKembali() {
        Beranda beranda = bukaDenganIsi();
        menu(beranda, R.id.toolbar, R.id.caritanggal);
        // Picker months count from 0, so 2 selects the third month. Day 5 keeps Kain and Benang,
        // for 5000 - 2000 = 3000.
        tanggal(2026, 2, 5);
        assertEquals(Arrays.asList("Benang", "Kain"), daftar(list(beranda)));
        assertEquals(rupiah(3000), saldo(beranda));

        SearchView cari = (SearchView) ((Toolbar) beranda.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // "Ka" keeps Kain but not Kaos, because the search stays inside the day filter.
        cari.setQuery("Ka", true);
        assertEquals(Arrays.asList("Kain"), daftar(list(beranda)));

        // The first back clears the filters and keeps the screen open; the second back finishes
        // it.
        beranda.onBackPressed();
        assertEquals(4, daftar(list(beranda)).size());
        assertFalse(beranda.isFinishing());
        beranda.onBackPressed();
        assertTrue(beranda.isFinishing());
    }

    @Test
    public void saringBulanDalamJenis() {
        // Topi is an income whose day number equals the picked month number, so the month filter
        // is expected to leave it out.
        tambah("saldo", "Topi", "100", "3-11-2026", "1");
        Beranda beranda = bukaDenganIsi();
        laci(beranda, R.id.pemasukkan);
        menu(beranda, R.id.toolbar, R.id.caribulan);
        tanggal(2026, 2, 1);
        assertEquals(Arrays.asList("Kaos", "Kain"), daftar(list(beranda)));
        menu(beranda, R.id.toolbar, R.id.caribulan);
        // The first month holds no rows, and the search for "T" that follows is expected to stay
        // inside that empty month rather than find Topi.
        tanggal(2026, 0, 1);
        assertEquals(0, daftar(list(beranda)).size());
        assertEquals("0", saldo(beranda));
        SearchView cari = (SearchView) ((Toolbar) beranda.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        cari.setQuery("T", true);
        assertEquals(0, daftar(list(beranda)).size());
    }

    @Test
    public void empatUrutan() {
        Beranda beranda = bukaDenganIsi();
        // Name A-Z, then Z-A, then the expense rows by highest amount (Benang 2000 before Listrik
        // 300) and by lowest. The balance stays -2300, so sorting does not change the total.
        menu(beranda, R.id.toolbar, R.id.urutkan);
        pilih(R.id.ll_berdasarkannamaaz);
        assertEquals(Arrays.asList("Benang", "Kain", "Kaos", "Listrik"), daftar(list(beranda)));
        menu(beranda, R.id.toolbar, R.id.urutkan);
        pilih(R.id.ll_berdasarkannamaza);
        assertEquals(Arrays.asList("Listrik", "Kaos", "Kain", "Benang"), daftar(list(beranda)));
        laci(beranda, R.id.pengeluaran);
        menu(beranda, R.id.toolbar, R.id.urutkan);
        pilih(R.id.ll_hargatertinggi);
        assertEquals(Arrays.asList("Benang", "Listrik"), daftar(list(beranda)));
        menu(beranda, R.id.toolbar, R.id.urutkan);
        pilih(R.id.ll_hargaterendah);
        assertEquals(Arrays.asList("Listrik", "Benang"), daftar(list(beranda)));
        assertEquals(rupiah(-2300), saldo(beranda));
    }

    /**
     * Share is expected to open a chooser around a send intent carrying the store page address;
     * rate is expected to open a view intent on the same address.
     */
    @Test
    public void bagikanDanNilai() {
        Beranda beranda = buka(Beranda.class);
        laci(beranda, R.id.share);
        Intent pilihan = shadowOf(beranda).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, pilihan.getAction());
        Intent kirim = pilihan.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.home.catatanpenjualandanhutang", kirim.getStringExtra(Intent.EXTRA_TEXT));
        laci(beranda, R.id.rate);
        Intent toko = shadowOf(beranda).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toko.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.home.catatanpenjualandanhutang", toko.getDataString());
    }
}
