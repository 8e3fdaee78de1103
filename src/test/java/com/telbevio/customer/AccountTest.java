/*
 * Robolectric tests that open the main screen on its account tab and follow its rows into other
 * screens, checking the text they show, the activities they start and the changes that reach the
 * server object's data. Helpers here build that main screen, check the class of the next started
 * activity, find a user record in the server's users data and build list rows after a short idle;
 * server, loginAs, tap, next, waitFor and idle come from AppTestBase. Each test builds its own
 * main activity, and tests that need an account log in as U1001 before doing so.
 */
package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbevio.customer.net.DefaultHeader;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.contacts.ACAboutApp_;
import com.telbevio.customer.view.contacts.ACAbout_;
import com.telbevio.customer.view.contacts.ACContacts_;
import com.telbevio.customer.view.contacts.ACFAQ_;
import com.telbevio.customer.view.contacts.ACServiceAgreement_;
import com.telbevio.customer.view.gift.ACGiftList_;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.main.FGMine;
import com.telbevio.customer.view.orders.ACOrders_;
import com.telbevio.customer.view.settings.ACChangePwd_;
import com.telbevio.customer.view.settings.ACLanguage_;
import com.telbevio.customer.view.settings.ACSetting_;
import com.telbevio.customer.view.settings.AcPrivate;
import com.telbevio.customer.view.user.ACAddress_;
import com.telbevio.customer.view.user.ACCoupon_;
import com.telbevio.customer.view.user.ACProfile_;
import com.telbevio.customer.view.widget.ACProductHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account tab and what it opens: profile, settings, about, contacts, FAQ, help, gifts, coupons. */
public class AccountTest extends AppTestBase {

    /**
     * Set by mine(), which every test calls directly or through settings() before reading it.
     */
    private ActivityController<ACMain> main;

    /** The main screen on its account tab; returns the tab's view. */
    private View mine() {
        main = Robolectric.buildActivity(ACMain.class).setup();
        tap(main.get().findViewById(R.id.ly_account));
        // The fragment's view is read only after the tap has switched the main screen to the
        // account tab.
        return main.get().findFragment(FGMine.class).getView();
    }

    private static Intent opened(Activity from, Class<?> expected) {
        // Each call takes one intent off the activity's started-activity queue, so repeated taps
        // need repeated calls; with none started, getComponent throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static JsonObject user(String id) {
        // Reads the server's current users data, so edits made through the app show up; an unknown
        // id throws IllegalArgumentException.
        for (JsonElement user : server.data("users").getAsJsonArray()) {
            if (user.getAsJsonObject().get("UserID").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The rows of a list once the screen has been laid out. */
    private static View row(ListView list, int position) {
        // idle(100) lets pending work settle first; getView with no convertView builds a fresh row
        // that is not attached to the list.
        idle(100);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void signedOutTabOffersLogin() {
        View mine = mine();
        assertEquals("登录/注册", text(mine, R.id.tv_username));
        tap(mine.findViewById(R.id.tv_username));
        opened(main.get(), ACLogin_.class);
        // The settings icon also leads to login while signed out.
        tap(mine.findViewById(R.id.iv_settings));
        opened(main.get(), ACLogin_.class);
    }

    @Test
    public void headerShowsNameAndProfileEditsAreStored() throws Exception {
        loginAs("U1001");
        View mine = mine();
        TextView name = mine.findViewById(R.id.tv_username);
        // The header may not be filled straight away, so the check waits for it.
        waitFor(() -> "李 伟".equals(name.getText().toString()));

        tap(name);
        ACProfile_ profile = next(main.get(), ACProfile_.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the profile fetch is back
        // The field with id et_firstName is saved as UserLastName on the server, and its value
        // leads the header name, as the final header check shows.
        EditText surname = profile.findViewById(R.id.et_firstName);
        assertEquals("李", surname.getText().toString());
        assertEquals("示例大学", text(profile.getWindow().getDecorView(), R.id.et_insititution));
        surname.setText("赵");
        ((EditText) profile.findViewById(R.id.et_department)).setText("化学院");
        tap(profile.findViewById(R.id.tv_editAndDone));
        waitFor(() -> "赵".equals(user("U1001").get("UserLastName").getAsString()));
        assertEquals("化学院", user("U1001").get("Department").getAsString());

        profile.finish();
        // The header is expected to show the new name only after main passes through pause and
        // resume.
        main.pause().resume();
        waitFor(() -> "赵 伟".equals(name.getText().toString()));
    }

    @Test
    public void orderRowsAndAddressOpenTheirScreens() {
        loginAs("U1001");
        View mine = mine();
        // Tapped in this order, the rows must send SeletctIndex 0 to 4 to ACOrders_.
        int[] rows = {R.id.ly_order_all, R.id.ly_order_draft, R.id.ly_order_wait, R.id.ly_order_in_process,
                R.id.ly_order_completed};
        for (int index = 0; index < rows.length; index++) {
            tap(mine.findViewById(rows[index]));
            assertEquals(index, opened(main.get(), ACOrders_.class).getIntExtra("SeletctIndex", -1));
        }
        tap(mine.findViewById(R.id.ly_address));
        opened(main.get(), ACAddress_.class);
        tap(mine.findViewById(R.id.ly_couponCenter));
        // The coupon-centre row is expected to start no activity.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    private ACSetting_ settings() {
        // Signed out, this tap would open login instead, so callers log in first.
        tap(mine().findViewById(R.id.iv_settings));
        return next(main.get(), ACSetting_.class);
    }

    @Test
    public void changePasswordChecksInOrderAndServerChangesIt() throws Exception {
        loginAs("U1001");
        ACSetting_ settings = settings();
        tap(settings.findViewById(R.id.ly_changePwd));
        ACChangePwd_ screen = next(settings, ACChangePwd_.class);
        // Rows are old password, new, repeat and expected toast; only the last row is valid, and
        // it comes last because it changes the stored password from secret123 to newpass1. The
        // third row expects a trailing space on the new password to count as the same as the old
        // one.
        String[][] cases = {
                {" ", "newpass1", "newpass1", "密码不能为空"},
                {"secret123", "12345", "12345", "密码长度应为6-20位"},
                {"secret123", "secret123 ", "secret123 ", "新密码不能与原密码相同"},
                {"secret123", "newpass1", "newpass2", "两次输入的新密码不一致"},
                {"wrongold", "newpass1", "newpass1", "原密码错误"},
                {"secret123", "newpass1", "newpass1", "密码修改成功"},
        };
        for (String[] c : cases) {
            // Clearing the toasts makes waitFor match this case's toast rather than one left from
            // the case before.
            ShadowToast.reset();
            ((EditText) screen.findViewById(R.id.et_oldpwd)).setText(c[0]);
            ((EditText) screen.findViewById(R.id.et_pwd)).setText(c[1]);
            ((EditText) screen.findViewById(R.id.et_pwd_again)).setText(c[2]);
            tap(screen.findViewById(R.id.tv_send));
            waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("newpass1", user("U1001").get("Password").getAsString());
        // A successful change also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheLogin() throws Exception {
        String token = loginAs("U1001");
        ACSetting_ settings = settings();
        tap(settings.findViewById(R.id.tv_logout));
        waitFor(settings::isFinishing);
        // The server no longer maps the token to a user, and the local login id reads as empty.
        assertNull(server.tokenUser(token));
        assertFalse(UserUtil.isLogined(RuntimeEnvironment.getApplication()));
        assertEquals("", UserUtil.getUserId(RuntimeEnvironment.getApplication()));
        main.pause().resume();
        assertEquals("登录/注册", text(main.get().findFragment(FGMine.class).getView(), R.id.tv_username));
    }

    @Test
    public void languageChoiceRestartsMainAndIsSentWithLaterRequests() {
        loginAs("U1001");
        ACSetting_ settings = settings();
        tap(settings.findViewById(R.id.ly_language));
        ACLanguage_ language = next(settings, ACLanguage_.class);
        // Choosing English finishes language, settings and main, and a new ACMain is started.
        tap(language.findViewById(R.id.tv_english));
        assertTrue(language.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(main.get().isFinishing());
        next(main.get(), ACMain.class);
        // Headers built after the choice carry it as clientlanguage, alongside the sitename
        // header.
        assertEquals("en", new DefaultHeader().getHeaders().get("clientlanguage"));
        assertEquals("CLIMSUSCustomer", new DefaultHeader().getHeaders().get("sitename"));
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        tap(mine().findViewById(R.id.ly_aboutGenwiz));
        ACAbout_ about = next(main.get(), ACAbout_.class);
        // The whole title line is compared, so a change to the app name or version in the build
        // breaks this check.
        assertEquals("示例生物 V1.1.6.1", text(about.getWindow().getDecorView(), R.id.tv_nameVersion));
        tap(about.findViewById(R.id.rl_function));
        ACAboutApp_ intro = next(about, ACAboutApp_.class);
        // The intro page is loaded from the server's base URL, with the query asking for no
        // navigation bar.
        assertEquals(server.baseUrl() + "/H5/FuncIntro.html?withNavigationBar=no",
                shadowOf((WebView) intro.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(about.findViewById(R.id.rl_service));
        opened(about, ACServiceAgreement_.class);
        tap(about.findViewById(R.id.rl_private));
        opened(about, AcPrivate.class);
    }

    @Test
    public void contactsAskThenCallOrWrite() {
        tap(mine().findViewById(R.id.ly_contact));
        ACContacts_ contacts = next(main.get(), ACContacts_.class);
        ListView list = contacts.findViewById(R.id.lv_contacts);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("客服中心", text(first, R.id.tv_name));

        tap(first.findViewById(R.id.tv_phone));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The prompt and the number are joined by CRLF.
        assertEquals("Call 客服中心?\r\n400-000-0000", text(ask.getWindow().getDecorView(), R.id.tv_info));
        // without the phone permission the app asks for it instead of calling
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CALL_PHONE");
        tap(ask.findViewById(R.id.tv_confirm));
        // Denied, the confirm tap starts the utilcode permission activity instead of calling, and
        // the dialog stays open.
        assertEquals(UtilsTransActivity.class.getName(), shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ask.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        tap(ask.findViewById(R.id.tv_confirm));
        // With the permission granted the same tap places the call with ACTION_CALL.
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        tap(first.findViewById(R.id.tv_email));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The mail intent is wrapped as EXTRA_INTENT of the started intent, so it is unwrapped
        // before its action and data are checked.
        Intent mail = shadowOf(contacts).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@example.com", mail.getDataString());
    }

    @Test
    public void faqIsTheServersPage() throws Exception {
        tap(mine().findViewById(R.id.ly_faq));
        ACFAQ_ faq = next(main.get(), ACFAQ_.class);
        String url = shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/H5/FAQ.html", url);
        // The page is fetched from the server's URL and only checked for containing the expected
        // text.
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("常见问题"));
        }
    }

    @Test
    public void productHelpShowsBothManuals() {
        tap(mine().findViewById(R.id.ly_productHelp));
        ACProductHelp help = next(main.get(), ACProductHelp.class);
        ListView list = help.findViewById(R.id.listView);
        String[] assets = {"GS_delivery_manuals.pdf", "oligo_manuals.pdf"};
        for (int i = 0; i < assets.length; i++) {
            // performItemClick needs a row view, so row builds one first; position and id are both
            // i.
            list.performItemClick(row(list, i), i, i);
            idle(100);
            PDFView pdf = help.findViewById(R.id.pdfView);
            // Each manual is expected to open as a one-page PDF whose first child's text starts
            // with the asset name.
            assertEquals(1, pdf.getPageCount());
            assertEquals(assets[i] + "\n共 1 页", ((TextView) pdf.getChildAt(0)).getText().toString());
            // Popping the fragment back stack returns to the list before the next manual.
            help.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void giftsListTheUsersExchangesNewestFirst() throws Exception {
        loginAs("U1001");
        tap(mine().findViewById(R.id.ly_myGift));
        ACGiftList_ gifts = next(main.get(), ACGiftList_.class);
        ListView list = gifts.findViewById(R.id.lv_gift);
        // The adapter is set only once the gift request has returned, hence the wait.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View newest = row(list, 0);
        assertEquals("移液器吸头", text(newest, R.id.tv_name));
        assertEquals("未发货", text(newest, R.id.tv_status));
        View sent = row(list, 1);
        assertEquals("800积分", text(sent, R.id.tv_integral));
        assertEquals("顺丰速运 SF1234567890", text(sent, R.id.tv_express));
        // ly_default is expected to be hidden while the list has rows.
        assertEquals(View.GONE, gifts.findViewById(R.id.ly_default).getVisibility());
    }

    @Test
    public void couponsStoreWideOrPerServiceLine() throws Exception {
        loginAs("U1001");
        tap(mine().findViewById(R.id.ly_myCoupon));
        ACCoupon_ coupons = next(main.get(), ACCoupon_.class);
        ListView list = coupons.findViewById(R.id.lv_coupon);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());   // the shop's coupons, less the used and the expired
        assertEquals("满￥300使用", text(row(list, 0), R.id.tv_minimum));
        // Row 3 is the per-line coupon: its name ends with a space and its minimum is empty, while
        // the store-wide row 1 shows text in both.
        View perLine = row(list, 3);
        assertEquals("¥30", text(perLine, R.id.tv_amount));
        assertEquals("Sanger测序 ", text(perLine, R.id.tv_name));
        assertEquals("", text(perLine, R.id.tv_minimum));
        View storeWide = row(list, 1);
        assertEquals("全品类通用", text(storeWide, R.id.tv_name));
        assertEquals("全场通用", text(storeWide, R.id.tv_minimum));
        assertEquals("有效期至：2099-12-31", text(storeWide, R.id.tv_expireDate));
    }
}
