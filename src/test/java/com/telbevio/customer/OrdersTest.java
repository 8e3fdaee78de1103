/*
 * Robolectric tests drive the order screens against the base class's fake server: each test logs
 * in, builds an activity, waits until its list has rows, then taps views and compares the tracking
 * numbers the list adapter holds. The helpers chain: orders() opens ACOrders_ on a tab and waits
 * for its load, page() takes the fragment on the pager's current item, list() takes that
 * fragment's list, and rows() reads the tracking numbers from it. Tests that change server records
 * do so before the load that should show the change.
 */
package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.message.ACSystemMessage_;
import com.telbevio.customer.view.orders.ACHomerOrderList;
import com.telbevio.customer.view.orders.ACOrderDetail_;
import com.telbevio.customer.view.orders.ACOrderSummaryCommon;
import com.telbevio.customer.view.orders.ACOrders_;
import com.telbevio.customer.view.orders.ACSearchResult_;
import com.telbevio.customer.view.orders.FGOrderList;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import github.chenupt.multiplemodel.viewpager.ModelPagerAdapter;

/** Order lists: status tabs, filter, paging, home shortcuts, search with history. */
public class OrdersTest extends AppTestBase {

    /**
     * Uses the same pattern as the row dates, so a server CreatedDttm can be set relative to the
     * current clock; daysAgo(0) is now and daysAgo(100) falls outside a 90-day window.
     */
    static String daysAgo(int days) {
        return LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static ACOrders_ orders(int tab) throws Exception {
        // The extra key must stay spelled exactly as it is here; its value picks the starting tab,
        // 0 to 4 in title order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ACOrders_.class).putExtra("SeletctIndex", tab);
        ACOrders_ orders = Robolectric.buildActivity(ACOrders_.class, intent).setup().get();
        // Waits for all five pages and for at least one row on the current page, so callers never
        // read a list before its first reply.
        waitFor(() -> ((ViewPager) orders.findViewById(R.id.vp_orderlist)).getAdapter().getCount() == 5
                && rows(list(orders)).size() > 0);
        return orders;
    }

    static FGOrderList page(ACOrders_ orders) {
        ViewPager pager = orders.findViewById(R.id.vp_orderlist);
        // Casting to FGOrderList assumes every page of the adapter is an order list fragment.
        return (FGOrderList) ((ModelPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static PullUpLoadMoreListView list(ACOrders_ orders) {
        // getView() of the fragment is only filled after its view is created, which orders() waits
        // for.
        return page(orders).getView().findViewById(R.id.lv_order);
    }

    /** Tracking numbers of the rows a list holds. */
    static List<String> rows(ListView list) {
        List<String> numbers = new ArrayList<>();
        // Null items are skipped, so only orders land in the result and a footer or gap adds
        // nothing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null) {
                numbers.add(((BMOrder) item).getTrackingNumber());
            }
        }
        return numbers;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user scrolls to the end of the list. */
    static void scrollToEnd(PullUpLoadMoreListView list) {
        // getCount() includes the footer, so with 10 orders the count is 11 and position 9 is the
        // last order row.
        list.setSelection(list.getCount() - 2);   // the last row; the footer after it is no item
        idle(100);
        // The idle state is reported by hand after the selection, so the list's own end-of-scroll
        // handling runs as after a real scroll.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Typing changes the text (one search) and Enter searches again: both replies arrive. */
    static void search(EditText field, String text) throws InterruptedException {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Thread.sleep waits in real time for both replies; idle then runs the work they posted.
        Thread.sleep(300);
        idle(100);
    }

    static void pick(AdapterView<?> grid, String entry) {
        // Matches by equals on the adapter items and clicks only the first match; an absent entry
        // fails with its text as the message.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (entry.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(entry);
    }

    /** The screen a tap on the row with this tracking number opens. */
    static String opens(Activity host, ListView list, String trackingNumber) {
        // getNextStartedActivity removes the intent it returns, so repeated calls on one host each
        // see only their own tap.
        list.performItemClick(null, rows(list).indexOf(trackingNumber), 0);
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accountRowOpensOrdersOnItsStatusTab() throws Exception {
        loginAs("U1001");
        ACMain main = start(ACMain.class);
        // Opening the account area first makes the in-process row reachable; it opens the order
        // screen on that status tab.
        tap(main.findViewById(R.id.ly_account));
        tap(main.findViewById(R.id.ly_order_in_process));
        ACOrders_ orders = next(main, ACOrders_.class);
        ViewPager pager = orders.findViewById(R.id.vp_orderlist);
        waitFor(() -> pager.getAdapter().getCount() == 5 && rows(list(orders)).size() > 0);
        // Tab 3 is the fourth title checked below, the in-process status.
        assertEquals(3, pager.getCurrentItem());
        // The tab views are children of the strip's first child, not of the strip itself.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.pt_status)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
        }
        // The trailing space comes from appending one after every title.
        assertEquals("全部 草稿 待确认 进行中 已完成 ", titles.toString());
        assertTrue(tabs.getChildAt(3).isSelected());

        // in process, newest first, 10 a page
        assertEquals(Arrays.asList("GA2608001", "GA2608002", "GA2608003", "GS2607001", "GS2607003", "NGS2607001",
                "OL2607001", "OL2606002", "OL2606003", "DNA2606001"), rows(list(orders)));
        // getView with no recycled view inflates a fresh row for the first order.
        View row = list(orders).getAdapter().getView(0, null, list(orders));
        assertEquals("结果已出 2026-08-20 09:30:00 Sanger测序 通用测序 质粒测序-0801 ￥320.00",
                text(row, R.id.tv_status) + " " + text(row, R.id.tv_date) + " " + text(row, R.id.tv_serviceLine)
                        + " " + text(row, R.id.tv_serviceType) + " " + text(row, R.id.tv_name) + " " + text(row, R.id.tv_price));
        // The row icon depends on the order; getCreatedFromResId shows which resource was used.
        assertEquals(R.mipmap.bl_ga, shadowOf(((ImageView) row.findViewById(R.id.iv_pic)).getDrawable()).getCreatedFromResId());
        assertEquals(orders.getString(R.string.cancelfavor),
                text(list(orders).getAdapter().getView(1, null, list(orders)), R.id.tv_favor));   // a favourite

        // a tap on a tab shows its page; no price before status 30
        tap(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        waitFor(() -> rows(list(orders)).size() == 2);
        assertEquals(Arrays.asList("GS2607002", "OT2604001"), rows(list(orders)));
        // An empty price leaves the joined text ending in the separator space.
        assertEquals("待报价 ", text(list(orders).getAdapter().getView(0, null, list(orders)), R.id.tv_status) + " "
                + text(list(orders).getAdapter().getView(0, null, list(orders)), R.id.tv_price));

        // next() checks that the search and message icons each start their own screen.
        tap(orders.findViewById(R.id.iv_search));
        next(orders, ACSearchResult_.class);
        tap(orders.findViewById(R.id.iv_message));
        next(orders, ACSystemMessage_.class);
    }

    @Test
    public void rowsOpenSummaryForCommonLinesAndTypesElseDetail() throws Exception {
        loginAs("U1001");
        // Tab 4 holds completed orders.
        ACOrders_ done = orders(4);
        String common = ACOrderSummaryCommon.class.getName();
        String detail = ACOrderDetail_.class.getName();
        assertEquals(common, opens(done, list(done), "RS2604001"));     // line 9
        assertEquals(common, opens(done, list(done), "GA2603005"));     // type 114
        assertEquals(detail, opens(done, list(done), "GA2602006"));
        assertEquals(detail, opens(done, list(done), "MB2605002"));
        ACOrders_ waiting = orders(2);
        assertEquals(common, opens(waiting, list(waiting), "OT2604001")); // line 11
        assertEquals(detail, opens(waiting, list(waiting), "GS2607002"));
        ACOrders_ all = orders(0);
        assertEquals(common, opens(all, list(all), "GS2607003"));       // type 207
        assertEquals(detail, opens(all, list(all), "GA2607004"));
        ACOrders_ drafts = orders(1);
        // GA2607004 opens the detail page from the all tab but the summary here, so the choice
        // depends on the tab as well as the order.
        assertEquals(common, opens(drafts, list(drafts), "GA2607004")); // line 1 on the draft tab
    }

    @Test
    public void favouriteLabelAddsOrRemovesTheFavouriteAndReloads() throws Exception {
        loginAs("U1001");
        ACOrders_ orders = orders(3);
        PullUpLoadMoreListView list = list(orders);
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_favor));   // GA2608001
        waitFor(() -> ((BMOrder) list.getAdapter().getItem(0)).isFavoriteOrder());
        // Server record 0 is GA2608001, the first row, so the tap must reach the server as well as
        // the row.
        assertTrue(server.data("orders").getAsJsonArray().get(0).getAsJsonObject().get("IsFavoriteOrder").getAsBoolean());
        assertEquals(orders.getString(R.string.cancelfavor), text(list.getAdapter().getView(0, null, list), R.id.tv_favor));
        // Tapping an existing favourite removes it, and the label switches back to the add text.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_favor));   // GA2608002, a favourite
        waitFor(() -> !((BMOrder) list.getAdapter().getItem(1)).isFavoriteOrder());
        assertEquals(orders.getString(R.string.addfavor), text(list.getAdapter().getView(1, null, list), R.id.tv_favor));
    }

    @Test
    public void filterPicksLineTimeAndStatusAndResetClearsIt() throws Exception {
        loginAs("U1001");
        // Indexes 8 and 9 of the server's order array are set before the screen loads, so the week
        // filter below keeps one and drops the other.
        server.set("orders", "8.CreatedDttm", daysAgo(3));     // OL2607001
        server.set("orders", "9.CreatedDttm", daysAgo(20));    // OL2606002
        ACOrders_ orders = orders(0);
        View menu = orders.findViewById(R.id.rl_menu);
        // The filter icon is tapped again on every poll until the menu shows, since an early tap
        // may not open it.
        waitFor(() -> {
            tap(orders.findViewById(R.id.iv_filter));
            idle(400);
            return menu.getVisibility() == View.VISIBLE;
        });
        pick(orders.findViewById(R.id.gv_serviceline), "引物合成");
        pick(orders.findViewById(R.id.gv_status), "进行中");
        tap(orders.findViewById(R.id.tv_complete));
        idle(400);
        assertEquals(View.GONE, menu.getVisibility());
        // Completing the filter moves the pager to the tab of the picked status, 3 for in process.
        assertEquals(3, ((ViewPager) orders.findViewById(R.id.vp_orderlist)).getCurrentItem());
        waitFor(() -> rows(list(orders)).equals(Arrays.asList("OL2607001", "OL2606002", "OL2606003")));

        tap(orders.findViewById(R.id.iv_filter));
        idle(400);
        pick(orders.findViewById(R.id.gv_time), orders.getString(R.string.week));
        tap(orders.findViewById(R.id.tv_complete));
        idle(400);
        // Only OL2607001, dated three days ago, passes the week filter; OL2606002 at 20 days drops
        // out.
        waitFor(() -> rows(list(orders)).equals(Arrays.asList("OL2607001")));

        tap(orders.findViewById(R.id.iv_filter));
        idle(400);
        tap(orders.findViewById(R.id.tv_reset));
        tap(orders.findViewById(R.id.tv_complete));
        idle(400);
        // Reset clears line, time and status, so the pager returns to the all tab with a full
        // first page.
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.vp_orderlist)).getCurrentItem());
        waitFor(() -> rows(list(orders)).size() == 10);
        // Newest first puts OL2607001, set to three days ago, at the top.
        assertEquals("OL2607001", rows(list(orders)).get(0));
    }

    @Test
    public void listLoadsMoreUntilTheLastPageRefreshesAndGoesBackToTop() throws Exception {
        loginAs("U1001");
        ACOrders_ orders = orders(0);
        PullUpLoadMoreListView list = list(orders);
        // Pages hold 10 orders: the first scroll loads the second page, the next brings the total
        // to 28.
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 20);
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 28);
        assertEquals("GA2602006", rows(list).get(27));
        scrollToEnd(list);
        Thread.sleep(300);
        idle(100);
        // A third scroll adds nothing, because the short last page of 8 ended loading.
        assertEquals(28, rows(list).size());    // the last page ended the loading

        tap(page(orders).getView().findViewById(R.id.iv_uptotop));
        assertEquals(0, list.getFirstVisiblePosition());

        server.set("orders", "0.OrderName", "质粒测序-改");
        // The refresh reloads page one with the changed name; the next scroll reaching 20 shows
        // paging restarted from page one.
        page(orders).onRefresh();
        waitFor(() -> rows(list).size() == 10);
        assertEquals("质粒测序-改", text(list.getAdapter().getView(0, null, list), R.id.tv_name));
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 20);
    }

    @Test
    public void homeShortcutsListRecentOrdersToConfirmAndOrdered() throws Exception {
        loginAs("U1001");
        for (int i = 0; i < 28; i++) {
            // Record i gets i*3+1 days ago, so record 26 is at 79 days, inside 90 days, before
            // record 27 is pushed to 100.
            server.set("orders", i + ".CreatedDttm", daysAgo(i * 3 + 1));
        }
        server.set("orders", "27.CreatedDttm", daysAgo(100));  // GA2602006, out of the 90 days
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ACHomerOrderList.class);
        ACHomerOrderList toConfirm = Robolectric.buildActivity(ACHomerOrderList.class,
                new Intent(intent).putExtra("isReadyToOrder", true)).setup().get();
        assertEquals("待确认", ((TextView) toConfirm.findViewById(R.id.tv_title)).getText().toString());
        PullUpLoadMoreListView list = toConfirm.findViewById(R.id.lv_order);
        waitFor(() -> rows(list).equals(Arrays.asList("GS2607002", "OT2604001")));
        assertEquals(ACOrderDetail_.class.getName(), opens(toConfirm, list, "GS2607002"));
        assertEquals(ACOrderSummaryCommon.class.getName(), opens(toConfirm, list, "OT2604001"));

        ACHomerOrderList ordered = Robolectric.buildActivity(ACHomerOrderList.class,
                new Intent(intent).putExtra("isReadyToOrder", false)).setup().get();
        assertEquals("已订购", ((TextView) ordered.findViewById(R.id.tv_title)).getText().toString());
        PullUpLoadMoreListView all = ordered.findViewById(R.id.lv_order);
        waitFor(() -> rows(all).size() == 10);
        // The ordered list pages in tens too: 10, 20, then 24.
        assertEquals("GA2608001", rows(all).get(0));
        scrollToEnd(all);
        waitFor(() -> rows(all).size() == 20);
        scrollToEnd(all);
        waitFor(() -> rows(all).size() == 24);   // 25 ordered, one older than 90 days
        assertEquals("MB2603006", rows(all).get(23));
    }

    @Test
    public void searchFromHomeKeepsHistoryAndStartsEachSearchAtPageOne() throws Exception {
        loginAs("U1001");
        ACMain main = start(ACMain.class);
        tap(main.findViewById(R.id.ly_search));
        ACSearchResult_ search = next(main, ACSearchResult_.class);
        EditText field = search.findViewById(R.id.et_search);
        PullUpLoadMoreListView list = search.findViewById(R.id.lv_order);
        // Searching 26 matches more than a page, so a scroll loads a second page of 10.
        search(field, "26");
        waitFor(() -> rows(list).size() == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 20);

        search(field, "ga");
        // GA numbers match the lowercase text, and six results fit on one page.
        waitFor(() -> rows(list).equals(Arrays.asList("GA2608001", "GA2608002", "GA2608003", "GA2607004",
                "GA2603005", "GA2602006")));
        search(field, "26");
        // Repeating the search shows 10 rows again rather than keeping the earlier 20, so each new
        // search starts at page one.
        waitFor(() -> rows(list).size() == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 20);

        // history: both searches as tags; a tag searches again; the bin clears them
        tap(field);
        ViewGroup tags = search.findViewById(R.id.tf_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ly_history).getVisibility());
        assertEquals(2, tags.getChildCount());
        // The tag order is not relied on, so the ga tag is found by its text.
        View ga = text(tags.getChildAt(0), R.id.tv_search).equals("ga") ? tags.getChildAt(0) : tags.getChildAt(1);
        tap(ga);
        assertEquals("ga", field.getText().toString());
        waitFor(() -> rows(list).size() == 6);
        tap(search.findViewById(R.id.iv_delete));
        assertEquals(0, tags.getChildCount());
        // Tapping the field again shows the history stayed empty after the bin.
        tap(field);
        assertEquals(0, tags.getChildCount());

        // an order opens where the order lists open it: type 114 on the summary page
        assertEquals(ACOrderSummaryCommon.class.getName(), opens(search, list, "GA2603005"));
        // Opening an order also finishes the search screen.
        assertTrue(search.isFinishing());
    }
}
