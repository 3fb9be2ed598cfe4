package com.home.catatanpenjualandanhutang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: runs the launcher, Splash, past its delay, starts
 * the screen that Splash hands on to, saves a picture of it as target/layar.png and prints its
 * name. Run it with: mvn -B -q test -Dtest=Mulai -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Mulai {

    @Test
    public void mulai() throws Exception {
        Splash splash = Robolectric.setupActivity(Splash.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent berikutnya = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> layarnya = Class.forName(berikutnya.getComponent().getClassName()).asSubclass(Activity.class);
        Activity layar = Robolectric.buildActivity(layarnya, berikutnya).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = layar.getWindow().getDecorView();
        Bitmap gambar = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(gambar));
        try (FileOutputStream keluar = new FileOutputStream("target/layar.png")) {
            gambar.compress(Bitmap.CompressFormat.PNG, 100, keluar);
        }
        System.out.println(layar.getClass().getSimpleName());
    }
}
