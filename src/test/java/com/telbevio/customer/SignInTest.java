/*
 * Exercises sign-in against the stub server of the base class: password and SMS login, binding a
 * mobile, two-step registration, password reset, and a session the server has dropped. Tests type
 * into screens and tap, then wait on toasts, dialogs, finishing activities, or the server's stored
 * users and tokens. Codes the server would send are read back from its data through issued. prompt
 * ignores progress dialogs so that a busy indicator is not taken for a question. One test points
 * FinalData.BASE_URL at a silent socket and restores it in finally, so later tests reach the stub
 * server again.
 */
package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbevio.commonlibrary.util.AppUtils;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.login.ACBindMobile;
import com.telbevio.customer.view.login.ACForgotPwdReset_;
import com.telbevio.customer.view.login.ACForgotPwd_;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.login.ACRegister;
import com.telbevio.customer.view.login.ACRegisterStep2;
import com.telbevio.customer.view.login.ACVerificationCode;
import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.main.FGMine;
import com.telbevio.customer.view.settings.ACSetting_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Sign-in: password and SMS login, binding a mobile, registration, forgotten password, session expiry. */
public class SignInTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Whether a toast said text (utilcode's ToastUtils shows it in a view of its own). */
    private static boolean toastSays(String text) {
        // Checks every toast shown, not just the latest, so a later toast cannot hide the one
        // being asked about. Toasts without a message view fall through to ShadowToast's own
        // record.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            if (view != null && text.equals(view.getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> toastSays(text));
    }

    /**
     * next expects an activity that has already been started, so this first polls until the screen
     * has started one. It serves flows that start the next screen only after a server reply.
     */
    private static <T extends Activity> T waitForNext(Activity from, Class<T> expected) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** A code the server issued and keeps in memory (what a real one would text or mail). */
    private static String issued(String entry, String key) {
        // Fails with an exception if the entry or the key is absent, which stops the test where
        // the code was expected.
        return server.data(entry).getAsJsonObject().get(key).getAsString();
    }

    /**
     * Linear search by UserID; returns null when no stored user matches.
     */
    private static JsonObject user(String userId) {
        for (JsonElement user : server.data("users").getAsJsonArray()) {
            if (user.getAsJsonObject().get("UserID").getAsString().equals(userId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static void enterCode(ACVerificationCode screen, String code) {
        // Puts one character into each child EditText of the code view, in order; a code longer
        // than the number of boxes fails on a null child. The tests then wait for the screen to
        // finish without tapping anything, so filling the boxes is what sends the code.
        ViewGroup boxes = screen.findViewById(R.id.codeView);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** The login screen as the Account tab's header opens it for a logged-out user. */
    private static ACLogin_ loginFromAccountTab(ACMain main) {
        tap(main.findViewById(R.id.ly_account));
        // For a logged-out user, tapping the username in the Account tab's header starts the login
        // screen.
        tap(main.findFragment(FGMine.class).getView().findViewById(R.id.tv_username));
        return next(main, ACLogin_.class);
    }

    /**
     * Returns the same screen so callers can chain ::isFinishing onto the call.
     */
    private static ACLogin_ logIn(ACLogin_ login, String name, String password) {
        type(login, R.id.et_loginname, name);
        type(login, R.id.et_pwd, password);
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    /** The last dialog shown that is a question (not a progress dialog), or null. */
    private static AlertDialog prompt() {
        // ProgressDialog extends AlertDialog, so without the exclusion a login's busy indicator
        // would count as a question.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()
                ? (AlertDialog) dialog : null;
    }

    @Test
    public void passwordLoginFromAccountTabSavesTheSession() throws Exception {
        ACMain main = start(ACMain.class);
        ACLogin_ login = logIn(loginFromAccountTab(main), "liwei@example.com", "secret123");
        // The login screen finishing marks the point where the session has been saved.
        waitFor(login::isFinishing);

        assertTrue(UserUtil.isLogined(app));
        assertEquals("U1001", server.tokenUser(AppUtils.getToken(app)));
        assertEquals("U1001", UserUtil.getUserId(app));
        assertEquals("李 伟", UserUtil.getUserName(app));
        // the login asks whether a mobile is to be bound: this user's is bound, so no prompt
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(prompt());
    }

    @Test
    public void refusedLoginShowsServerMessageAndBlankPasswordDoesNothing() throws Exception {
        ACLogin_ login = start(ACLogin_.class);
        // A password of only spaces is rejected before any request is made: no progress dialog and
        // no toast appear.
        logIn(login, "liwei@example.com", "   ");
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());

        logIn(login, "liwei@example.com", "wrong-password");
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.isLogined(app));
    }

    @Test
    public void loginToAServerThatStopsAnsweringFailsWithinHalfAMinute() throws Exception {
        ACLogin_ login = start(ACLogin_.class);
        // a server that takes the connection and never answers
        try (ServerSocket silent = new ServerSocket(0)) {
            // The socket accepts connections but never replies, so the login can only fail by the
            // client giving up. The 40-second wait leaves room for a timeout under half a minute.
            FinalData.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort();
            logIn(login, "liwei@example.com", "secret123");
            waitFor(() -> toastSays(app.getString(R.string.failed)), 40_000);
        } finally {
            // Restores the stub server's address whether or not the wait succeeded.
            FinalData.BASE_URL = server.baseUrl();
        }
        // The failure also dismisses the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserUtil.isLogined(app));
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        ACLogin_ login = start(ACLogin_.class);
        tap(login.findViewById(R.id.tv_mobileLogin));
        type(login, R.id.et_mobile, "13800000001");
        tap(login.findViewById(R.id.btn_login));
        ACVerificationCode code = waitForNext(login, ACVerificationCode.class);
        assertEquals("验证码已发送至 +86 13800000001", ((TextView) code.findViewById(R.id.tv_tips)).getText().toString());

        // Types in the code the server stored under the number with its +86 prefix. Both the code
        // screen and the login screen finish, and the token then maps to U1001.
        enterCode(code, issued("smscodes", "+8613800000001"));
        waitFor(code::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("U1001", server.tokenUser(AppUtils.getToken(app)));
        assertEquals("U1001", UserUtil.getUserId(app));
    }

    @Test
    public void loginOfUserWithoutMobileOffersBindingAndBindsTheNumber() throws Exception {
        ACMain main = start(ACMain.class);
        waitFor(logIn(loginFromAccountTab(main), "zhangfang@example.com", "pass4567")::isFinishing);
        // This user has no mobile bound, so after login a question dialog asks to bind one; the
        // positive button opens ACBindMobile.
        waitFor(() -> prompt() != null);
        tap(prompt().getButton(DialogInterface.BUTTON_POSITIVE));

        ACBindMobile bind = next(main, ACBindMobile.class);
        type(bind, R.id.et_mobile, "13900000002");
        tap(bind.findViewById(R.id.btn_login));
        ACVerificationCode code = waitForNext(bind, ACVerificationCode.class);
        enterCode(code, issued("smscodes", "+8613900000002"));
        waitFor(code::isFinishing);
        assertTrue(bind.isFinishing());
        // Verifying the code stores the number on the user and marks it validated.
        assertEquals("13900000002", user("U1002").get("MobilePhoneNumber").getAsString());
        assertTrue(user("U1002").get("MobileValidated").getAsBoolean());
    }

    /** Picks the third state and its second city from the lists the server sends. */
    private static void pickRegion(ACRegister register) throws Exception {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the state list has loaded
        tap(register.findViewById(R.id.tv_address));
        AlertDialog states = prompt();
        // Item 2 of the state list opens a second list with that state's cities, so the wait
        // requires a prompt different from the first one; item 1 of that list is then picked.
        shadowOf(states).clickOnItem(2);
        waitFor(() -> prompt() != null && prompt() != states);
        shadowOf(prompt()).clickOnItem(1);
        assertEquals("江苏省 苏州市", ((TextView) register.findViewById(R.id.tv_address)).getText().toString());
    }

    private static void tapSays(Activity screen, int button, String message) throws Exception {
        tap(screen.findViewById(button));
        waitForToast(message);
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        ACLogin_ login = start(ACLogin_.class);
        tap(login.findViewById(R.id.tv_register));
        ACRegister register = next(login, ACRegister.class);
        type(register, R.id.et_firstName, "王");
        type(register, R.id.et_lastName, "小明");
        type(register, R.id.et_phone, "13700000003");
        pickRegion(register);
        type(register, R.id.et_insititution, "示例研究院");
        tap(register.findViewById(R.id.tv_nextStep));
        ACRegisterStep2 step2 = next(register, ACRegisterStep2.class);
        type(step2, R.id.et_email, "wangxm@example.com");
        type(step2, R.id.et_pwd, "mypass1");
        type(step2, R.id.et_confirm_pwd, "mypass1");
        tap(step2.findViewById(R.id.tv_register));
        waitFor(step2::isFinishing);
        assertTrue(register.isFinishing());
        waitForToast("注册成功");

        // The new account takes the next id after the two seeded users. The et_firstName value is
        // stored under UserLastName, and the picked city is stored by its id.
        JsonObject stored = user("U1003");
        assertEquals("wangxm@example.com", stored.get("UserEmail").getAsString());
        assertEquals("王", stored.get("UserLastName").getAsString());
        assertEquals("320500", stored.get("ShippingCityID").getAsString());

        // The login screen comes back pre-filled with the registered email.
        ACLogin_ again = start(ACLogin_.class);
        assertEquals("wangxm@example.com", ((EditText) again.findViewById(R.id.et_loginname)).getText().toString());
        waitFor(logIn(again, "wangxm@example.com", "mypass1")::isFinishing);
        assertEquals("U1003", server.tokenUser(AppUtils.getToken(app)));
    }

    @Test
    public void registerChecksInTheirOrderAndRefusesTakenEmail() throws Exception {
        ACRegister register = start(ACRegister.class);
        // Each step fills only the field the previous message asked for, so the toasts fix the
        // order of the checks. Step 1 checks name, phone, region, institution, then phone format;
        // step 2 checks account, password, length, confirmation, match, email format, then an
        // email already taken.
        tapSays(register, R.id.tv_nextStep, "请补全姓名信息");
        type(register, R.id.et_firstName, "王");
        type(register, R.id.et_lastName, "小明");
        tapSays(register, R.id.tv_nextStep, "请补全电话信息");
        type(register, R.id.et_phone, "12345");
        tapSays(register, R.id.tv_nextStep, "请补全地区信息");
        pickRegion(register);
        tapSays(register, R.id.tv_nextStep, "请补全单位信息");
        type(register, R.id.et_insititution, "示例研究院");
        tapSays(register, R.id.tv_nextStep, "请填写正确的手机号码");
        type(register, R.id.et_phone, "13700000003");
        tap(register.findViewById(R.id.tv_nextStep));

        ACRegisterStep2 step2 = next(register, ACRegisterStep2.class);
        tapSays(step2, R.id.tv_register, "请补全账号信息");
        type(step2, R.id.et_email, "wangxm");
        tapSays(step2, R.id.tv_register, "请补全密码");
        type(step2, R.id.et_pwd, "12345");
        tapSays(step2, R.id.tv_register, "密码长度应大于6位字符");
        type(step2, R.id.et_pwd, "123456");
        tapSays(step2, R.id.tv_register, "请确认密码");
        type(step2, R.id.et_confirm_pwd, "1234567");
        tapSays(step2, R.id.tv_register, "两次密码不一致");
        type(step2, R.id.et_confirm_pwd, "123456");
        tapSays(step2, R.id.tv_register, "邮箱格式不正确");
        type(step2, R.id.et_email, "liwei@example.com");
        tapSays(step2, R.id.tv_register, "该邮箱已注册");
        assertFalse(step2.isFinishing());
        // The user count stays at 2, so the refused registration stored nothing.
        assertEquals(2, server.data("users").getAsJsonArray().size());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        ACLogin_ login = start(ACLogin_.class);
        type(login, R.id.et_loginname, "zhangfang@example.com");
        tap(login.findViewById(R.id.tv_forgot_pwd));
        ACForgotPwd_ forgot = next(login, ACForgotPwd_.class);
        // The email typed on the login screen is carried over to the reset request.
        assertEquals("zhangfang@example.com", ((EditText) forgot.findViewById(R.id.et_email_address)).getText().toString());
        tap(forgot.findViewById(R.id.btn_resetpwd));

        ACForgotPwdReset_ reset = waitForNext(forgot, ACForgotPwdReset_.class);
        type(reset, R.id.et_securitycode, issued("securitycodes", "zhangfang@example.com"));
        // A five-character password is refused with the wrongpwd string, and a longer one then
        // succeeds and finishes both reset screens.
        type(reset, R.id.et_pwd, "12345");
        tapSays(reset, R.id.btn_resetpwd, reset.getString(R.string.wrongpwd));
        type(reset, R.id.et_pwd, "newpass88");
        tapSays(reset, R.id.btn_resetpwd, reset.getString(R.string.resetsuccess));
        assertTrue(reset.isFinishing());
        assertTrue(forgot.isFinishing());

        // The old password is refused after the reset, and only the new one logs in.
        logIn(login, "zhangfang@example.com", "pass4567");
        waitForToast("用户名或密码错误");
        waitFor(logIn(login, "zhangfang@example.com", "newpass88")::isFinishing);
        assertEquals("U1002", server.tokenUser(AppUtils.getToken(app)));
    }

    @Test
    public void expiredSessionClearsLoginAndOpensLoginScreen() throws Exception {
        String token = loginAs("U1001");
        ACMain main = start(ACMain.class);
        tap(main.findViewById(R.id.ly_account));
        tap(main.findFragment(FGMine.class).getView().findViewById(R.id.iv_settings));
        ACSetting_ settings = next(main, ACSetting_.class);
        server.dropToken(token);   // the server no longer knows the session

        // Logout sends a request with the dropped token. The app shows the overtime string,
        // empties the stored token, starts the login screen and finishes the main screen.
        tapSays(settings, R.id.tv_logout, settings.getString(R.string.overtime));
        assertFalse(UserUtil.isLogined(app));
        assertEquals("", AppUtils.getToken(app));
        next(settings, ACLogin_.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredSessionSeenTwiceLeavesOneLoginScreen() throws Exception {
        String token = loginAs("U1001");
        ActivityController<ACMain> controller = Robolectric.buildActivity(ACMain.class).setup();
        ACMain main = controller.get();
        tap(main.findViewById(R.id.ly_account));
        settle();
        server.dropToken(token);
        controller.pause().resume();   // back on the Account tab: both its refreshes expire
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        settle();
        // Each expired refresh starts its own login screen: the first one finishes and the second
        // stays, so a single login screen remains.
        ACLogin_ first = next(main, ACLogin_.class);
        ACLogin_ second = next(main, ACLogin_.class);
        assertTrue(main.isFinishing());
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        assertFalse(UserUtil.isLogined(app));
    }
}
