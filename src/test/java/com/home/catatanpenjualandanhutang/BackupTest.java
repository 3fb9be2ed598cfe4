/*
 * Robolectric tests that reach Backup from the Beranda drawer using the shared helpers. One test
 * makes a backup, deletes a row, restores, and checks that the row is back. Another restores with
 * no backup and expects the no-backup toast. A third checks that the video screen loads its
 * resource address.
 */
package com.home.catatanpenjualandanhutang;

import static com.home.catatanpenjualandanhutang.Bantuan.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * Asserts that Beranda finished itself before opening the screen it started, which is how the
     * app moves between these two.
     */
    private Backup keBackup(Beranda beranda) {
        laci(beranda, R.id.backup);
        assertTrue(beranda.isFinishing());
        return lanjut(beranda, Backup.class);
    }

    /**
     * Presses the back key on Backup and opens the Beranda it started.
     */
    private Beranda keBeranda(Backup backup) {
        kembali(backup);
        return lanjut(backup, Beranda.class);
    }

    @Test
    public void cadangkanHapusPulihkan() {
        tambah("saldo", "Kain", "5000", "5-3-2026", "1");
        tambah("saldo", "Benang", "2000", "6-3-2026", "0");
        Backup backup = keBackup(buka(Beranda.class));
        backup.findViewById(R.id.btn_backup_simpan).performClick();
        assertEquals(backup.getString(R.string.backupselesai), ShadowToast.getTextOfLatestToast());

        Beranda beranda = keBeranda(backup);
        // Position 0 is the newest row, Benang, so after deleting it the database lacks a row the
        // backup still holds.
        tekanLama(beranda.findViewById(R.id.lv_saldo), 0);
        pilih(R.id.txt_pop_hapus);
        assertEquals(Arrays.asList("Kain"), daftar(beranda.findViewById(R.id.lv_saldo)));

        backup = keBackup(beranda);
        backup.findViewById(R.id.btn_backup_pulihkan).performClick();
        assertEquals(backup.getString(R.string.pulihkanselesai), ShadowToast.getTextOfLatestToast());
        beranda = keBeranda(backup);
        // After the restore, both rows come back in the same newest-first order.
        assertEquals(Arrays.asList("Benang", "Kain"), daftar((ListView) beranda.findViewById(R.id.lv_saldo)));
    }

    @Test
    public void pulihkanTanpaCadangan() {
        // No backup is made in this test, so only the missing-file branch can answer.
        Backup backup = keBackup(buka(Beranda.class));
        backup.findViewById(R.id.btn_backup_pulihkan).performClick();
        assertEquals(backup.getString(R.string.backupkosong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTutorial() {
        Beranda beranda = buka(Beranda.class);
        laci(beranda, R.id.videotutorial);
        VideoTutorial video = lanjut(beranda, VideoTutorial.class);
        // Reads the last address the WebView loaded through its Robolectric shadow.
        assertEquals(video.getString(R.string.link_video),
                shadowOf((WebView) video.findViewById(R.id.web_video)).getLastLoadedUrl());
    }
}
