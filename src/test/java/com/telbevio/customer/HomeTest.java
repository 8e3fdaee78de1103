/*
 * Robolectric tests for the home tab of the main screen and the screens it opens: banner pages,
 * the hot-product grid, the shortcut grid, search, chat, scanning and paged system messages.
 * Native graphics mode lets image loading and drawables work so banner and tile pictures can be
 * checked. Scanning is tested by rendering a real barcode with ZXing into a temporary PNG and
 * pointing the scanner view's image property at it; the After method clears that property. The
 * message tests page a pull-up list by synthetic finger drags and change or blank the stored
 * server data to force new titles or failed pages.
 */
package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.mylhyl.zxing.scanner.ScannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telbevio.customer.bean.message.BMMessage;
import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.view.gift.ACGiftList_;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.main.ACLink_;
import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.main.ACScan_;
import com.telbevio.customer.view.main.FGHome;
import com.telbevio.customer.view.message.ACSystemMessage_;
import com.telbevio.customer.view.orders.ACHomerOrderList;
import com.telbevio.customer.view.orders.ACOrderDetail_;
import com.telbevio.customer.view.orders.ACOrderSummaryCommon;
import com.telbevio.customer.view.orders.ACOrders_;
import com.telbevio.customer.view.orders.ACSearchResult_;
import com.telbevio.customer.view.products.ACProductDetails;
import com.telbevio.customer.view.user.ACCoupon_;
import com.telbevio.customer.view.widget.WebActivity;
import com.youth.banner.Banner;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The home tab: banner, tiles and hot products, shortcuts, search, scan, chat; system messages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestBase {

    /**
     * Set by home(); next(main, ...) uses it to read the activity the main screen started.
     */
    private ACMain main;

    private View home() {
        // Every call starts a new main activity, so each test that calls home() works on its own
        // instance.
        main = start(ACMain.class);
        return main.findFragment(FGHome.class).getView();
    }

    @After
    public void noCameraFrame() {
        // Clearing the property after each test keeps a later scan screen from reading an earlier
        // test's image file.
        System.clearProperty(ScannerView.IMAGE_PROPERTY);
    }

    /** The cell of an item grid whose text view textId shows text. */
    private static View cell(AdapterView<?> grid, int textId, String text) {
        // Searches only laid-out children, so an item scrolled off screen is reported as absent
        // (null).
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView view = grid.getChildAt(i).findViewById(textId);
            // Header or footer children may lack the text view, hence the null check;
            // contentEquals compares against the CharSequence without converting it.
            if (view != null && text.contentEquals(view.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private static void tapItem(AdapterView<?> grid, int textId, String text) {
        View item = cell(grid, textId, text);
        // getPositionForView gives the adapter position, which accounts for header rows in front
        // of the items.
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        idle(100);
    }

    @Test
    @Config(qualifiers = "h1000dp")   // the header fills the default screen
    public void homeShowsServerPicturesAndHotProductsAndOpensThem() throws Exception {
        View home = home();
        GridViewWithHeaderAndFooter grid = home.findViewById(R.id.gv_order);
        // The grid fills asynchronously; waiting for a known product means the server's product
        // answer has been bound.
        waitFor(() -> cell(grid, R.id.tv_name, "基因组DNA提取试剂盒") != null);

        // banner: the three active pictures in order, loaded through Glide; tiles loaded too
        ViewPager pages = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        // Only the three active pictures become banner pages.
        assertEquals(3, pages.getAdapter().getCount());
        ImageView tile6 = home.findViewById(R.id.iv_guide6);
        // Drawables appear once image loading completes, so both the first page and the sixth tile
        // are polled.
        waitFor(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null && tile6.getDrawable() != null);

        // best sellers first, unpublished left out; price, symbol, struck-through old price
        View polymerase = cell(grid, R.id.tv_name, "高保真DNA聚合酶");
        assertEquals("380", ((TextView) polymerase.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("￥", ((TextView) polymerase.findViewById(R.id.tv_unit)).getText().toString());
        TextView old = polymerase.findViewById(R.id.tv_underPrice);
        assertEquals(View.VISIBLE, old.getVisibility());
        assertEquals("￥ 450", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        View miniprepKit = cell(grid, R.id.tv_name, "质粒小提试剂盒");
        assertEquals("260", ((TextView) miniprepKit.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, miniprepKit.findViewById(R.id.tv_underPrice).getVisibility());
        // The original adapter excludes the header and footer wrapping, so 4 is the number of
        // published products.
        assertEquals(4, grid.getOriginalAdapter().getCount());
        assertNull(cell(grid, R.id.tv_name, "T4 DNA连接酶"));

        // a product opens its details
        tapItem(grid, R.id.tv_name, "高保真DNA聚合酶");
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ACProductDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("P001", details.getStringExtra("ProductId"));
        // The underline price passes through to the details screen as a float extra.
        assertEquals(450f, details.getFloatExtra("UnderLinePrice", 0), 0);

        // a banner with a link opens it; one without does nothing
        tap(pages.getChildAt(0));
        ACLink_ link = next(main, ACLink_.class);
        assertEquals("https://www.example.com/promo/ngs", shadowOf((WebView) link.findViewById(R.id.webview)).getLastLoadedUrl());
        // Switching without animation lays out page 1 at once, so its child can be tapped right
        // away.
        pages.setCurrentItem(1, false);
        idle(100);
        tap(pages.getChildAt(1));
        // A banner without a link starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // pull to refresh shows what the server holds now
        server.set("home_products", "Products.4.Sales", 1000);
        ((SmartRefreshLayout) home.findViewById(R.id.srl_refresh)).autoRefresh();
        waitFor(() -> {
            // Idling inside the poll lets the refreshed data be laid out between checks.
            idle(300);
            // In this grid each header takes a full row of numColumns cells; with one header and
            // two columns, the first product is child 2.
            View first = grid.getChildAt(grid.getHeaderViewCount() * grid.getNumColumns());
            return first != null && "基因组DNA提取试剂盒".contentEquals(((TextView) first.findViewById(R.id.tv_name)).getText());
        });
    }

    @Test
    public void signedOutShortcutsSearchScanAndChatOpenLogin() {
        View home = home();
        tapItem(home.findViewById(R.id.gv_home), R.id.tab_textview_title, "已订购");
        next(main, ACLogin_.class);
        // Search, scan and chat each redirect a signed-out user to login, the same as the shortcut
        // tile.
        for (int id : new int[]{R.id.ly_search, R.id.iv_scan, R.id.iv_message}) {
            tap(home.findViewById(id));
            next(main, ACLogin_.class);
        }
    }

    @Test
    public void shortcutsOpenOrdersGiftsAndCoupons() {
        loginAs("U1001");
        GridView shortcuts = home().findViewById(R.id.gv_home);
        tapItem(shortcuts, R.id.tab_textview_title, "已订购");
        // The extra's default is the opposite of the expected value, so a missing extra makes the
        // check fail.
        assertFalse(next(main, ACHomerOrderList.class).getIntent().getBooleanExtra("isReadyToOrder", true));
        tapItem(shortcuts, R.id.tab_textview_title, "待确认");
        assertTrue(next(main, ACHomerOrderList.class).getIntent().getBooleanExtra("isReadyToOrder", false));
        tapItem(shortcuts, R.id.tab_textview_title, "我的礼品");
        next(main, ACGiftList_.class);
        tapItem(shortcuts, R.id.tab_textview_title, "我的优惠券");
        next(main, ACCoupon_.class);
    }

    @Test
    public void searchOpensOrderSearch() {
        loginAs("U1001");
        tap(home().findViewById(R.id.ly_search));
        next(main, ACSearchResult_.class);
    }

    @Test
    public void chatOpensCustomerServicePage() {
        loginAs("U1001");
        tap(home().findViewById(R.id.iv_message));
        WebActivity chat = next(main, WebActivity.class);
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://chat.example/WebOperator/Operator/ChatMobile.aspx",
                shadowOf((WebView) chat.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Scans an image of the code from the home tab; returns the scan screen once it has closed. */
    private ACScan_ scan(String text, BarcodeFormat format) throws Exception {
        // QR codes are rendered 300 by 300 pixels; the linear codes used here are 300 wide and 100
        // high.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 300, format == BarcodeFormat.QR_CODE ? 300 : 100);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // A set module becomes a black pixel and an unset module a white one, giving the
                // scanner a plain high-contrast image.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Each scan writes a fresh temp file, which is deleted when the JVM exits.
        File file = File.createTempFile("code", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // Must be set before the scan screen opens so the scanner view reads this image.
        System.setProperty(ScannerView.IMAGE_PROPERTY, file.getPath());
        loginAs("U1001");
        tap(home().findViewById(R.id.iv_scan));
        ACScan_ scan = next(main, ACScan_.class);
        // The scan screen finishes by itself once it has handled a decoded code, and the callers
        // inspect what it started.
        waitFor(scan::isFinishing);
        return scan;
    }

    @Test
    public void scanningAnOrderBarcodeOpensTheOrder() throws Exception {
        // A CODE_128 tracking number of the signed-in user's order resolves to the order and opens
        // the detail screen.
        ACScan_ scan = scan("GA2608001", BarcodeFormat.CODE_128);
        Intent detail = shadowOf(scan).getNextStartedActivity();
        assertEquals(ACOrderDetail_.class.getName(), detail.getComponent().getClassName());
        // The order reaches the detail screen as a serializable extra carrying its line and
        // service type.
        BMOrder order = (BMOrder) detail.getSerializableExtra("order");
        assertEquals("O1001", order.getOrderId());
        assertEquals(1, order.getBusinessLine());
        assertEquals(101, order.getServiceItemType());
    }

    @Test
    public void scanningASummaryLineOrderOpensItsSummary() throws Exception {
        ACScan_ scan = scan("GS2607003", BarcodeFormat.CODE_128);   // type 207
        // Type 207 opens the common summary screen, which loads its own text, hence the wait.
        ACOrderSummaryCommon summary = next(scan, ACOrderSummaryCommon.class);
        waitFor(() -> "点突变-K27R".equals(((TextView) summary.findViewById(R.id.tv_ordername)).getText().toString()));
        assertEquals("基因突变", ((TextView) summary.findViewById(R.id.tv_ordertype)).getText().toString());
    }

    @Test
    public void scanningALinkCodeOpensItsPage() throws Exception {
        ACScan_ scan = scan("TB-KIT-P2001", BarcodeFormat.QR_CODE);
        ACLink_ link = next(scan, ACLink_.class);
        assertEquals("https://www.example.com/manual/plasmid-kit",
                shadowOf((WebView) link.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void scanningAnUnknownCodeSaysNoResult() throws Exception {
        ACScan_ scan = scan("OL2607101", BarcodeFormat.QR_CODE);   // another user's order
        // An order of another user starts no screen; a toast says there is no result.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertEquals(scan.getString(R.string.noscanresult), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void torchToggleSwitchesLabelAndIcon() {
        loginAs("U1001");
        tap(home().findViewById(R.id.iv_scan));
        ACScan_ scan = next(main, ACScan_.class);
        TextView label = scan.findViewById(R.id.tv_light);
        ImageView icon = scan.findViewById(R.id.iv_light);
        tap(scan.findViewById(R.id.ly_light));
        // The first tap turns the torch on: the label changes to "close" and the icon to the lit
        // one.
        assertEquals(scan.getString(R.string.closelight), label.getText().toString());
        assertEquals(R.mipmap.lighton, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(scan.findViewById(R.id.ly_light));
        assertEquals(scan.getString(R.string.openlight), label.getText().toString());
        assertEquals(R.mipmap.lightoff, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * The system-message list is reached from the message icon of the orders screen, signed in as
     * the given user.
     */
    private static ACSystemMessage_ openMessages(String userId) {
        loginAs(userId);
        ACOrders_ orders = start(ACOrders_.class);
        tap(orders.findViewById(R.id.iv_message));
        return next(orders, ACSystemMessage_.class);
    }

    /** A finger drag over the view by dy pixels (negative: upwards). */
    private static void drag(View view, int dy) {
        // One timestamp anchors the whole gesture: down at t, ten moves 50 ms apart and up at t +
        // 600 ms.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        // An upward drag starts 10 px above the bottom and a downward one 10 px below the top, so
        // the whole drag stays inside the view. With height 800 and dy -400 the finger goes from
        // 790 through 750, 710 and so on to 390.
        int y = dy < 0 ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the list settle and any load-more triggered by the drag get going.
        idle(1000);
    }

    @Test
    public void systemMessagesPageByTenUntilTheEndAndRefresh() throws Exception {
        ACSystemMessage_ messages = openMessages("U1001");
        ListView list = messages.findViewById(R.id.lv_message);
        // Ten messages plus the load-more footer.
        waitFor(() -> list.getAdapter().getCount() == 10 + 1);   // + the load-more footer
        assertEquals("M023", ((BMMessage) list.getItemAtPosition(0)).getMessageID());   // newest first
        View row = list.getChildAt(0);
        assertEquals("测序已完成", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-03-15", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());

        // Pages of ten: the second drag brings the count to 20, the third to 23, because the last
        // page has only three.
        for (int expected : new int[]{20, 23}) {   // a drag to the end loads the next page
            // The drag is repeated inside the poll because a drag that does not reach the list's
            // end triggers no load.
            waitFor(() -> {
                drag(list, -list.getHeight() / 2);
                return list.getAdapter().getCount() == expected + 1;
            });
        }
        assertEquals("M001", ((BMMessage) list.getItemAtPosition(22)).getMessageID());
        // After a short page the list asks for nothing more, so the count stays at 23 items plus
        // the footer even after the wait.
        drag(list, -list.getHeight() / 2);   // a short page was the last: no more is asked for
        Thread.sleep(500);
        idle(100);
        assertEquals(23 + 1, list.getAdapter().getCount());
        ViewGroup footer = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        // The footer's second child holds its status text, which here reads that there is no more.
        assertEquals("没有更多了", ((TextView) footer.getChildAt(1)).getText().toString());

        // Element 22 of the stored messages is the one the list shows first, so its new title must
        // appear at position 0.
        server.set("home_messages", "22.Title", "新的消息");
        // what a pull calls once its spinner has settled (an animation the host does not draw)
        messages.onRefresh();
        // A refresh starts again from the first page of ten.
        waitFor(() -> list.getAdapter().getCount() == 10 + 1);
        assertEquals("新的消息", ((BMMessage) list.getItemAtPosition(0)).getTitle());
    }

    /** After the first page, the server fails the page a drag asks for; returns the stored messages. */
    private static com.google.gson.JsonElement dragIntoARefusedPage(ListView list) throws Exception {
        // Precondition: the first page has loaded.
        waitFor(() -> list.getAdapter().getCount() == 10 + 1);
        com.google.gson.JsonElement stored = server.data("home_messages");
        // Storing JSON null makes the server fail the next page; the original data is returned so
        // the caller can restore it.
        server.data("home_messages", com.google.gson.JsonNull.INSTANCE);
        waitFor(() -> {
            drag(list, -list.getHeight() / 2);
            // A toast is taken as the sign that the page request failed.
            return ShadowToast.getTextOfLatestToast() != null;
        });
        return stored;
    }

    @Test
    public void systemMessagesPageAgainAfterARefusedPageAndARefresh() throws Exception {
        ACSystemMessage_ messages = openMessages("U1001");
        ListView list = messages.findViewById(R.id.lv_message);
        com.google.gson.JsonElement stored = dragIntoARefusedPage(list);
        // The failed page adds nothing, leaving ten messages and the footer.
        assertEquals(10 + 1, list.getAdapter().getCount());

        server.data("home_messages", stored);
        messages.onRefresh();
        // Waiting until the spinner stops keeps the drag below from racing the refresh.
        waitFor(() -> !((SwipeRefreshLayout) messages.findViewById(R.id.swipe_refresh)).isRefreshing());
        waitFor(() -> {
            drag(list, -list.getHeight() / 2);
            // 21 means the refresh re-armed paging and the second page loaded.
            return list.getAdapter().getCount() == 20 + 1;
        });
    }

    @Test
    public void systemMessagesAskForARefusedPageAgainOnTheNextDrag() throws Exception {
        ACSystemMessage_ messages = openMessages("U1001");
        ListView list = messages.findViewById(R.id.lv_message);
        com.google.gson.JsonElement stored = dragIntoARefusedPage(list);

        server.data("home_messages", stored);
        // Without a refresh the next drag asks for the same page again.
        waitFor(() -> {
            drag(list, -list.getHeight() / 2);
            return list.getAdapter().getCount() == 20 + 1;
        });
        // The first page holds M023 down to M014, so index 10 being M013 shows the refused page
        // was requested again and not skipped.
        assertEquals("M013", ((BMMessage) list.getItemAtPosition(10)).getMessageID());
    }

    @Test
    public void noSystemMessagesShowsPlaceholder() throws Exception {
        // U1002 has no system messages, so the empty-state view becomes visible.
        ACSystemMessage_ messages = openMessages("U1002");
        View placeholder = messages.findViewById(R.id.ly_default);
        waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
    }
}
