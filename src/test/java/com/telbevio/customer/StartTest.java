/*
 * Drives the app's start-up through Robolectric: first-run consent and its two document links, the
 * welcome slides, the tabs of the main screen, a later start that skips consent, a splash paused
 * before its delay ends, a refusal, and the update prompt. Each test starts an activity, runs the
 * main looper with idle or waitFor, then checks which dialog ShadowDialog last recorded and which
 * activity came next. The server field serves the linked pages and the version set in test 5.
 */
package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.view.contacts.ACServiceAgreement_;
import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.main.ACSplash_;
import com.telbevio.customer.view.main.ACWelcome_;
import com.telbevio.customer.view.main.FGHome;
import com.telbevio.customer.view.main.FGMine;
import com.telbevio.customer.view.products.FGProducts;
import com.telbevio.customer.view.settings.AcPrivate;
import com.telbevio.customer.view.shopcart.FGShopcart;
import com.telbevio.customer.widget.DialogSecurityTips;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: consent, welcome slides, the main screen and its tabs, the update prompt. */
public class StartTest extends AppTestBase {

    /**
     * Fakes a finger drag to the left: down at three quarters of the width, ten moves of 20 px
     * each 10 ms apart, then up 200 px left after 120 ms. For a 400 px wide pager that is x 300 →
     * 100, fast and long enough to turn the page; idle(1000) then lets the pager settle.
     */
    static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        int x = pager.getWidth() * 3 / 4;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 200, y, 0));
        idle(1000);
    }

    /**
     * Returns the first ClickableSpan covering the first character of the first occurrence of
     * title. The cast throws ClassCastException if the text is not Spanned, and [0] throws
     * ArrayIndexOutOfBoundsException if no span covers that character.
     */
    private static ClickableSpan link(TextView text, String title) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(title);
        return spanned.getSpans(at, at + 1, ClickableSpan.class)[0];
    }

    @Test
    public void firstRunAsksConsentShowsWelcomeThenMain() throws Exception {
        ACSplash_ splash = start(ACSplash_.class);
        // The consent dialog is expected only after the splash's delay, so the looper runs for a
        // second first.
        idle(1000);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof DialogSecurityTips);
        assertTrue(tips.isShowing());

        // both links open their pages, which the server serves
        TextView content = tips.findViewById(R.id.tv_content);
        // The span is clicked directly because Robolectric does not map a tap on a TextView to the
        // span under it.
        link(content, "《服务协议》").onClick(content);
        ACServiceAgreement_ agreement = next(splash, ACServiceAgreement_.class);
        String url = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/H5/ServiceAgreement.html"));
        link(content, "《隐私政策》").onClick(content);
        AcPrivate privacy = next(splash, AcPrivate.class);
        url = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/H5/Privacy.html"));
        // Fetches the loaded URL over the network, so the assertion covers what the server returns
        // and not only the address.
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("隐私政策"));
        }

        tips.findViewById(R.id.tv_accept).performClick();
        idle(1000);
        ACWelcome_ welcome = next(splash, ACWelcome_.class);
        assertTrue(splash.isFinishing());

        ViewPager pager = welcome.findViewById(R.id.view_pager);
        // Jumps without animation to the slide at index 2; the swipe past it is what must open
        // ACMain.
        pager.setCurrentItem(2, false);
        idle(100);
        swipeLeft(pager);
        ACMain main = next(welcome, ACMain.class);
        idle(100);

        // findFragment gives the fragment instances the main screen holds, so their visibility can
        // be compared after each tab tap.
        FGHome home = main.findFragment(FGHome.class);
        assertTrue(home.isSupportVisible());
        assertFalse(main.findFragment(FGProducts.class).isSupportVisible());

        tap(main.findViewById(R.id.ly_product));
        assertTrue(main.findFragment(FGProducts.class).isSupportVisible());
        assertFalse(home.isSupportVisible());
        tap((android.view.View) main.findViewById(R.id.iv_shopCart).getParent());   // fg_shopcart has an ly_shopCart too
        assertTrue(main.findFragment(FGShopcart.class).isSupportVisible());
        tap(main.findViewById(R.id.ly_account));
        assertTrue(main.findFragment(FGMine.class).isSupportVisible());
        tap(main.findViewById(R.id.ly_home));
        assertTrue(home.isSupportVisible());
    }

    @Test
    public void laterStartGoesStraightToMain() {
        // Accepting on a first run stores the consent that the second start below must find.
        ACSplash_ first = start(ACSplash_.class);
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept).performClick();
        idle(1000);
        next(first, ACWelcome_.class);
        start(ACMain.class);   // the first run ends on the main screen

        // Forgets the first run's dialogs, so the null check below sees only dialogs from the
        // second start.
        ShadowDialog.reset();
        ACSplash_ splash = start(ACSplash_.class);
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        next(splash, ACMain.class);
    }

    @Test
    public void splashLeftWithinItsSecondOpensTheNextPageOnceBack() {
        // Marks consent as given in advance, so the splash goes to its next page without the
        // dialog.
        com.blankj.utilcode.util.SPUtils.getInstance().put("IS_ACCEPT_SECURITY", true);
        org.robolectric.android.controller.ActivityController<ACSplash_> splash =
                org.robolectric.Robolectric.buildActivity(ACSplash_.class).setup();
        idle(500);
        // Pauses within the splash's first second; a full second later still nothing may have
        // started.
        splash.pause();
        idle(1000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        idle(1000);
        next(splash.get(), ACWelcome_.class);
        // After resuming, the welcome page is started only once.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void denyClosesTheApp() {
        ACSplash_ splash = start(ACSplash_.class);
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_deny).performClick();
        idle(100);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newerVersionOnServerShowsUpdatePromptUntilCancelled() throws Exception {
        server.set("app", "AppVersion.CustomerApp", "1.1.7.0");
        ACMain main = start(ACMain.class);
        // Polls until the prompt shows, because the test does not fix how long the version check
        // takes.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ACMain.UpdateVersionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertFalse(prompt.isShowing());

        ShadowDialog.reset();
        // A second main screen after the cancel must not prompt again; the sleep and then the idle
        // leave time for a reply to arrive and be handled.
        org.robolectric.Robolectric.buildActivity(ACMain.class).setup();
        Thread.sleep(300);
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1.1.6.1", com.blankj.utilcode.util.AppUtils.getAppVersionName());
    }
}
