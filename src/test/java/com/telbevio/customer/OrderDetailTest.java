/*
 * Robolectric tests for the order detail screen of each business line and the screens it leads to:
 * row lists, result lists, downloaded quotes and reports, parcels, the shipping address and the
 * favourite star. Orders are built from the server's stored order JSON and handed to screens the
 * same way a list row or scan would. Shared static helpers read texts, scroll list rows into view
 * and catch viewer intents; they are also used outside this class. Most checks join several texts
 * into one string so a single assertion shows every differing field.
 */
package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.view.orders.ACCustomerInfo_;
import com.telbevio.customer.view.orders.ACDNADetail_;
import com.telbevio.customer.view.orders.ACDNAPrimerDetail_;
import com.telbevio.customer.view.orders.ACExpress_;
import com.telbevio.customer.view.orders.ACGADetail_;
import com.telbevio.customer.view.orders.ACGAResult_;
import com.telbevio.customer.view.orders.ACGSDetail_;
import com.telbevio.customer.view.orders.ACGSSeqDetail_;
import com.telbevio.customer.view.orders.ACMBFrgDetail_;
import com.telbevio.customer.view.orders.ACMBRnaDetail_;
import com.telbevio.customer.view.orders.ACNGSDetail_;
import com.telbevio.customer.view.orders.ACOligoDetail_;
import com.telbevio.customer.view.orders.ACOrderDetail_;
import com.telbevio.customer.view.orders.ACOrderSummaryCommon;
import com.telbevio.customer.view.orders.ACOrders_;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

/** Order details of each line, their rows, results, downloads, parcels, address, favourites. */
public class OrderDetailTest extends AppTestBase {

    /** The order as a list row (or a scan) hands it to the detail. */
    static BMOrder order(String id) {
        // Linear search of the stored orders by OrderId; an unknown id fails the test with an
        // AssertionError naming it.
        for (JsonElement e : server.data("orders").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("OrderId").getAsString().equals(id)) {
                BMOrder order = new BMOrder(id, o.get("TrackingNumber").getAsString(), o.get("BusinessLine").getAsInt(),
                        o.get("ServiceItemType").getAsInt());
                // The status is set separately because the constructor takes only id, tracking
                // number, line and service type.
                order.setOrderStatus(o.get("OrderStatus").getAsInt());
                return order;
            }
        }
        throw new AssertionError(id);
    }

    static <T extends Activity> T open(Class<T> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("order", order(id));
        // Robolectric creates, starts and resumes the screen with the order extra, bypassing the
        // list that would normally open it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ACOrderDetail_ detail(String id) throws Exception {
        ACOrderDetail_ detail = open(ACOrderDetail_.class, id);
        // The status text is filled once the detail has loaded from the server, so a non-empty
        // status marks the screen as ready.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_status)).getText().length() > 0);
        return detail;
    }

    /** A text on screen, "-" when it is not shown. */
    static String text(Activity screen, int id) {
        View v = screen.findViewById(id);
        // isShown is false when the view or any ancestor is hidden; "-" lets the expected strings
        // mark fields that must stay hidden.
        return v.isShown() ? ((TextView) v).getText().toString() : "-";
    }

    /** A text of a row or page (id 0: the view itself). */
    static String text(View row, int id) {
        // Id 0 reads the view itself, as for a tab label that is a TextView.
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    /** The row view of list item i (after the list's layout). */
    static View row(ListView list, int i) {
        idle(100);
        // setSelection scrolls item i into view; the idles before and after let the list lay out
        // first and then apply the selection.
        list.setSelection(i);
        idle(100);
        // Children are numbered from the first visible item: with i = 11 and first visible
        // position 8, the row is child 3.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    static void scrollToEnd(PullUpLoadMoreListView list) {
        OrdersTest.scrollToEnd(list);
    }

    static int items(ListView list) {
        // Footer views such as the load-more row are subtracted, so this counts data items only.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void detailOfEachLineShowsItsSummary() throws Exception {
        loginAs("U1001");
        // The fields are status, order time, total price, reaction count, row count with the first
        // row, custom info, shipping status, result button label, lit progress steps and the info
        // row; "-" means not shown.
        String[][] expected = {
                {"O1001", "结果已出|2026-08-20|￥320.00|共12条|3 pUC-01/M13F|-|-|查看结果|2|-"},
                {"O1003", "已发货|2026-08-10|￥150.00|共4条|3 SeqP-1|-|-|获取报告|2|-"},     // GA 113: oligo summary
                {"O1005", "处理中|2026-07-25|￥2400.00|共3条|3 EGFP|-|-|获取报价单|2|-"},
                {"O1008", "处理中|2026-07-12|￥12800.00|-|-|-|-|获取报价单|2|info"},
                {"O1009", "已发货|2026-07-08|￥96.50|共12条|3 PCR-1|-|已签收，签收人：前台|获取报告|2|-"},
                {"O1010", "已发货|2026-06-30|￥1350.00|共4条|3 IL6-frag1|-|已签收，签收人：李伟|-|2|-"},
                {"O1012", "处理中|2026-06-20|￥720.00|共12条|3 DH5a-01|-|-|-|2|-"},
                {"O1013", "已完成|2026-06-15|￥1500.00|-|-|质粒全序列比对与注释|-|获取报价单|3|-"},
                {"O1014", "处理中|2026-06-10|￥900.00|-|-|-|-|获取报价单|2|info"},
                {"O1015", "已完成|2026-05-30|￥3200.00|-|-|CRISPR敲除载体定制构建，含3个sgRNA|-|获取报价单|3|-"},
                {"O1017", "处理中|2026-05-20|￥2100.00|-|-|-|-|获取报价单|2|info"},
                {"O1018", "已完成|2026-05-15|￥5600.00|-|-|-|-|获取报价单|3|info"},
                {"O1019", "结果已出|2026-05-10|￥780.00|共5条|3 FA-01/STR-1|-|-|-|2|-"},
                {"O1020", "处理中|2026-04-30|￥1800.00|-|-|差异表达与富集分析|-|获取报价单|2|-"},
                {"O1021", "已确认|2026-04-25|￥4300.00|共4条|3 Col-01|-|-|-|1|-"},
                {"O1022", "已发货|2026-04-20 14:00:00|￥268.00|-|-|-|ZT7788990011|-|2|-"},   // shop product
        };
        for (String[] line : expected) {
            ACOrderDetail_ d = detail(line[0]);
            ListView rows = d.findViewById(R.id.lv_detail);
            int steps = 0;
            for (int id : new int[]{R.id.tv_confirm, R.id.tv_inprogress, R.id.tv_complete}) {
                // A progress label in yellow counts as a reached step, so the step count runs from
                // 0 to 3.
                steps += ((TextView) d.findViewById(id)).getCurrentTextColor() == d.getResources().getColor(R.color.yellow) ? 1 : 0;
            }
            // The order id is the assertion message, so a failure names the order.
            assertEquals(line[0], line[1], text(d, R.id.tv_status) + "|" + text(d, R.id.tv_time) + "|"
                    + text(d, R.id.tv_totalprice) + "|" + text(d, R.id.tv_totalreactions) + "|"
                    + (rows.isShown() ? rows.getAdapter().getCount() + " " + rows.getAdapter().getItem(0) : "-") + "|"
                    + text(d, R.id.tv_custominfo) + "|" + text(d, R.id.tv_shippingstatus) + "|" + text(d, R.id.tv_getresult)
                    + "|" + steps + "|" + (d.findViewById(R.id.rl_detail).isShown() ? "info" : "-"));
            // The screen shows the same tracking number as the stored order.
            assertEquals(order(line[0]).getTrackingNumber(), text(d, R.id.tv_trackingnum));
        }

        // order info, address, and the price block's popup
        ACOrderDetail_ gs = detail("O1005");
        assertEquals("GFP基因合成 表达宿主：大肠杆菌 基因合成 标准基因合成 标准 李伟 CHN 上海市 浦东新区 张江路100号3号楼502室 2026-08-30",
                text(gs, R.id.tv_ordername) + " " + text(gs, R.id.tv_orderremark) + " " + text(gs, R.id.tv_orderservice)
                        + " " + text(gs, R.id.tv_ordertype) + " " + text(gs, R.id.tv_priority) + " " + text(gs, R.id.tv_name)
                        + " " + text(gs, R.id.tv_address) + " " + text(gs, R.id.tv_expectDeliveryData));
        tap(gs.findViewById(R.id.ly_pricedetail));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View prices = popup.getContentView();
        // The popup shows the order total, shipping cost and discount.
        assertEquals("￥2400.00 ￥0.00 ￥200.00", text(prices, R.id.tv_totalprice) + " " + text(prices, R.id.tv_shippingprice)
                + " " + text(prices, R.id.tv_discountprice));
    }

    @Test
    public void sangerAndSynthesisRowsPageAndExpand() throws Exception {
        loginAs("U1001");
        ACOrderDetail_ ga = detail("O1001");
        ((ListView) ga.findViewById(R.id.lv_detail)).performItemClick(null, 1, 1);
        ACGADetail_ reactions = next(ga, ACGADetail_.class);
        PullUpLoadMoreListView list = reactions.findViewById(R.id.lv_reactions);
        waitFor(() -> items(list) == 10);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ly_detail).getVisibility());   // the tapped row
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ly_detail).getVisibility());
        tap(row(list, 0).findViewById(R.id.rl_head));
        assertEquals("pUC-01/M13F 3kb pUC19 是", text(row(list, 0), R.id.tv_name) + " " + text(row(list, 0), R.id.tv_length)
                + " " + text(row(list, 0), R.id.tv_vector) + " " + text(row(list, 0), R.id.tv_returnsamples));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ly_detail).getVisibility());
        // The first page has ten reactions; scrolling to the end loads the remaining two.
        scrollToEnd(list);
        waitFor(() -> items(list) == 12);
        // "See total" opens the same reaction screen.
        tap(ga.findViewById(R.id.tv_seetotal));
        next(ga, ACGADetail_.class);

        ACOrderDetail_ gs = detail("O1005");
        tap(gs.findViewById(R.id.tv_seetotal));
        ACGSDetail_ sequences = next(gs, ACGSDetail_.class);
        ListView seqs = sequences.findViewById(R.id.lv_seq);
        waitFor(() -> items(seqs) == 3);
        assertEquals("EGFP", text(row(seqs, 0), R.id.tv_name));
        // Each sequence row shows three process steps.
        assertEquals(3, ((ViewGroup) row(seqs, 0).findViewById(R.id.ly_process)).getChildCount());
        seqs.performItemClick(null, 0, 0);
        ACGSSeqDetail_ seq = next(sequences, ACGSSeqDetail_.class);
        assertEquals("EGFP DNA NdeI XhoI 大肠杆菌 pET-28a(+) 5369 卡那霉素", text(seq, R.id.tv_sequencename) + " "
                + text(seq, R.id.tv_sequencetype) + " " + text(seq, R.id.tv_fiverestrictionenzyme) + " "
                + text(seq, R.id.tv_threerestrictionenzyme) + " " + text(seq, R.id.tv_exphost) + " "
                + text(seq, R.id.tv_vectorname) + " " + text(seq, R.id.tv_vectorsize) + " " + text(seq, R.id.tv_antibiotic));
        ((ListView) gs.findViewById(R.id.lv_detail)).performItemClick(null, 1, 1);
        assertEquals("mCherry", text(next(gs, ACGSSeqDetail_.class), R.id.tv_sequencename));
    }

    @Test
    public void ngsOligoAndMiniGeneRows() throws Exception {
        loginAs("U1001");
        ACOrderDetail_ ngs = detail("O1008");
        tap(ngs.findViewById(R.id.rl_detail));
        ACNGSDetail_ values = next(ngs, ACNGSDetail_.class);
        ListView pairs = values.findViewById(R.id.lv_detail);
        // Six key and value pairs, read through the row helper so rows below the first screen are
        // reached too.
        assertEquals(6, pairs.getAdapter().getCount());
        assertEquals("物种 小鼠", text(row(pairs, 0), R.id.tv_key) + " " + text(row(pairs, 0), R.id.tv_value));
        assertEquals("上机测序 测序中 预计一周下机", text(values, R.id.tv_processstep) + " "
                + text(values, R.id.tv_progressdetails) + " " + text(values, R.id.tv_comment));

        ACOrderDetail_ oligo = detail("O1009");
        tap(oligo.findViewById(R.id.tv_seetotal));
        ACOligoDetail_ primers = next(oligo, ACOligoDetail_.class);
        PullUpLoadMoreListView list = primers.findViewById(R.id.lv_primer);
        waitFor(() -> items(list) == 10);
        // The base count shown must equal the total of the primers' sequence lengths in the stored
        // data.
        assertEquals("干粉 " + primersBases() + " 2-4D", text(primers, R.id.tv_deliveryformat) + " "
                + text(primers, R.id.tv_basequantity) + " " + text(primers, R.id.tv_periods));
        tap(row(list, 0).findViewById(R.id.rl_head));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ly_detail).getVisibility());
        assertEquals("18 5Nmole HAP 5'FAM", text(row(list, 0), R.id.tv_primerlength) + " " + text(row(list, 0), R.id.tv_scale)
                + " " + text(row(list, 0), R.id.tv_purification) + " " + text(row(list, 0), R.id.tv_fivemodification));
        scrollToEnd(list);
        waitFor(() -> items(list) == 12);

        ACOrderDetail_ mini = detail("O1010");
        ((ListView) mini.findViewById(R.id.lv_detail)).performItemClick(null, 2, 2);
        ACOligoDetail_ seqs = next(mini, ACOligoDetail_.class);
        ListView rows = seqs.findViewById(R.id.lv_primer);
        waitFor(() -> items(rows) == 4);
        assertEquals("IL6-frag3(180)", text(row(rows, 2), R.id.tv_name));
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.ly_detail).getVisibility());
        assertEquals(View.GONE, seqs.findViewById(R.id.ly_top).getVisibility());
    }

    /** The bases of O1009's twelve primers, as the oligo screen counts them. */
    static int primersBases() {
        int bases = 0;
        // Relies on O1009 being element 8 of the stored orders array; the sum is the character
        // length of each primer's Sequence.
        for (JsonElement p : server.data("orders").getAsJsonArray().get(8).getAsJsonObject().getAsJsonArray("Primers")) {
            bases += p.getAsJsonObject().get("Sequence").getAsString().length();
        }
        return bases;
    }

    @Test
    public void dnaPrepAndMbSamples() throws Exception {
        loginAs("U1001");
        ACOrderDetail_ dna = detail("O1012");
        tap(dna.findViewById(R.id.tv_seetotal));
        ACDNADetail_ samples = next(dna, ACDNADetail_.class);
        PullUpLoadMoreListView list = samples.findViewById(R.id.lv_sample);
        waitFor(() -> items(list) == 10);
        scrollToEnd(list);
        // Twelve samples over two pages; the last one is then opened from the list.
        waitFor(() -> items(list) == 12);
        assertEquals("DH5a-12", text(row(list, 11), R.id.tv_name));
        list.performItemClick(null, 11, 11);
        ACDNAPrimerDetail_ sample = next(samples, ACDNAPrimerDetail_.class);
        ListView sections = sample.findViewById(R.id.lv_orderother);
        assertEquals("DH5a-12", text(sample, R.id.tv_title));
        // Three section titles and 3 + 2 + 2 rows make ten items.
        assertEquals(10, sections.getAdapter().getCount());   // 3 titles, 3 + 2 + 2 rows
        assertEquals(sample.getString(R.string.orderinformation), text(row(sections, 0), R.id.tv_value));
        assertEquals("菌种 DH5α", text(row(sections, 1), R.id.tv_key) + " " + text(row(sections, 1), R.id.tv_value));
        ((ListView) dna.findViewById(R.id.lv_detail)).performItemClick(null, 0, 0);
        // Tapping detail row 0 opens the first sample directly.
        assertEquals("DH5a-01", text(next(dna, ACDNAPrimerDetail_.class), R.id.tv_title));

        ACOrderDetail_ frg = detail("O1019");
        tap(frg.findViewById(R.id.tv_seetotal));
        ACMBFrgDetail_ fragments = next(frg, ACMBFrgDetail_.class);
        ListView rows = fragments.findViewById(R.id.lv_sample);
        waitFor(() -> items(rows) == 5);
        assertEquals("DS-30 FAM/HEX 否 FA-Plate-01", text(fragments, R.id.tv_dyeset) + " "
                + text(fragments, R.id.tv_fluorescencelabeling) + " " + text(fragments, R.id.tv_mixing) + " "
                + text(fragments, R.id.tv_platename));
        tap(row(rows, 1).findViewById(R.id.rl_head));
        assertEquals("A2 HEX", text(row(rows, 1), R.id.tv_well) + " " + text(row(rows, 1), R.id.tv_fluorecence));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.ly_detail).getVisibility());

        ACOrderDetail_ rna = detail("O1021");
        ((ListView) rna.findViewById(R.id.lv_detail)).performItemClick(null, 1, 1);
        ACMBRnaDetail_ rad = next(rna, ACMBRnaDetail_.class);
        ListView radRows = rad.findViewById(R.id.lv_sample);
        waitFor(() -> items(radRows) == 4);
        assertEquals("Arabidopsis Col-0 96孔板", text(rad, R.id.tv_bacterialstrain) + " " + text(rad, R.id.tv_container));
        // The tapped RNA row, position 1, is expanded on arrival.
        assertEquals(View.VISIBLE, row(radRows, 1).findViewById(R.id.ly_detail).getVisibility());
    }

    /** The viewer the screen opened (for a result) on a downloaded file. */
    static Intent viewer(Activity screen) throws Exception {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] viewer = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult started;
            // Each poll drains every activity started for a result and keeps the latest VIEW
            // intent, ignoring others such as permission requests.
            while ((started = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (Intent.ACTION_VIEW.equals(started.intent.getAction())) {
                    viewer[0] = started.intent;
                }
            }
            return viewer[0] != null;
        });
        return viewer[0];
    }

    /** The downloaded file the viewer was handed, as a content Uri of the app's FileProvider that it may read. */
    static File handed(Intent viewer) {
        Uri uri = viewer.getData();
        // The file must be handed as a content Uri of the app's FileProvider, with read permission
        // granted, not as a raw file path.
        assertEquals("content://com.telbevio.customer.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The last path segment is taken as the file name in the app's folder on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "TELBEVIOCustomer/" + uri.getLastPathSegment());
        // Asking the FileProvider for that file's Uri and getting the same Uri back confirms the
        // mapping from Uri to file.
        assertEquals(uri, FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), uri.getAuthority(), file));
        return file;
    }

    @Test
    public void sangerResultsExpandOnTapAndType113GetsItsReport() throws Exception {
        loginAs("U1001");
        ACOrderDetail_ ga = detail("O1001");
        tap(ga.findViewById(R.id.tv_getresult));
        ACGAResult_ results = next(ga, ACGAResult_.class);
        PullUpLoadMoreListView list = results.findViewById(R.id.lv_result);
        waitFor(() -> items(list) == 10);
        assertEquals("pUC-04/M13R", text(row(list, 3), R.id.tv_name));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.ly_detail).getVisibility());
        tap(row(list, 3).findViewById(R.id.rl_head));
        // A tap on the row head expands the result and a second tap collapses it.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.ly_detail).getVisibility());
        assertEquals("测序失败 否 信号弱，模板浓度不足", text(row(list, 3), R.id.tv_samplestatus) + " "
                + text(row(list, 3), R.id.tv_passqa) + " " + text(row(list, 3), R.id.tv_failurecause));
        tap(row(list, 3).findViewById(R.id.rl_head));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.ly_detail).getVisibility());
        scrollToEnd(list);
        waitFor(() -> items(list) == 12);

        ACOrderDetail_ walking = detail("O1002");
        tap(walking.findViewById(R.id.tv_getresult));
        ListView assembled = next(walking, ACGAResult_.class).findViewById(R.id.lv_result);
        // The walking order's result lists assembled clones; row 2 shows a partial assembly and
        // its length.
        waitFor(() -> items(assembled) == 3);
        tap(row(assembled, 2).findViewById(R.id.rl_head));
        assertEquals(View.VISIBLE, row(assembled, 2).findViewById(R.id.ly_detail).getVisibility());
        assertEquals("BAC-3 部分拼接 6100bp", text(row(assembled, 2), R.id.tv_name) + " "
                + text(row(assembled, 2), R.id.tv_result) + " " + text(row(assembled, 2), R.id.tv_assemblylength));

        // type 113 has an oligo summary: its result is the primer report
        ACOrderDetail_ primers = detail("O1003");
        tap(primers.findViewById(R.id.tv_getresult));
        Intent report = viewer(primers);
        assertEquals("application/pdf", report.getType());
        // Decoded as US-ASCII so the PDF header and the plain strings inside can be searched.
        String pdf = new String(Files.readAllBytes(handed(report).toPath()), "US-ASCII");
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("GA2608003") && pdf.contains("SeqP-4"));
    }

    @Test
    public void documentsAreSavedAndOpenedInAViewerOrTheReasonIsShown() throws Exception {
        loginAs("U1001");
        ACOrderDetail_ ngs = detail("O1008");
        tap(ngs.findViewById(R.id.tv_getresult));
        Intent word = viewer(ngs);
        assertEquals("application/msword", word.getType());
        File quote = handed(word);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "TELBEVIOCustomer/报价单-NGS2607001.docx"), quote);
        // A docx is a zip archive; its text is in word/document.xml.
        try (ZipFile zip = new ZipFile(quote)) {
            String doc = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), "UTF-8");
            assertTrue(doc, doc.contains("小鼠全基因组") && doc.contains("合计：￥12800.00"));
        }

        ACOrderDetail_ oligo = detail("O1009");
        tap(oligo.findViewById(R.id.tv_getresult));
        Intent pdf = viewer(oligo);
        assertEquals("application/pdf", pdf.getType());
        assertTrue(new String(Files.readAllBytes(handed(pdf).toPath()), "US-ASCII").contains("PCR-12"));

        ACOrderSummaryCommon mutation = open(ACOrderSummaryCommon.class, "O1007");
        // The click listener appears only after the summary has loaded, so tapping earlier would
        // do nothing.
        waitFor(() -> mutation.findViewById(R.id.tv_getresult).hasOnClickListeners());
        tap(mutation.findViewById(R.id.tv_getresult));
        assertTrue(viewer(mutation).getData().getPath().endsWith("报价单-GS2607003.docx"));

        // no report before the primers ship: the server's reason
        ACOrderSummaryCommon modified = open(ACOrderSummaryCommon.class, "O1011");
        waitFor(() -> modified.findViewById(R.id.tv_getresult).hasOnClickListeners());
        tap(modified.findViewById(R.id.tv_getresult));
        // With no report available, the server's reason is shown as a toast.
        waitFor(() -> "报告尚未生成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commonSummaryShowsTheOrderAndItsCustomer() throws Exception {
        loginAs("U1001");
        ACOrderSummaryCommon summary = open(ACOrderSummaryCommon.class, "O1025");
        waitFor(() -> text(summary, R.id.tv_trackingnum).equals("GL2603001"));
        assertEquals("2026-03-30|2026-05-15|李伟|13800000001|张江路100号|大片段合成-8kb|大片段合成|大片段基因合成|标准|处理中|￥6800.00",
                text(summary, R.id.tv_time) + "|" + text(summary, R.id.tv_expectDeliveryData) + "|" + text(summary, R.id.tv_name)
                        + "|" + text(summary, R.id.tv_phone) + "|" + text(summary, R.id.tv_address) + "|"
                        + text(summary, R.id.tv_ordername) + "|" + text(summary, R.id.tv_orderservice) + "|"
                        + text(summary, R.id.tv_ordertype) + "|" + text(summary, R.id.tv_priority) + "|"
                        + text(summary, R.id.tv_status) + "|" + text(summary, R.id.tv_totalamount));
        // This order offers a document, unlike the draft below.
        assertTrue(summary.findViewById(R.id.tv_getresult).hasOnClickListeners());
        // a Sanger draft gets no document
        ACOrderSummaryCommon draft = open(ACOrderSummaryCommon.class, "O1004");
        waitFor(() -> text(draft, R.id.tv_trackingnum).equals("GA2607004"));
        assertEquals("草稿", text(draft, R.id.tv_status));
        // A Sanger draft leaves the result button without a click listener.
        assertTrue(!draft.findViewById(R.id.tv_getresult).hasOnClickListeners());
    }

    @Test
    public void expressRowShowsATabPerParcel() throws Exception {
        loginAs("U1001");
        ACOrderDetail_ oligo = detail("O1009");
        tap(oligo.findViewById(R.id.rl_express));
        ACExpress_ express = next(oligo, ACExpress_.class);
        ViewPager pager = express.findViewById(R.id.vp_express);
        // The pager gets its adapter once the parcels have loaded, one page per parcel.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The tab strip's first child holds the tabs; each tab is the "express" label followed by
        // its number.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) express.findViewById(R.id.pt_number)).getChildAt(0);
        assertEquals(express.getString(R.string.express) + "2", text(tabs.getChildAt(1), 0));
        View parcel = pager.getChildAt(0);
        ListView events = parcel.findViewById(R.id.lv_express);
        // Parcel 1 shows its number, carrier and three tracking events.
        assertEquals("SF1234567890 顺丰速运 3", text(parcel, R.id.tv_num) + " " + text(parcel, R.id.tv_company) + " "
                + events.getAdapter().getCount());
        assertEquals("已签收，签收人：李伟", text(row(events, 2), R.id.tv_info));
        tap(tabs.getChildAt(1));
        // Tapping the second tab switches the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void addressBlockOpensTheShippingAddress() throws Exception {
        loginAs("U1001");
        ACOrderDetail_ ga = detail("O1001");
        tap(ga.findViewById(R.id.ly_customerinfo));
        ACCustomerInfo_ info = next(ga, ACCustomerInfo_.class);
        // The address screen splits street and building, unlike the single-line address on the
        // detail.
        assertEquals("李伟 13800000001 示例大学生命科学学院 CHN 上海市 浦东新区 张江路100号 3号楼502室 201203",
                text(info, R.id.tv_name) + " " + text(info, R.id.tv_phone) + " " + text(info, R.id.tv_institute) + " "
                        + text(info, R.id.tv_address) + " " + text(info, R.id.tv_zip));
    }

    @Test
    public void starTogglesTheFavouriteAndTheListsReload() throws Exception {
        loginAs("U1001");
        // Opens the orders list through OrdersTest helpers, and row 0 is the order at index 0 of
        // the stored array read below.
        ACOrders_ orders = OrdersTest.orders(3);
        ListView list = OrdersTest.list(orders);
        list.performItemClick(null, 0, 0);
        ACOrderDetail_ detail = next(orders, ACOrderDetail_.class);
        ImageView star = detail.findViewById(R.id.iv_focus);
        waitFor(() -> star.getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.focus, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The waits below read this stored object on every poll, so they see the flag only if the
        // server writes it into this same object.
        JsonObject stored = server.data("orders").getAsJsonArray().get(0).getAsJsonObject();

        tap(star);
        // The flag on the server and the yellow star must both change.
        waitFor(() -> stored.get("IsFavoriteOrder").getAsBoolean()
                && shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.focus_yellow);
        assertEquals(detail.getString(R.string.favorsuccess), ShadowToast.getTextOfLatestToast());
        // After the change the orders list reloads and row 0 carries the new favourite flag.
        waitFor(() -> ((BMOrder) OrdersTest.list(orders).getAdapter().getItem(0)).isFavoriteOrder());

        tap(star);
        // A second tap clears the flag and restores the plain star.
        waitFor(() -> !stored.get("IsFavoriteOrder").getAsBoolean()
                && shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.focus);
        waitFor(() -> !((BMOrder) OrdersTest.list(orders).getAdapter().getItem(0)).isFavoriteOrder());
    }
}
