/*
 * Tests of the password flow around the sandi table. They check how Splash routes depending on
 * whether a row with kode '1' exists, login against the stored pass, the forgot-password dialog
 * that checks the stored phone number, and creating and then changing the password. Rows are
 * seeded and read with raw SQL, so the tests depend on the notelp, pass and kode columns.
 */
package com.home.catatanpenjualandanhutang;

import static com.home.catatanpenjualandanhutang.Bantuan.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SandiTest {

    private void tulis(android.app.Activity activity, int id, String teks) {
        ((EditText) activity.findViewById(id)).setText(teks);
    }

    /**
     * Runs Splash and advances the main looper by two seconds so that its delayed handoff fires.
     * It then checks that Splash has finished, letting callers pass it to lanjut to find the next
     * screen.
     */
    private Splash mulai() {
        Splash splash = buka(Splash.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashTanpaKunciKeBeranda() {
        // Both cases go to Beranda: no row at all, and a row whose kode is '0'. Only the kode '1'
        // row in the next test leads to MasukSandi.
        lanjut(mulai(), Beranda.class);
        sql("INSERT INTO sandi (notelp,pass,kode) VALUES ('0812','1234','0')");
        lanjut(mulai(), Beranda.class);
    }

    @Test
    public void masukDenganSandi() {
        sql("INSERT INTO sandi (notelp,pass,kode) VALUES ('0812','1234','1')");
        MasukSandi masuk = lanjut(mulai(), MasukSandi.class);
        // Ticking the checkbox reveals the password by swapping in
        // HideReturnsTransformationMethod.
        masuk.findViewById(R.id.cb_showhide).performClick();
        assertTrue(((EditText) masuk.findViewById(R.id.edt_sandi_pass)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // The wrong password "9999" only shows the passsalah toast and the screen stays open. The
        // stored "1234" finishes it and leads to Beranda.
        tulis(masuk, R.id.edt_sandi_pass, "9999");
        masuk.findViewById(R.id.btn_sandi_masuk).performClick();
        assertEquals(masuk.getString(R.string.passsalah), ShadowToast.getTextOfLatestToast());
        assertFalse(masuk.isFinishing());
        tulis(masuk, R.id.edt_sandi_pass, "1234");
        masuk.findViewById(R.id.btn_sandi_masuk).performClick();
        assertTrue(masuk.isFinishing());
        lanjut(masuk, Beranda.class);
    }

    @Test
    public void lupaSandi() {
        sql("INSERT INTO sandi (notelp,pass,kode) VALUES ('0812','1234','1')");
        MasukSandi masuk = buka(MasukSandi.class);
        // The forgot link opens a dialog. There "0000" gets the kodesalah toast, while the stored
        // notelp '0812' is accepted as the code.
        masuk.findViewById(R.id.txt_sandi_lupapass).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_lupasandi_kode)).setText("0000");
        pilih(R.id.btn_lupasandi_submit);
        assertEquals(masuk.getString(R.string.kodesalah), ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_lupasandi_kode)).setText("0812");
        pilih(R.id.btn_lupasandi_submit);
        // MunculPass shows the pesansandinya text, then a space, then the stored pass.
        MunculPass muncul = lanjut(masuk, MunculPass.class);
        assertEquals(muncul.getString(R.string.pesansandinya) + " 1234",
                ((TextView) muncul.findViewById(R.id.txt_passanda)).getText().toString());
    }

    @Test
    public void buatLaluUbahSandi() {
        Sandi sandi = buka(Sandi.class);
        // Saving with every field empty is refused with the sandikosong toast.
        sandi.findViewById(R.id.btn_sandi_simpan).performClick();
        assertEquals(sandi.getString(R.string.sandikosong), ShadowToast.getTextOfLatestToast());
        tulis(sandi, R.id.edt_sandi_masuksandi, "1234");
        // A repeat that differs, 1234 against 4321, gives the sandisama toast and keeps the form
        // open.
        tulis(sandi, R.id.edt_sandi_ulangisandi, "4321");
        tulis(sandi, R.id.edt_sandi_masuknomor, "0812");
        sandi.findViewById(R.id.btn_sandi_simpan).performClick();
        assertEquals(sandi.getString(R.string.sandisama), ShadowToast.getTextOfLatestToast());
        assertFalse(sandi.isFinishing());
        tulis(sandi, R.id.edt_sandi_ulangisandi, "1234");
        sandi.findViewById(R.id.btn_sandi_simpan).performClick();
        assertTrue(sandi.isFinishing());
        // The concatenation checks all three columns at once. Typing 0812 and 1234 yields "0812
        // 1234 1", so a new password is stored with kode '1'.
        assertEquals("0812 1234 1", baca("SELECT notelp || ' ' || pass || ' ' || kode FROM sandi"));

        sandi = buka(Sandi.class);
        // Once a row exists, the button reads ubahdata and the password field is prefilled with
        // the stored value.
        assertEquals(sandi.getString(R.string.ubahdata), ((TextView) sandi.findViewById(R.id.btn_sandi_simpan)).getText().toString());
        assertEquals("1234", ((TextView) sandi.findViewById(R.id.edt_sandi_masuksandi)).getText().toString());
        tulis(sandi, R.id.edt_sandi_masuksandi, "5678");
        tulis(sandi, R.id.edt_sandi_ulangisandi, "5678");
        sandi.findViewById(R.id.btn_sandi_simpan).performClick();
        // Saving again updates the row in place: the count stays 1 and pass becomes 5678.
        assertEquals("1 5678", baca("SELECT COUNT(*) || ' ' || pass FROM sandi"));
    }
}
