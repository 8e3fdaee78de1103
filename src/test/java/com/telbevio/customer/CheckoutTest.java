/*
 * Tests checkout, payment and the address book against the server data, which is reset before each
 * test: every test logs in as U1001, opens checkout from the cart or straight from an order id,
 * then checks both the screen and the stored records the app's requests changed. Replies arrive on
 * other threads, so the helpers poll with waitFor until a view shows the awaited state. The picker
 * helpers drive the AlertDialog lists of the address form, where choosing a province opens a
 * second list of its cities.
 */
package com.telbevio.customer;

import static com.telbevio.customer.ShopTest.cartLine;
import static com.telbevio.customer.ShopTest.text;
import static com.telbevio.customer.ShopTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.telbevio.customer.view.address.ACAddEditAddress;
import com.telbevio.customer.view.address.ACShippingAddress;
import com.telbevio.customer.view.checkout.ACCheckOut;
import com.telbevio.customer.view.checkout.ACCheckoutResult;
import com.telbevio.customer.view.checkout.DialogPayment;
import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.main.FGMine;
import com.telbevio.customer.view.orders.ACOrderDetail_;
import com.telbevio.customer.view.orders.ACOrders_;
import com.telbevio.customer.view.user.ACAddress_;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Checkout, payment and the address book. */
public class CheckoutTest extends AppTestBase {

    /** The checkout screen once its summary and default address have arrived. */
    private static ACCheckOut checkout(ACCheckOut checkout) throws Exception {
        idle(100);
        // Both the price summary and the default address come from separate requests, so both must
        // be shown; the null check comes first so the contact text is only read once that view is
        // in the layout.
        waitFor(() -> !text(checkout.getWindow().getDecorView(), R.id.tv_totalPrice).isEmpty()
                && checkout.findViewById(R.id.tv_contact) != null && !shown(checkout, R.id.tv_contact).isEmpty());
        return checkout;
    }

    private static ACCheckOut buyNow(String orderId) throws Exception {
        // The intent for buying one product outright: the product checkout type and a one-element
        // order list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ACCheckOut.class)
                .putExtra(ACCheckOut.CHECKOUT_TYPE, ACCheckOut.CHECKOUT_TYPE_PRODUCT)
                .putStringArrayListExtra(ACCheckOut.ORDER_LIST, new ArrayList<>(Arrays.asList(orderId)));
        return checkout(Robolectric.buildActivity(ACCheckOut.class, intent).setup().get());
    }

    /** The payment sheet, once the accounts have arrived. */
    private static View payment(ACCheckOut checkout) throws Exception {
        View methods = checkout.findViewById(R.id.ly_payment_methods);
        // The click is inside the condition, so each poll retries opening the sheet until the
        // accounts have arrived and a DialogPayment is the latest dialog.
        waitFor(() -> {
            methods.performClick();
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof DialogPayment;
        });
        return ShopTest.dialog(DialogPayment.class);
    }

    /** The first account row of the payment sheet. */
    private static TextView account(ViewGroup accounts) {
        // Expects at least one row whose first child is a TextView; an empty sheet throws here.
        return (TextView) ((ViewGroup) accounts.getChildAt(0)).getChildAt(0);
    }

    private static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Linear search of one stored array for the first record whose key field equals value, or null
     * if none matches, which the deletion check relies on; a record without that key throws.
     */
    private static JsonObject stored(String data, String key, String value) {
        for (com.google.gson.JsonElement e : server.data(data).getAsJsonArray()) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps a picker row and chooses an entry of the list dialog it opens; returns that dialog. */
    private static AlertDialog pick(View row, int index) throws Exception {
        // A one-element array because the lambda cannot assign a local variable.
        AlertDialog[] list = new AlertDialog[1];
        waitFor(() -> {   // the list is there once its entries have arrived
            // Remembered so that a tap that opens nothing new is not mistaken for the list.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            tap(row);
            list[0] = ShadowAlertDialog.getLatestAlertDialog();
            if (list[0] != before && list[0].getListView() != null) {
                return true;
            }
            // Whatever dialog is latest, such as one whose list is not ready, is dismissed so the
            // next poll taps the row again.
            if (list[0] != null) {
                list[0].dismiss();
            }
            return false;
        });
        shadowOf(list[0]).clickOnItem(index);
        return list[0];
    }

    /** The list dialog opened after the given one (the app opens the cities of a picked province). */
    private static AlertDialog opened(AlertDialog before) throws Exception {
        // ProgressDialog is a subclass of AlertDialog, so a loading dialog shown first would
        // otherwise pass for the city list.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void checkoutSumsTheCartLinesAndShowsDefaultAddressAndGroupAccounts() throws Exception {
        loginAs("U1001");
        ACMain main = start(ACMain.class);
        ShopTest.openCart(main);
        ShopTest.cartList(main, 0, 2);
        // Selects every line of cart page 0, so checkout sums both.
        tap(ShopTest.cartPage(main, 0).findViewById(R.id.ly_selectAll));
        tap(ShopTest.cartPage(main, 0).findViewById(R.id.tv_nextToCheckOut));
        ACCheckOut checkout = checkout(next(main, ACCheckOut.class));

        assertEquals("¥4000", shown(checkout, R.id.tv_totalPrice));
        assertEquals("¥120", shown(checkout, R.id.tv_discount));
        assertEquals("¥4112.8", shown(checkout, R.id.tv_totalAmount));   // 4000 - 120 + 6% tax
        assertEquals("李伟    13800000001", shown(checkout, R.id.tv_contact));
        assertEquals("海淀区北京市颐和园路5号", shown(checkout, R.id.tv_address));
        // Child 1 of the list view is the row whose name and price are checked.
        View first = ((ListView) checkout.findViewById(R.id.listView)).getChildAt(1);
        assertEquals("无缝克隆试剂盒 20次", text(first, R.id.tv_name));
        assertEquals("¥2968", text(first, R.id.tv_price));

        // the PI-linked user pays from the group accounts that cover the total
        View sheet = payment(checkout);
        ViewGroup accounts = sheet.findViewById(R.id.ly_content);
        // Exactly one group account covers this total.
        assertEquals(1, accounts.getChildCount());
        assertEquals("王明课题组科研经费", account(accounts).getText().toString());
        // The offline PO section stays hidden for a PI-linked user, unlike the user without a PI
        // below.
        assertEquals(View.GONE, sheet.findViewById(R.id.ly_offline).getVisibility());
    }

    @Test
    public void shippingAddressIsChosenOrAddedFromCheckout() throws Exception {
        loginAs("U1001");
        ACCheckOut checkout = buyNow("ECO1001");
        tap(checkout.findViewById(R.id.ly_address));
        // The controller is kept so the picker can be paused and resumed after the form closes.
        ActivityController<ACShippingAddress> controller =
                Robolectric.buildActivity(ACShippingAddress.class, shadowOf(checkout).getNextStartedActivity()).setup();
        ACShippingAddress picker = controller.get();
        idle(1000);
        RecyclerView list = picker.findViewById(R.id.rcv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView only creates child views when laid out, so getChildAt needs this tall
        // layout to reach every row.
        list.layout(0, 0, 480, 1600);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_default).getVisibility());

        // a new address added from the picker is offered at once
        tap(picker.findViewById(R.id.tv_add));
        ACAddEditAddress form = next(picker, ACAddEditAddress.class);
        idle(500);
        // Picks province 4, then entry 1 of the city list that opens for it.
        shadowOf(opened(pick(form.findViewById(R.id.ly_province), 4))).clickOnItem(1);
        ((EditText) form.findViewById(R.id.et_contact_user)).setText("王芳");
        ((EditText) form.findViewById(R.id.et_departmentName)).setText("示例大学深圳研究院");
        ((EditText) form.findViewById(R.id.et_address)).setText("科苑路18号");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("075526000000");
        tap(form.findViewById(R.id.tv_done));
        waitFor(form::isFinishing);
        // Resuming is what the list is expected to reload on, going from two entries to three.
        controller.pause().resume();   // back from the form
        idle(1000);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.layout(0, 0, 480, 1600);
        assertEquals("深圳市广东省科苑路18号", text(list.getChildAt(2), R.id.tv_address));

        // Tapping the new row sets the picker's result, which is then handed to checkout by hand
        // because the two activities were built separately.
        tap(list.getChildAt(2));
        shadowOf(checkout).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("王芳    075526000000", shown(checkout, R.id.tv_contact));
        assertEquals("深圳市广东省科苑路18号", shown(checkout, R.id.tv_address));
    }

    @Test
    public void placingTheOrderTakesItOutOfTheCartAndUsesItsCoupon() throws Exception {
        loginAs("U1001");
        // Changes the stored cart line before checkout loads it, so its coupon counts in the
        // summary.
        server.set("shop_cart_products", "1.ElectronicCouponCode", "EC20-U1001");
        ACCheckOut checkout = buyNow("ECO1002");
        assertEquals("¥1123.6", shown(checkout, R.id.tv_totalAmount));   // 1200 - 120 - 20 + 6% tax
        tap(checkout.findViewById(R.id.tv_checkOut));
        // With no payment method chosen, nothing is placed and only a toast appears.
        assertEquals("未选择支付方式", toast());

        tap(account(payment(checkout).findViewById(R.id.ly_content)));
        assertEquals("王明课题组科研经费", shown(checkout, R.id.tv_payment));
        tap(checkout.findViewById(R.id.tv_checkOut));
        // Peeking leaves the started intent in place, so next reads it below; the intent appears
        // once the order request has returned.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        JsonObject order = cartLine("ECO1002");
        assertFalse(order.get("InCart").getAsBoolean());
        assertEquals("GP", order.get("PaymentType").getAsString());
        assertEquals("AD001", order.get("ShippingAddressId").getAsString());
        assertTrue(stored("shop_coupons", "ElectronicCouponCode", "EC20-U1001").get("InUse").getAsBoolean());
        // A tolerance of 0.001, as the balance is a double.
        assertEquals(3876.4, stored("checkout_group_accounts", "Value", "GP001").get("Balance").getAsDouble(), 0.001);
        assertTrue(checkout.isFinishing());

        ACCheckoutResult result = next(checkout, ACCheckoutResult.class);
        assertEquals("下单成功", shown(result, R.id.tv_title));
        tap(result.findViewById(R.id.tv_seeOrder));
        // the order lists hold the paid order, newest first, and it opens from there
        ACOrders_ orders = next(result, ACOrders_.class);
        ListView list = OrdersTest.list(orders);
        // Waits until the newest order, TB1002, heads the list.
        waitFor(() -> !OrdersTest.rows(list).isEmpty() && OrdersTest.rows(list).get(0).equals("TB1002"));
        View row = list.getAdapter().getView(0, null, list);
        // The three texts are joined with spaces to check them in one assertion.
        assertEquals("已支付 商城产品 ¥1123.60", text(row, R.id.tv_status) + " " + text(row, R.id.tv_serviceLine)
                + " " + text(row, R.id.tv_price));
        list.performItemClick(null, 0, 0);
        ACOrderDetail_ detail = next(orders, ACOrderDetail_.class);
        waitFor(() -> "已支付".equals(shown(detail, R.id.tv_status)));
        assertEquals("¥1123.60", shown(detail, R.id.tv_totalprice));
    }

    @Test
    public void serviceOrderIsPlacedWithAPoNumberByAUserWithoutPi() throws Exception {
        loginAs("U1001");
        // Set before the main screen starts, so the payment sheet offers a PO number instead of
        // group accounts.
        server.set("users", "0.IsBindPI", false);
        ACMain main = start(ACMain.class);
        ShopTest.openCart(main);
        // Checks only the first line of cart page 1.
        tap(ShopTest.cartList(main, 1, 2).getChildAt(0).findViewById(R.id.iv_checked));
        tap(ShopTest.cartPage(main, 1).findViewById(R.id.tv_nextToCheckOut));
        ACCheckOut checkout = checkout(next(main, ACCheckOut.class));
        View row = ((ListView) checkout.findViewById(R.id.listView)).getChildAt(1);
        assertEquals("Sanger测序", text(row, R.id.tv_name));
        assertEquals("¥318", text(row, R.id.tv_price));

        View sheet = payment(checkout);
        assertEquals(View.GONE, sheet.findViewById(R.id.ly_geneGroup).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ly_offline).getVisibility());
        ((EditText) sheet.findViewById(R.id.et_po)).setText("PO-2024-001");
        // Confirms the PO number before checking out.
        tap(sheet.findViewById(R.id.tv_ok));
        tap(checkout.findViewById(R.id.tv_checkOut));
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        // Service cart lines are a separate stored array from product lines.
        JsonObject order = stored("shop_cart_services", "OrderID", "SO1001");
        assertFalse(order.get("InCart").getAsBoolean());
        assertEquals("PO", order.get("PaymentType").getAsString());
        assertEquals("PO-2024-001", order.get("PoNumber").getAsString());
        // an order of its own line and type, waiting for payment
        ListView list = OrdersTest.list(OrdersTest.orders(2));
        waitFor(() -> OrdersTest.rows(list).contains("GA240601001"));
        // The row index is looked up, since the new order need not come first.
        View placed = list.getAdapter().getView(OrdersTest.rows(list).indexOf("GA240601001"), null, list);
        assertEquals("待付款 Sanger测序 质粒测序", text(placed, R.id.tv_status) + " " + text(placed, R.id.tv_serviceLine)
                + " " + text(placed, R.id.tv_serviceType));
    }

    @Test
    public void addressBookShowsShippingAndBillingAddresses() throws Exception {
        loginAs("U1001");
        ACMain main = start(ACMain.class);
        tap(main.findViewById(R.id.ly_account));
        // The account tab must be shown first so FGMine has a view.
        tap(main.findFragment(FGMine.class).getView().findViewById(R.id.ly_address));
        ACAddress_ book = next(main, ACAddress_.class);
        ListView list = book.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter().getCount() == 2);
        settle();   // the list is asked for twice (created, resumed)
        assertEquals("李伟   13800000001", text(list.getChildAt(0), R.id.tv_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_default).getVisibility());
        assertEquals("徐汇区上海市医学院路138号", text(list.getChildAt(1), R.id.tv_address));

        tap(book.findViewById(R.id.ly_billingaddress));
        // The billing tab replaces the list contents with its one entry.
        waitFor(() -> list.getAdapter().getCount() == 1);
        idle(100);
        assertEquals("示例大学", text(list.getChildAt(0), R.id.tv_department));
    }

    @Test
    public void newAddressFormChecksItsFieldsAndAskForTheCityOfAChangedProvince() throws Exception {
        loginAs("U1001");
        // Kept to resume the book after the form finishes, so its list reloads.
        ActivityController<ACAddress_> controller = Robolectric.buildActivity(ACAddress_.class).setup();
        ACAddress_ book = controller.get();
        tap(book.findViewById(R.id.tv_add));
        ACAddEditAddress form = next(book, ACAddEditAddress.class);
        idle(500);
        // On an empty form the missing city is the first thing reported.
        tap(form.findViewById(R.id.tv_done));
        assertEquals("还没有选择城市", toast());

        shadowOf(opened(pick(form.findViewById(R.id.ly_province), 0))).clickOnItem(1);
        assertEquals("朝阳区", shown(form, R.id.tv_cityName));
        // Choosing another province and cancelling its city list leaves no city, as the next
        // assertion shows.
        opened(pick(form.findViewById(R.id.ly_province), 1)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("", shown(form, R.id.tv_cityName));
        ((EditText) form.findViewById(R.id.et_contact_user)).setText("张三");
        ((EditText) form.findViewById(R.id.et_departmentName)).setText("示例研究所");
        ((EditText) form.findViewById(R.id.et_address)).setText("张江路100号");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("123456");
        tap(form.findViewById(R.id.tv_done));
        assertEquals("还没有选择城市", toast());
        // The city row can also be picked on its own once a province is set.
        pick(form.findViewById(R.id.ly_city), 1);
        tap(form.findViewById(R.id.tv_done));
        // Six digits are refused; the eleven digits below pass.
        assertEquals("电话号码不能少于7位", toast());

        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13900000000");
        tap(form.findViewById(R.id.tv_done));
        waitFor(form::isFinishing);
        // The new address is stored as AD101 with the ids of the chosen city and province, and it
        // does not become the default.
        JsonObject saved = stored("checkout_addresses", "AddressID", "AD101");
        assertEquals("310115", saved.get("CityID").getAsString());
        assertEquals("310000", saved.get("StateID").getAsString());
        assertFalse(saved.get("IsPrimary").getAsBoolean());
        controller.pause().resume();
        ListView list = book.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void addressIsMadeDefaultOrDeletedAndADeletedOneIsNoLongerOffered() throws Exception {
        loginAs("U1001");
        ACAddress_ book = start(ACAddress_.class);
        ListView list = book.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter().getCount() == 2);
        idle(100);

        // the default address: marked, and it cannot be deleted
        tap(list.getChildAt(0).findViewById(R.id.tv_edit));
        ACAddEditAddress form = next(book, ACAddEditAddress.class);
        // The form's province field is filled from the loaded address, so waiting for it means the
        // form is ready.
        waitFor(() -> shown(form, R.id.tv_provinceName).equals("北京市"));
        assertEquals("已设为默认地址", shown(form, R.id.tv_labelDefault));
        // Deleting the default address is refused with a toast.
        tap(form.findViewById(R.id.tv_delete));
        assertEquals("无法删除默认地址", toast());

        tap(list.getChildAt(1).findViewById(R.id.tv_edit));
        ACAddEditAddress other = next(book, ACAddEditAddress.class);
        waitFor(() -> shown(other, R.id.tv_provinceName).equals("上海市"));
        // a new province wants its own city, also when editing
        opened(pick(other.findViewById(R.id.ly_province), 2)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tap(other.findViewById(R.id.tv_done));
        assertEquals("还没有选择城市", toast());
        ((SwitchButton) other.findViewById(R.id.sb_isDefault)).toggle(false);
        waitFor(() -> "设置成功".equals(toast()));
        assertTrue(stored("checkout_addresses", "AddressID", "AD002").get("IsPrimary").getAsBoolean());
        assertFalse(stored("checkout_addresses", "AddressID", "AD001").get("IsPrimary").getAsBoolean());

        tap(list.getChildAt(0).findViewById(R.id.tv_edit));
        ACAddEditAddress former = next(book, ACAddEditAddress.class);
        waitFor(() -> shown(former, R.id.tv_provinceName).equals("北京市"));
        tap(former.findViewById(R.id.tv_delete));
        // Deletion asks for confirmation first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(former::isFinishing);
        // Stored returns null, so the record is gone from the server data.
        assertNull(stored("checkout_addresses", "AddressID", "AD001"));

        ACCheckOut checkout = buyNow("ECO1001");
        // With the former default deleted, checkout falls back to the remaining address.
        assertEquals("徐汇区上海市医学院路138号", shown(checkout, R.id.tv_address));
        tap(checkout.findViewById(R.id.ly_address));
        ACShippingAddress picker = next(checkout, ACShippingAddress.class);
        idle(1000);
        RecyclerView offered = picker.findViewById(R.id.rcv_list);
        // Only the remaining address is offered.
        waitFor(() -> offered.getAdapter().getItemCount() == 1);
    }
}
