/*
 * Drives the shop screens under Robolectric against the stub server held by the base class. Each
 * test starts an activity, taps views, then polls with waitFor until the UI or the server's stored
 * JSON reaches the expected state. The helpers open a product's detail screen, its spec sheet, the
 * promotion-code and coupon screens, and the two cart pages. Results from child screens are handed
 * back by calling receiveResult on the launching activity's shadow. Tests change server data
 * through server.set and read it back through server.data, and quotesWhile wraps the price route
 * for a while to record the codes each quote carried.
 */
package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telbevio.customer.view.checkout.ACCheckOut;
import com.telbevio.customer.view.coupon.ACProductCoupon;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.products.ACProductDetails;
import com.telbevio.customer.view.products.FGProducts;
import com.telbevio.customer.view.products.ACTypeInPromotionCode;
import com.telbevio.customer.view.products.ContactsDialog;
import com.telbevio.customer.view.products.DialogProductRules;
import com.telbevio.customer.view.products.FGPagerItemProducts;
import com.telbevio.customer.view.shopcart.DialogEditRules;
import com.telbevio.customer.view.shopcart.FGShopcart;
import com.telbevio.customer.view.widget.WebActivity;
import com.telbevio.customer.widget.TagGroupLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Products and cart: catalogue, product detail and price, codes, cart and its edits. */
public class ShopTest extends AppTestBase {


    /**
     * Casts the found view to TextView, so an id naming another view type throws
     * ClassCastException and an absent id throws NullPointerException; either way the test fails
     * at the lookup itself rather than at a later assertion.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Passes the product id and an underline price of 450 as extras and runs the full setup
     * lifecycle. It then waits until the product name is filled, so callers that read tv_price or
     * open the sheet see the loaded product rather than an empty layout.
     */
    private static ACProductDetails detail(String productId) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ACProductDetails.class)
                .putExtra(ACProductDetails.PRODUCT_ID, productId).putExtra(ACProductDetails.UNDER_LINE_PRICE, 450f);
        ACProductDetails detail = Robolectric.buildActivity(ACProductDetails.class, intent).setup().get();
        idle(1000);   // the refresh header's animation starts the request
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_productName).isEmpty());
        return detail;
    }

    /** The text of the last toast (utilcode shows it in its own view). */
    static String toast() {
        // Looks first for the message view inside the toast's own view. When there is no toast, no
        // view, or no android.R.id.message in it, the text comes from ShadowToast's record
        // instead.
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /** The latest shown dialog of that type. */
    static View dialog(Class<?> type) {
        // Keeps overwriting found, so the last matching dialog that is still showing wins. A
        // dialog that was shown and then dismissed is skipped, and when nothing matches, the
        // assertion fails with the type's simple name.
        View found = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = dialog.getWindow().getDecorView();
            }
        }
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    /** Opens the spec sheet and waits for the first quote. */
    private static View sheet(ACProductDetails detail) throws Exception {
        // The price field stays empty until the first quote has answered; waiting on it keeps the
        // callers' price assertions from racing that request.
        tap(detail.findViewById(R.id.ly_selectedRules));
        View sheet = dialog(DialogProductRules.class);
        waitFor(() -> !text(sheet, R.id.tv_price).isEmpty());
        return sheet;
    }

    /** The stored product cart line, or null. */
    static JsonObject cartLine(String orderId) {
        // Scans the stored lines linearly and returns the first with that OrderID. The null result
        // lets tests assert that a line was never stored, or was removed.
        for (com.google.gson.JsonElement line : server.data("shop_cart_products").getAsJsonArray()) {
            if (line.getAsJsonObject().get("OrderID").getAsString().equals(orderId)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** Types a code in the promotion screen the sheet opened and hands its result back. */
    private static void promotionCode(Activity from, String code, boolean forResult) {
        // next takes the activity that the sheet's tap started, so the caller must tap
        // ly_promotionCode first. With forResult, the result the screen set on OK is delivered to
        // from; the cart tests pass false and deliver nothing.
        ACTypeInPromotionCode typeIn = next(from, ACTypeInPromotionCode.class);
        ((EditText) typeIn.findViewById(R.id.et_promotionCode)).setText(code);
        tap(typeIn.findViewById(R.id.tv_ok));
        if (forResult) {
            shadowOf(from).receiveResult(typeIn.getIntent(), shadowOf(typeIn).getResultCode(), shadowOf(typeIn).getResultIntent());
        }
    }

    /** The coupon screen the sheet opened, its list loaded. */
    private static RecyclerView coupons(ACProductDetails detail, View sheet, int count) throws Exception {
        // Waits for exactly count items, so a wrong count times out. It then measures and lays the
        // list out by hand at 480 by 2000 pixels; without that pass the RecyclerView has no child
        // views and findViewByPosition returns null.
        tap(sheet.findViewById(R.id.ly_coupon));
        ACProductCoupon screen = next(detail, ACProductCoupon.class);
        idle(1000);
        RecyclerView list = screen.findViewById(R.id.rcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * The list's context is the coupon screen itself. Tapping an item sets that screen's result,
     * which is then delivered to the detail screen so the sheet quotes again with the chosen
     * coupon.
     */
    private static void pickCoupon(ACProductDetails detail, RecyclerView list, int position) {
        ACProductCoupon screen = (ACProductCoupon) list.getContext();
        tap(list.getLayoutManager().findViewByPosition(position));
        shadowOf(detail).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Opens the cart tab of the main screen. */
    static void openCart(ACMain main) {
        // The tap goes to the cart icon's parent container, and the idle lets the cart fragment
        // attach and start loading.
        tap((View) main.findViewById(R.id.iv_shopCart).getParent());
        idle(1000);
    }

    /** The cart's product (0) or service (1) page. */
    static View cartPage(ACMain main, int page) {
        // Index 0 of the cart fragment's child fragments is the product page and index 1 the
        // service page. getView is null until that child has created its view.
        return main.findFragment(FGShopcart.class).getChildFragmentManager().getFragments().get(page).getView();
    }

    /** The list of a cart page, once it holds count lines. */
    static ListView cartList(ACMain main, int page, int count) throws Exception {
        // Requires the adapter count to equal count exactly. The short idle lets the ListView lay
        // out its rows so getChildAt returns views.
        ListView list = cartPage(main, page).findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == count);
        idle(100);
        return list;
    }

    @Test
    public void catalogueShowsCategoryPagesWithLoadMoreAndOpensAProduct() throws Exception {
        // Deep-copies the fourth stored product 25 times into category C03 with ids T0 to T24.
        // This makes the third category long enough to need a second page.
        JsonArray products = server.data("shop_products").getAsJsonArray();
        for (int i = 0; i < 25; i++) {
            JsonObject tube = products.get(3).getAsJsonObject().deepCopy();
            tube.addProperty("Id", "T" + i);
            tube.addProperty("CategoryId", "C03");
            products.add(tube);
        }
        ACMain main = start(ACMain.class);
        tap(main.findViewById(R.id.ly_product));
        FGProducts fgProducts = main.findFragment(FGProducts.class);
        TabLayout tabs = fgProducts.getView().findViewById(R.id.tl_categories);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("核酸提取", tabs.getTabAt(1).getText().toString());

        // The pager page of the first category. Its grid fills from the server, and the idle lets
        // RecyclerView bind the rows so that position 0 has a view.
        View page = fgProducts.getFgPagerItemProductsList().get(0).getView();
        RecyclerView grid = page.findViewById(R.id.rcv_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        idle(500);
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("高保真DNA聚合酶", text(first, R.id.tv_name));
        assertEquals("380", text(first, R.id.tv_price));
        assertEquals("[¥ 450]", text(first, R.id.tv_underPrice));

        // the long category: 20 products, then the next page on load more
        ((ViewPager) fgProducts.getView().findViewById(R.id.vp_container)).setCurrentItem(2, false);
        FGPagerItemProducts third = fgProducts.getFgPagerItemProductsList().get(2);
        RecyclerView tubes = third.getView().findViewById(R.id.rcv_list);
        waitFor(() -> tubes.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) third.getView().findViewById(R.id.srl_refresh)).autoLoadMore();
        waitFor(() -> tubes.getAdapter().getItemCount() == 25);

        // Clicking the first card of the first category must start the detail screen, carrying
        // that product's id in PRODUCT_ID.
        first.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ACProductDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("P001", opened.getStringExtra(ACProductDetails.PRODUCT_ID));
    }

    @Test
    public void detailShowsProductSpecsAndServerQuotedPrice() throws Exception {
        loginAs("U1001");
        ACProductDetails detail = detail("P002");
        // The headline shows the price range across the product's rules, while the sheet below
        // shows the quote for the selected rule only.
        assertEquals("¥120 - 480", text(detail.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("200U 标准浓度", text(detail.getWindow().getDecorView(), R.id.tv_selectedRules));
        assertEquals("[¥450]", text(detail.getWindow().getDecorView(), R.id.tv_underPrice));
        // The banner's inner ViewPager holds one page for this product's single image.
        assertEquals(1, ((ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // The description goes into the WebView as HTML data, and the check looks for its
        // paragraph wrapped in a body element.
        String page = shadowOf((WebView) detail.findViewById(R.id.web_details)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<body>\n<p>16℃过夜或室温1小时即可完成连接。</p>\n</body>"));

        View sheet = sheet(detail);
        assertEquals("¥120", text(sheet, R.id.tv_price));
        TagGroupLayout rules = sheet.findViewById(R.id.tg_rules);
        assertEquals(3, rules.getTags().length);
        // Selecting the second rule quotes 150 for one unit; plus raises the quantity to 2, and
        // the server answers 2 × 150 = 300.
        tap(rules.getTagAt(1));
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥150"));
        tap(sheet.findViewById(R.id.iv_plus));
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥300"));
        assertEquals("PI-TB-002-200H", text(sheet, R.id.tv_priceItemCode));

        // a typed quantity is quoted, and plus steps on from it
        ((EditText) sheet.findViewById(R.id.et_number)).setText("3");
        // Typing 3 gives 3 × 150 = 450, and plus then steps to 4, giving 4 × 150 = 600.
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥450"));
        tap(sheet.findViewById(R.id.iv_plus));
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥600"));
    }

    @Test
    public void promotionCodeIsQuotedAgainAndARefusedOneShowsTheServerMessage() throws Exception {
        loginAs("U1001");
        ACProductDetails detail = detail("P001");
        View sheet = sheet(detail);
        assertEquals("¥380", text(sheet, R.id.tv_price));
        tap(sheet.findViewById(R.id.ly_promotionCode));
        // Each code goes through the type-in screen with its result handed back, and the sheet
        // quotes again. A refused code leaves the plain 380 and shows the server's message as a
        // toast.
        promotionCode(detail, "NEW10", true);
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥342"));
        // another code while the box stays checked: quoted with the new code
        tap(sheet.findViewById(R.id.ly_promotionCode));
        promotionCode(detail, "SAVE50", true);
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥330"));

        tap(sheet.findViewById(R.id.ly_promotionCode));
        promotionCode(detail, "SPRING20", true);
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥380"));
        assertEquals("促销码已过期", toast());
    }

    @Test
    public void couponIsPickedFromTheUsableOnesAndARefusedOneShowsTheServerMessage() throws Exception {
        loginAs("U1001");
        ACProductDetails detail = detail("P001");
        View sheet = sheet(detail);
        // expired, used and other users' coupons are not offered
        RecyclerView list = coupons(detail, sheet, 4);
        // Items 0, 1 and 3 each show a different minimum text; the text for item 3 is empty.
        View noMinimum = list.getLayoutManager().findViewByPosition(1);
        assertEquals("¥20", text(noMinimum, R.id.tv_amount));
        assertEquals("全场通用", text(noMinimum, R.id.tv_minimum));
        assertEquals("", text(list.getLayoutManager().findViewByPosition(3), R.id.tv_minimum));
        assertEquals("满￥300使用", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_minimum));
        // Picking item 0 sets both the re-quoted price and the coupon code shown on the sheet.
        pickCoupon(detail, list, 0);
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥330"));
        assertEquals("EC50-U1001", text(sheet, R.id.tv_coupon));
        // another coupon while the box stays checked
        pickCoupon(detail, coupons(detail, sheet, 4), 1);
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥360"));

        pickCoupon(detail, coupons(detail, sheet, 4), 3);   // for Sanger sequencing only
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥380"));
        assertEquals("该优惠券仅可用于Sanger测序", toast());
    }

    /**
     * The codes ("promotion|coupon") of every quote sent while the action runs; the server's
     * price endpoint still answers them.
     */
    @SuppressWarnings("unchecked")
    private static java.util.List<String> quotesWhile(Runnable action) throws Exception {
        // Reads StubServer's private routes map by reflection, then takes the current route object
        // for the price path and its handler field. This lets the recording handler delegate to
        // the real one.
        java.lang.reflect.Field field = stubserver.StubServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        java.util.Map<String, Object> routes = (java.util.Map<String, Object>) field.get(server);
        String path = "/api/customer/ec/calcestimatedpriceforapp";
        Object route = routes.get(path);
        java.lang.reflect.Field handler = route.getClass().getDeclaredField("handler");
        handler.setAccessible(true);
        stubserver.StubServer.Handler real = (stubserver.StubServer.Handler) handler.get(route);
        // Synchronized, because the handler may run on a different thread from the test thread
        // that reads the list.
        java.util.List<String> quotes = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        // routeWithLogin replaces the map entry for path. The wrapper records "promotion|coupon"
        // and then answers through the real handler, so the app still sees the same prices.
        server.routeWithLogin(path, request -> {
            quotes.add(request.jsonObject().get("PromotionCode").getAsString() + "|"
                    + request.jsonObject().get("ElectronicCouponCode").getAsString());
            return real.handle(request);
        });
        // settle drains pending work so that every quote the action triggers gets recorded. The
        // finally block puts the original route object back even if the action throws, so later
        // steps quote without the recorder.
        try {
            action.run();
            settle();
        } finally {
            routes.put(path, route);
        }
        return quotes;
    }

    @Test
    public void switchingBetweenPromotionCodeAndCouponQuotesOnlyTheChosenCode() throws Exception {
        loginAs("U1001");
        ACProductDetails detail = detail("P001");
        View sheet = sheet(detail);
        tap(sheet.findViewById(R.id.ly_promotionCode));
        promotionCode(detail, "NEW10", true);
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥342"));
        RecyclerView list = coupons(detail, sheet, 4);
        java.util.List<String> quotes = quotesWhile(() -> pickCoupon(detail, list, 0));
        // Every quote sent after the coupon is picked has an empty promotion code, so the chosen
        // coupon replaces the code rather than joining it. The isEmpty check stops an empty list
        // from passing allMatch vacuously.
        assertTrue(quotes.toString(), !quotes.isEmpty() && quotes.stream().allMatch("|EC50-U1001"::equals));
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥330"));
        // Checking the promotion box again switches back: the quotes carry NEW10 and no coupon.
        quotes = quotesWhile(() -> sheet.findViewById(R.id.cb_promotion).performClick());
        assertTrue(quotes.toString(), !quotes.isEmpty() && quotes.stream().allMatch("NEW10|"::equals));
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥342"));

        // the cart's edit sheet: a promotion code typed in while a coupon is applied
        server.set("shop_cart_products", "1.PromotionCode", "");
        server.set("shop_cart_products", "1.ElectronicCouponCode", "EC20-U1001");
        ACMain main = start(ACMain.class);
        openCart(main);
        // Tapping the second row's rule text opens DialogEditRules for that line.
        tap(cartList(main, 0, 2).getChildAt(1).findViewById(R.id.tv_productRule));
        View edit = dialog(DialogEditRules.class);
        waitFor(() -> !text(edit, R.id.tv_price).isEmpty());
        tap(edit.findViewById(R.id.ly_promotionCode));
        // Typing SAVE50 while that coupon is applied must send quotes that carry SAVE50 alone.
        quotes = quotesWhile(() -> promotionCode(main, "SAVE50", false));
        assertTrue(quotes.toString(), !quotes.isEmpty() && quotes.stream().allMatch("SAVE50|"::equals));
    }

    @Test
    public void addToCartStoresTheLineAndBuyNowOpensCheckout() throws Exception {
        loginAs("U1001");
        ACProductDetails detail = detail("P001");
        View sheet = sheet(detail);
        // Plus sets the quantity to 2, so the unit price of 380 quotes as 760.
        tap(sheet.findViewById(R.id.iv_plus));
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥760"));

        // the server refuses what its stock cannot cover, and says why
        server.set("shop_products", "0.Rules.0.CatalogStock", 1);
        tap(sheet.findViewById(R.id.tv_d_addToShopCart));
        waitFor(() -> "库存不足，最大库存为1".equals(toast()));
        assertNull(cartLine("ECO2001"));
        // Stock is set back to 50 so the next add of 2 units is accepted.
        server.set("shop_products", "0.Rules.0.CatalogStock", 50);

        tap(sheet.findViewById(R.id.tv_d_addToShopCart));
        waitFor(() -> "加入购物车成功".equals(toast()));
        // The stored line keeps the sheet's quantity of 2 and the first rule's id.
        JsonObject line = cartLine("ECO2001");
        assertEquals("U1001", line.get("UserID").getAsString());
        assertEquals("R001", line.get("RuleId").getAsString());
        assertEquals(2, line.get("Quantity").getAsInt());

        // A fresh detail screen starts again at quantity 1. Buy now stores a separate cart line,
        // whose order id goes to checkout in OrderList, so the line added above is not reused.
        ACProductDetails again = detail("P001");
        tap(sheet(again).findViewById(R.id.tv_d_buyNow));
        // The checkout is started for a result after a server reply, hence the polling before it
        // is read.
        waitFor(() -> shadowOf(again).peekNextStartedActivityForResult() != null);
        Intent checkout = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(ACCheckOut.class.getName(), checkout.getComponent().getClassName());
        String orderId = checkout.getStringArrayListExtra("OrderList").get(0);
        assertNotEquals("ECO2001", orderId);
        assertEquals(1, cartLine(orderId).get("Quantity").getAsInt());
    }

    @Test
    public void cartShowsProductAndServiceLinesWithServerTotals() throws Exception {
        loginAs("U1001");
        ACMain main = start(ACMain.class);
        openCart(main);
        ListView products = cartList(main, 0, 2);
        View page = cartPage(main, 0);
        View second = products.getChildAt(1);
        assertEquals("无缝克隆试剂盒", text(second, R.id.tv_productName));
        assertEquals("50次", text(second, R.id.tv_productRule));
        assertEquals("¥1144.8", text(second, R.id.tv_price));   // 1200 - 10% + 6% tax
        // Checking only the second line makes the page total equal that line's price and sets the
        // count in the next button to 1. The discount of 120 is 10% of 1200.
        tap(second.findViewById(R.id.iv_checked));
        assertEquals("¥1144.8", text(page, R.id.tv_totalPrice));
        assertEquals("¥120.0", text(page, R.id.tv_discountPrice));
        assertEquals("下一步(1)", text(page, R.id.tv_nextToCheckOut));

        // The service page keeps its own lines and total; its total has no currency sign.
        View oligo = cartList(main, 1, 2).getChildAt(1);
        assertEquals("引物合成", text(oligo, R.id.tv_productName));
        tap(oligo.findViewById(R.id.iv_checked));
        assertEquals("143.1", text(cartPage(main, 1), R.id.tv_totalPrice));   // 150 - 15 + 8.1 tax
    }

    @Test
    public void cartLoggedOutShowsLoginAndAnEmptyCartItsPlaceholder() throws Exception {
        ACMain main = start(ACMain.class);
        // When logged out, the cart shows the login panel and hides the cart body, and the panel's
        // login button starts ACLogin_.
        tap((View) main.findViewById(R.id.iv_shopCart).getParent());
        View cart = main.findFragment(FGShopcart.class).getView();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ly_unLogin).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.ly_shopCart).getVisibility());
        tap(cart.findViewById(R.id.tv_login));
        assertEquals(ACLogin_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // U1002 has no stored cart lines, so after a fresh start the product page shows its
        // placeholder and the list stays at zero.
        loginAs("U1002");
        main = start(ACMain.class);
        openCart(main);
        View empty = cartPage(main, 0).findViewById(R.id.ly_default);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, cartList(main, 0, 0).getAdapter().getCount());
    }

    @Test
    public void cartLinesAreChangedEditedAndRemovedOnTheServer() throws Exception {
        loginAs("U1001");
        ACMain main = start(ACMain.class);
        openCart(main);
        ListView products = cartList(main, 0, 2);
        // Plus on the first line raises the stored quantity to 6 on the server, and the row's
        // price is quoted again.
        tap(products.getChildAt(0).findViewById(R.id.iv_plus));
        waitFor(() -> cartLine("ECO1001").get("Quantity").getAsInt() == 6);
        waitFor(() -> text(products.getChildAt(0), R.id.tv_price).equals("¥3561.6"));

        // removing a line leaves the other one as it was
        tap(products.getChildAt(0).findViewById(R.id.tv_delete));
        waitFor(() -> products.getAdapter().getCount() == 1);
        // The idle lets the removal reach the server before the stored lines are checked.
        idle(500);
        assertNull(cartLine("ECO1001"));
        assertEquals(1, cartLine("ECO1002").get("Quantity").getAsInt());

        // the sheet: another rule and another promotion code, quoted by the server
        tap(products.getChildAt(0).findViewById(R.id.tv_productRule));
        View sheet = dialog(DialogEditRules.class);
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥1080"));
        settle();   // the sheet quotes twice as it opens with a promotion code: both replies arrive
        // Tag 0 selects another rule quoted at 504, and SAVE50 then quotes 510. OK writes both the
        // rule and the code to the stored line before the row shows the new rule text.
        tap(((TagGroupLayout) sheet.findViewById(R.id.tg_rules)).getTagAt(0));
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥504"));
        tap(sheet.findViewById(R.id.ly_promotionCode));
        promotionCode(main, "SAVE50", false);
        waitFor(() -> text(sheet, R.id.tv_price).equals("¥510"));
        tap(sheet.findViewById(R.id.tv_ok));
        waitFor(() -> "SAVE50".equals(cartLine("ECO1002").get("PromotionCode").getAsString()));
        assertEquals("R021", cartLine("ECO1002").get("RuleId").getAsString());
        waitFor(() -> text(products.getChildAt(0), R.id.tv_productRule).equals("20次"));

        // Deleting a service row removes it from the stored services as well, leaving one.
        ListView services = cartList(main, 1, 2);
        tap(services.getChildAt(0).findViewById(R.id.tv_delete));
        waitFor(() -> services.getAdapter().getCount() == 1);
        assertEquals(1, server.data("shop_cart_services").getAsJsonArray().size());
    }

    @Test
    public void customerServiceIsCalledMailedOrChattedWith() throws Exception {
        ACProductDetails detail = detail("P001");
        // No login is needed here: the contacts dialog starts a call intent and a mailto intent
        // with the configured phone and address.
        tap(detail.findViewById(R.id.ly_customerService));
        View contacts = dialog(ContactsDialog.class);
        tap(contacts.findViewById(R.id.tv_contact_phone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());
        tap(contacts.findViewById(R.id.tv_contact_email));
        assertEquals("mailto:product@vendor.example", shadowOf(detail).getNextStartedActivity().getDataString());

        // The same chat icon is tapped twice. Logged out, it starts the login screen; after
        // loginAs, it opens a WebActivity on the chat URL.
        ACMain main = start(ACMain.class);
        tap(main.findViewById(R.id.ly_product));
        View chat = main.findFragment(FGProducts.class).getView().findViewById(R.id.iv_message);
        tap(chat);
        assertEquals(ACLogin_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loginAs("U1001");
        tap(chat);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://chat.example/"));
    }
}
