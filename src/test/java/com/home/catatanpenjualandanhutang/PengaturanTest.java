/*
 * Robolectric tests of the settings screen covering four things: the password-lock switch backed
 * by the kode column of the sandi table, a language choice that carries over to other screens, a
 * currency choice that changes how the Beranda total is shown, and the link to About. Each test
 * seeds rows with the Bantuan helpers, clicks real views, and follows each screen handoff with
 * lanjut before checking titles, texts and table values.
 */
package com.home.catatanpenjualandanhutang;

import static com.home.catatanpenjualandanhutang.Bantuan.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PengaturanTest {

    @Test
    public void saklarKunciSandi() {
        Pengaturan pengaturan = buka(Pengaturan.class);
        // With no row in sandi, the lock switch is hidden rather than shown unchecked.
        assertEquals(View.GONE, pengaturan.findViewById(R.id.switch1).getVisibility());

        // A row with kode '1' makes the switch visible and checked. Each click then flips kode
        // between '0' and '1', which the test reads straight back from the table.
        sql("INSERT INTO sandi (notelp,pass,kode) VALUES ('0812','1234','1')");
        pengaturan = buka(Pengaturan.class);
        Switch saklar = pengaturan.findViewById(R.id.switch1);
        assertTrue(saklar.isChecked());
        saklar.performClick();
        assertEquals("0", baca("SELECT kode FROM sandi"));
        saklar.performClick();
        assertEquals("1", baca("SELECT kode FROM sandi"));
    }

    @Test
    public void gantiBahasaDanTetap() {
        Pengaturan pengaturan = buka(Pengaturan.class);
        // Under the default locale the title starts in English, so the later Indonesian title can
        // only come from the language choice.
        assertEquals("Settings", pengaturan.getSupportActionBar().getTitle());
        pengaturan.findViewById(R.id.txtgantibahasa).performClick();
        // Picking rri finishes the settings screen, which comes back with the Indonesian title and
        // label.
        pilih(R.id.rri);
        assertTrue(pengaturan.isFinishing());
        pengaturan = lanjut(pengaturan, Pengaturan.class);
        assertEquals("Pengaturan", pengaturan.getSupportActionBar().getTitle());
        assertEquals("Ganti bahasa", ((TextView) pengaturan.findViewById(R.id.txtgantibahasa)).getText().toString());

        // After going back, Beranda also shows the Indonesian title, so the choice outlives the
        // settings screen.
        kembali(pengaturan);
        Beranda beranda = lanjut(pengaturan, Beranda.class);
        assertEquals("Catatan Penjualan", beranda.getSupportActionBar().getTitle());

        // Even with the JVM default set to English, the empty login still shows the Indonesian
        // toast, so the app keeps the language apart from Locale.getDefault().
        Locale.setDefault(Locale.ENGLISH);
        MasukSandi masuk = buka(MasukSandi.class);
        masuk.findViewById(R.id.btn_sandi_masuk).performClick();
        assertEquals("Sandi salah", ShadowToast.getTextOfLatestToast());

        pengaturan = buka(Pengaturan.class);
        pengaturan.findViewById(R.id.txtgantibahasa).performClick();
        // Picking rre switches back, and the restarted screen is titled in English again.
        pilih(R.id.rre);
        pengaturan = lanjut(pengaturan, Pengaturan.class);
        assertEquals("Settings", pengaturan.getSupportActionBar().getTitle());
    }

    @Test
    public void gantiMataUang() {
        // One saldo row of 5000 with status "1" gives a total of 5000 to check the currency format
        // against.
        tambah("saldo", "Kain", "5000", "5-3-2026", "1");
        Beranda beranda = buka(Beranda.class);
        laci(beranda, R.id.pengaturan);
        Pengaturan pengaturan = lanjut(beranda, Pengaturan.class);
        pengaturan.findViewById(R.id.txtgantiuang).performClick();
        PilihNegara pilihNegara = lanjut(pengaturan, PilihNegara.class);
        ListView negara = pilihNegara.findViewById(R.id.list_negara);
        int posisi = 0;
        // The country is found by its display name under the current default locale. The loop has
        // no bound, so the list must contain that name.
        while (!negara.getItemAtPosition(posisi).equals(new Locale("jp", "JP").getDisplayCountry())) {
            posisi++;
        }
        negara.performItemClick(null, posisi, posisi);
        assertTrue(pilihNegara.isFinishing());

        kembali(pengaturan);
        beranda = lanjut(pengaturan, Beranda.class);
        // The expected text comes from the JVM's own currency formatter for country JP applied to
        // 5000, so the test follows the JVM's format rather than a fixed string.
        assertEquals(NumberFormat.getCurrencyInstance(new Locale("", "JP")).format(5000),
                ((TextView) beranda.findViewById(R.id.txt_saldo)).getText().toString());
    }

    @Test
    public void bukaTentang() {
        Pengaturan pengaturan = buka(Pengaturan.class);
        pengaturan.findViewById(R.id.txtabout).performClick();
        About about = lanjut(pengaturan, About.class);
        // About opens and stays open rather than finishing straight away.
        assertFalse(about.isFinishing());
    }
}
