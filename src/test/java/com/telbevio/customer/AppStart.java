/*
 * Walks the app from its launcher activity through the consent dialog, every welcome page and each
 * main tab, rendering each screen at 480x800 into a numbered PNG under target/screens. Each step
 * reads the intent that the previous activity started, so the screens must be visited in this
 * order; the shot counter is the only state the saves share.
 */
package com.telbevio.customer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.main.ACSplash_;
import com.telbevio.customer.view.main.ACWelcome_;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host (README): the server stand-in, the launcher activity under
 * Robolectric with native graphics, and a PNG of each screen it reaches in target/screens/.
 * Not one of the tests (its name matches no test pattern); run it with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    /**
     * Incremented before each save, so file names start at 01 and sort in the order the screens
     * were captured.
     */
    private int shot;

    /**
     * Measures and lays out the view at exactly 480x800 before drawing, so the bitmap holds a
     * full-size layout; the white fill shows behind any transparent parts.
     */
    private void save(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The third save, welcome page 0, gives 03-ACWelcome_-0.png, after 01-ACSplash_ and
        // 02-DialogSecurityTips.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    private void save(Activity activity) throws Exception {
        save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    @Test
    public void run() throws Exception {
        System.out.println("server stand-in: " + server.baseUrl());
        // the launcher activity that the manifest declares
        android.content.Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The class comes from the launch intent the manifest yields; the cast fails if that
        // launcher is not ACSplash_.
        ACSplash_ splash = (ACSplash_) org.robolectric.Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        save(splash);
        idle(1000);
        // Null if the splash showed no dialog within that second of app time, and the next line
        // then throws.
        Dialog consent = ShadowDialog.getLatestDialog();
        save(consent.getWindow().getDecorView(), "DialogSecurityTips");
        consent.findViewById(R.id.tv_accept).performClick();
        idle(1000);

        ACWelcome_ welcome = next(splash, ACWelcome_.class);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // False skips the page animation, so each capture shows the page just chosen.
            pager.setCurrentItem(page, false);
            idle(100);
            save(welcome.getWindow().getDecorView(), "ACWelcome_-" + page);
        }
        StartTest.swipeLeft(pager);

        ACMain main = next(welcome, ACMain.class);
        waitFor(() -> true);
        idle(500);
        save(main.getWindow().getDecorView(), "ACMain-home");
        int[] tabs = {R.id.iv_product, R.id.iv_shopCart, R.id.iv_account};
        String[] names = {"products", "cart", "account"};
        for (int i = 0; i < tabs.length; i++) {
            // Taps the icon's parent, and tap asserts that performClick returned true, so that
            // parent must handle the click.
            tap((View) main.findViewById(tabs[i]).getParent());
            idle(500);
            save(main.getWindow().getDecorView(), "ACMain-" + names[i]);
        }
    }
}
