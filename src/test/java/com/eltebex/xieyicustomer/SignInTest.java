/*
 * Exercises login, forgotten password, password change, the about-us page and push handling
 * against the server, whose users list the tests read through state. launch starts the login
 * screen from the package's launch Intent, logIn types both fields and taps submit, and follow
 * asserts and starts whatever screen the previous one recorded. These tests rely on account
 * 13800000000 having password 123456 and id c001. Push tests broadcast Intents shaped the way the
 * JPush receiver reads them, then drain the main looper so the receiver has run before anything is
 * asserted.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;

/** Login, forgotten password, about-us page (RegistTest opens the agreement), the main screen's entries, change password, push. */
public class SignInTest extends AppTest {

    /**
     * The account whose stored password 123456 and id c001 the assertions below depend on.
     */
    private static final String PHONE = "13800000000";

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static LoginActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the real launch Intent, so the login screen starts the way the launcher would start
        // it.
        return start(LoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Types account and password on the login screen and taps 登录. */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.mAccount, phone);
        type(login, R.id.mPass, password);
        click(login.findViewById(R.id.submit));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        // Checking for null first turns a missing start into a plain assertion failure instead of
        // a NullPointerException on the next line.
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /**
     * Returns one field, as a string, of PHONE's record in the server's users list, or null when
     * that account is absent.
     */
    private static String user(String key) {
        for (JsonElement u : state("users")) {
            if (PHONE.equals(u.getAsJsonObject().get("username").getAsString())) {
                return u.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }

    private static String asset(Activity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            // The \A delimiter makes the whole stream a single token. On an empty asset next
            // throws, so the blank check below only has whitespace-only content left to catch.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    // ---------------------------------------------------------------- 登录

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() throws Exception {
        final LoginActivity login = launch();
        ((CheckBox) login.findViewById(R.id.rem_pass)).setChecked(true);
        logIn(login, PHONE, "123456");
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("c001", MyApplication.getString("userId", ""));
        assertEquals(PHONE, MyApplication.getString("username", ""));
        assertEquals("张伟", MyApplication.getString("name", ""));
        assertEquals("苏州精工机械有限公司", MyApplication.getString("company", ""));
        assertEquals("设备主管", MyApplication.getString("title", ""));
        assertEquals("123456", MyApplication.getString("password", ""));
        assertEquals("true", MyApplication.getString("remember", ""));
    }

    @Test
    public void loginWithoutRememberForgetsAStoredPassword() throws Exception {
        // Presets a remembered password so the test shows that unticking clears it, rather than
        // just never writing it.
        MyApplication.setString("remember", "true");
        MyApplication.setString("password", "123456");
        LoginActivity login = launch();
        ((CheckBox) login.findViewById(R.id.rem_pass)).setChecked(false);
        logIn(login, PHONE, "123456");
        waitForToast("登录成功");
        // The default "x" tells a stored empty string apart from a missing key.
        assertEquals("", MyApplication.getString("password", "x"));
        assertEquals("false", MyApplication.getString("remember", ""));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        LoginActivity login = launch();
        logIn(login, PHONE, "654321");
        waitForToast("密码错误，请重新输入");
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
        // A refused login re-enables submit, starts nothing and stores no userId.
        assertTrue(login.findViewById(R.id.submit).isEnabled());
        assertEquals("", MyApplication.getString("userId", ""));
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedWithoutAsking() throws Exception {
        LoginActivity login = launch();
        logIn(login, "", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, PHONE, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // nothing was sent: the next login's answer is the only one that comes back
        logIn(login, PHONE, "123456");
        waitForToast("登录成功");
        assertEquals(3, ShadowToast.shownToastCount());
    }

    // ---------------------------------------------------------------- 忘记密码

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = launch();
        click(login.findViewById(R.id.tv_forget));
        ForgetPassActivity forget = follow(login, ForgetPassActivity.class);
        type(forget, R.id.mTel, PHONE);
        click(forget.findViewById(R.id.get_Code));
        waitForToast("验证码已发送");
        // Waits until the send button is disabled, so the test also shows that a code request
        // locks the button.
        waitFor(() -> !forget.findViewById(R.id.get_Code).isEnabled());
        type(forget, R.id.mCode, server.smsCode(PHONE));
        type(forget, R.id.mNewPass, "abc888");
        type(forget, R.id.mPassAgain, "abc888");
        click(forget.findViewById(R.id.submit));
        waitForToast("密码重置成功，请重新登录");
        assertTrue(forget.isFinishing());

        LoginActivity again = launch();
        // A fresh login screen refuses the old password and accepts the new one, which proves the
        // reset changed the stored password.
        logIn(again, PHONE, "123456");
        waitForToast("密码错误，请重新输入");
        logIn(again, PHONE, "abc888");
        waitForToast("登录成功");
    }

    @Test
    public void forgottenPasswordRefusesMissingFieldsAndAMismatch() throws Exception {
        ForgetPassActivity forget = start(ForgetPassActivity.class, new Intent());
        click(forget.findViewById(R.id.get_Code));
        assertEquals("请先填写手机号", ShadowToast.getTextOfLatestToast());
        click(forget.findViewById(R.id.submit));
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.mTel, PHONE);
        click(forget.findViewById(R.id.get_Code));
        waitForToast("验证码已发送");
        type(forget, R.id.mCode, server.smsCode(PHONE));
        type(forget, R.id.mNewPass, "abc888");
        type(forget, R.id.mPassAgain, "abc999");
        click(forget.findViewById(R.id.submit));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        // The mismatch is refused locally, so the server still holds the original password.
        assertEquals("123456", user("password"));
    }

    // ---------------------------------------------------------------- 入口, 修改密码

    @Test
    public void mainScreenEntryChangesThePassword() throws Exception {
        loggedIn();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tv_modify));
        ModifyPassActivity modify = follow(main, ModifyPassActivity.class);
        type(modify, R.id.mOldPass, "123456");
        type(modify, R.id.mNewPass, "abc888");
        type(modify, R.id.mPassAgain, "abc888");
        click(modify.findViewById(R.id.submit));
        waitForToast("密码修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("abc888", user("password"));
    }

    @Test
    public void changePasswordRefusesMissingFieldsMismatchAndAWrongOldPassword() throws Exception {
        loggedIn();
        ModifyPassActivity modify = start(ModifyPassActivity.class, new Intent());
        click(modify.findViewById(R.id.submit));
        assertEquals("信息请填写完整", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.mOldPass, "123456");
        type(modify, R.id.mNewPass, "abc888");
        type(modify, R.id.mPassAgain, "abc999");
        click(modify.findViewById(R.id.submit));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.mOldPass, "000000");
        type(modify, R.id.mPassAgain, "abc888");
        click(modify.findViewById(R.id.submit));
        // A wrong old password passes the local checks and is refused by the server; submit comes
        // back enabled and the stored password is unchanged.
        waitForToast("原密码错误");
        assertFalse(modify.isFinishing());
        assertTrue(modify.findViewById(R.id.submit).isEnabled());
        assertEquals("123456", user("password"));
    }

    // ---------------------------------------------------------------- 协议与关于我们

    @Test
    public void mainScreenEntryOpensAboutUs() throws Exception {
        loggedIn();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tv_about));
        RegistPactActivity about = follow(main, RegistPactActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        WebView web = (WebView) about.findViewById(R.id.mWeb);
        // The page loads a bundled asset URL, and the next line confirms that asset exists and is
        // not blank.
        assertEquals("file:///android_asset/AboutUs.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(asset(about, "AboutUs.html").trim().isEmpty());
        about.onBackPressed();
        // Leaving the page with back sets RESULT_OK before it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        assertTrue(about.isFinishing());
    }

    // ---------------------------------------------------------------- 推送

    private static void push(String action, String alert) {
        Intent intent = new Intent(action);
        // The package name as category and notification id 7 are added to every push. EXTRA_ALERT
        // is left out when alert is null, so that case carries no alert at all.
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        if (alert != null) {
            intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Running the main looper delivers the broadcast, so the receiver has acted before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStartedByApp() {
        // The receiver starts screens from the application rather than from an activity, so starts
        // are read from the application's record.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loggedInElsewhereAlertLeadsBackToLogin() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "当前账号已在其他设备登录");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("当前账号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        // Until the dialog is confirmed, nothing is started.
        assertNull(nextStartedByApp());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStartedByApp();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Compared with equals, so the Intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void otherNotificationsShowNothingAndATapOpensLogin() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "您的订单已受理");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null);
        // Neither an ordinary alert nor a missing alert shows a dialog; only opening a
        // notification starts a screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(nextStartedByApp());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "您的订单已受理");
        Intent intent = nextStartedByApp();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
