/*
 * Drives the registration screen under Robolectric. openRegist reaches it through the login
 * screen's link, and sendCode asks for an SMS code and reads it back from the shared server
 * object. fillForm and agree then complete the other fields and tick the agreement. Screens are
 * started from the Intents their caller recorded, so each child screen's result must be handed
 * back with receiveResult before the register screen sees it. Outcomes are checked through toasts,
 * the screens that get started, and the server's users list.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltebex.city.MyCarAddMapAddrActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Register from the login screen, then log in with the new account. */
public class RegistTest extends AppTest {

    /**
     * Eleven digits, and registration under it succeeds; tests that stop before a successful
     * submit assert it is still absent from the users list.
     */
    private static final String PHONE = "13700000002";

    /** The register screen as the login screen's 注册 opens it. */
    private static RegistActivity openRegist() {
        // The register screen is not built from its own Intent. The test follows whatever Intent
        // tapping tv_regist recorded, so the link's target is checked too.
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.tv_regist));
        Intent intent = nextStarted(login);
        assertEquals(RegistActivity.class.getName(), intent.getComponent().getClassName());
        return start(RegistActivity.class, intent);
    }

    /** Types into a field and moves on, so the field's focus-lost check runs. */
    private static void fill(Activity activity, int id, String value) {
        EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        field.setText(value);
        // Moving focus to mCode is what makes the typed field lose focus. fill must therefore not
        // be used on mCode itself, because that field would keep focus and its check would not
        // run; fillForm sets the code with setText instead.
        activity.findViewById(R.id.mCode).requestFocus();
    }

    /** 获取验证码: returns the code the SMS stand-in sent. */
    private static String sendCode(RegistActivity regist, String phone) throws Exception {
        fill(regist, R.id.mTel, phone);
        click(regist.findViewById(R.id.get_Code));
        // The request answers asynchronously, so the code is read only after the sent toast
        // confirms the server has produced one.
        waitForToast("验证码已发送");
        return server.smsCode(phone);
    }

    /** Ticks the agreement the way the screen offers: open 《注册协议》 and leave with back. */
    private static void agree(RegistActivity regist) {
        click(regist.findViewById(R.id.tv_pact));
        Intent intent = nextStarted(regist);
        assertEquals(RegistPactActivity.class.getName(), intent.getComponent().getClassName());
        RegistPactActivity pact = start(RegistPactActivity.class, intent);
        assertEquals("注册协议", text(pact, R.id.tv_title));
        pact.onBackPressed();
        // The tick on cb_deal comes only from the result delivered here. Without receiveResult the
        // checkbox stays unticked and submit stays disabled.
        shadowOf(regist).receiveResult(intent, shadowOf(pact).getResultCode(), shadowOf(pact).getResultIntent());
    }

    /**
     * Does not touch mTel, so callers set the phone first, as sendCode does. The fixed name,
     * company and job are what the happy-path test later finds in the stored user.
     */
    private static void fillForm(RegistActivity regist, String code, String pass, String pass2) {
        fill(regist, R.id.mPass, pass);
        fill(regist, R.id.mPass2, pass2);
        fill(regist, R.id.mName, "王强");
        fill(regist, R.id.mCom, "广州数控设备厂");
        fill(regist, R.id.mJob, "厂长");
        ((EditText) regist.findViewById(R.id.mCode)).setText(code);
    }

    /** The address search's result list (in its popup). */
    private static ListView hits() {
        // Reads the application's latest popup of any kind, so this assumes the address search's
        // popup is the most recent one; it returns null until one exists.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : (ListView) popup.getContentView().findViewById(R.id.pop_List);
    }

    private static JsonObject user(String phone) {
        // Linear scan on username that returns the first match, or null when none matches; tests
        // use the null to prove nothing was stored.
        for (int i = 0; i < state("users").size(); i++) {
            JsonObject user = state("users").get(i).getAsJsonObject();
            if (phone.equals(user.get("username").getAsString())) {
                return user;
            }
        }
        return null;
    }

    @Test
    public void registerWithAddressThenLogIn() throws Exception {
        RegistActivity regist = openRegist();
        String code = sendCode(regist, PHONE);
        fillForm(regist, code, "abc123", "abc123");

        // 地址来自地址搜索
        click(regist.findViewById(R.id.mAds));
        Intent intent = nextStarted(regist);
        assertEquals(MyCarAddMapAddrActivity.class.getName(), intent.getComponent().getClassName());
        MyCarAddMapAddrActivity search = start(MyCarAddMapAddrActivity.class, intent);
        ((EditText) search.findViewById(R.id.mycar_et_search)).setText("天安门");
        // The search fills its popup list asynchronously, so the test polls until both the popup
        // and its adapter exist.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hits() != null && hits().getAdapter() != null;
            }
        });
        // Taps row 0 with a view the adapter builds itself. The search screen then sets its
        // result, which the next line hands back to the register screen.
        hits().performItemClick(hits().getAdapter().getView(0, null, hits()), 0, 0);
        shadowOf(regist).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("北京市东城区东长安街", text(regist, R.id.mAds));

        // 勾选协议前不能提交
        assertFalse(regist.findViewById(R.id.submit).isEnabled());
        agree(regist);
        assertTrue(((CheckBox) regist.findViewById(R.id.cb_deal)).isChecked());
        assertTrue(regist.findViewById(R.id.submit).isEnabled());

        click(regist.findViewById(R.id.submit));
        waitForToast("注册成功，请登录");
        assertTrue(regist.isFinishing());
        Intent next = nextStarted(regist);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = user(PHONE);
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals("王强", user.get("name").getAsString());
        assertEquals("广州数控设备厂", user.get("company").getAsString());
        assertEquals("厂长", user.get("title").getAsString());
        assertEquals("北京市东城区东长安街", user.get("address").getAsString());
        // lat and lng come back as strings, so they are parsed and compared with a 1e-9 tolerance
        // rather than as text.
        assertEquals(39.915119, Double.parseDouble(user.get("lat").getAsString()), 1e-9);
        assertEquals(116.403963, Double.parseDouble(user.get("lng").getAsString()), 1e-9);

        // 新账号登录
        LoginActivity login = start(LoginActivity.class, next);
        ((EditText) login.findViewById(R.id.mAccount)).setText(PHONE);
        ((EditText) login.findViewById(R.id.mPass)).setText("abc123");
        click(login.findViewById(R.id.submit));
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The login stores the id the server assigned at registration, which ties the new session
        // to the newly created record.
        assertEquals(user.get("id").getAsString(), MyApplication.getString("userId", ""));
        assertEquals("王强", MyApplication.getString("name", ""));
    }

    @Test
    public void fieldChecksRefuseBeforeAnythingIsSent() throws Exception {
        RegistActivity regist = openRegist();
        // Agreeing first enables submit, so the later submit clicks reach the field checks instead
        // of being blocked.
        agree(regist);

        click(regist.findViewById(R.id.get_Code));
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        click(regist.findViewById(R.id.submit));
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        // Ten digits, so the focus-lost check refuses the format as soon as fill moves focus away.
        fill(regist, R.id.mTel, "1380000000");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        fillForm(regist, "123456", "abc123", "abc123");
        click(regist.findViewById(R.id.submit));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        fill(regist, R.id.mTel, PHONE);
        fill(regist, R.id.mPass, "abc_12");
        assertEquals("请输入正确的密码格式", ShadowToast.getTextOfLatestToast());
        fill(regist, R.id.mPass2, "abc_13");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts proves that the mismatch message after the next click comes from
        // submit itself, not from the focus-lost toast just before.
        ShadowToast.reset();
        click(regist.findViewById(R.id.submit));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        fill(regist, R.id.mPass2, "abc_12");
        click(regist.findViewById(R.id.submit));
        // The submit check's wording differs from the focus-lost wording, so this assertion shows
        // that submit re-checks the password format even once both entries match.
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(regist.isFinishing());
        assertNull(user(PHONE));
    }

    @Test
    public void submitChecksThePhoneAsTypedEvenWhileItsFieldHasFocus() throws Exception {
        RegistActivity regist = openRegist();
        String code = sendCode(regist, PHONE);
        fillForm(regist, code, "abc123", "abc123");
        agree(regist);
        EditText tel = (EditText) regist.findViewById(R.id.mTel);
        tel.requestFocus();
        // Focus never leaves mTel, so no focus-lost check runs; submit alone must read and refuse
        // the ten-digit text.
        tel.setText("1370000000");
        click(regist.findViewById(R.id.submit));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        // 离开时提示格式不正确，回到输入框改正后直接提交
        regist.findViewById(R.id.mCode).requestFocus();
        // After leaving the field once, which shows the format toast, the user returns to it and
        // corrects it. Submit must accept the current text without a second focus change.
        tel.requestFocus();
        tel.setText(PHONE);
        click(regist.findViewById(R.id.submit));
        waitForToast("注册成功，请登录");
        assertEquals("abc123", user(PHONE).get("password").getAsString());
    }

    @Test
    public void serverRefusesAWrongCodeAndATakenPhone() throws Exception {
        RegistActivity regist = openRegist();
        // This number is already in the server's users, so the code request itself is refused.
        fill(regist, R.id.mTel, "13800000000");
        click(regist.findViewById(R.id.get_Code));
        waitForToast("该手机号已注册");

        String code = sendCode(regist, PHONE);
        // Picks a six-digit code that is guaranteed to differ from the one actually sent.
        String wrong = code.equals("000000") ? "111111" : "000000";
        fillForm(regist, wrong, "abc123", "abc123");
        agree(regist);
        click(regist.findViewById(R.id.submit));
        waitForToast("验证码错误");
        assertFalse(regist.isFinishing());
        // No login screen is started after a refused registration.
        assertNull(nextStarted(regist));
        assertNull(user(PHONE));
    }

    @Test
    public void agreementPagesToolbarBackLeavesItUnticked() {
        RegistActivity regist = openRegist();
        click(regist.findViewById(R.id.tv_pact));
        Intent intent = nextStarted(regist);
        RegistPactActivity pact = start(RegistPactActivity.class, intent);
        // The toolbar back, unlike onBackPressed in agree, leaves with a result that does not tick
        // the agreement.
        click(pact.findViewById(R.id.iv_back));
        assertTrue(pact.isFinishing());
        shadowOf(regist).receiveResult(intent, shadowOf(pact).getResultCode(), shadowOf(pact).getResultIntent());
        assertFalse(((CheckBox) regist.findViewById(R.id.cb_deal)).isChecked());
        assertFalse(regist.findViewById(R.id.submit).isEnabled());
    }
}
