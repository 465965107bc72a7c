/*
 * Checks how the login screen, started from the launcher Intent, fills its fields from the stored
 * username, remember and password values. The stored remember flag decides whether the password is
 * filled in and rem_pass is ticked.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the login screen, with what a previous login left. */
public class StartTest extends AppTest {

    private LoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Also confirms that the manifest's launcher is the login screen.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return start(LoginActivity.class, intent);
    }

    @Test
    public void rememberedAccountAndPasswordAreFilledIn() {
        // The values are stored before launch, because the screen reads them when it is created.
        MyApplication.setString("username", "13800000000");
        MyApplication.setString("remember", "true");
        MyApplication.setString("password", "123456");
        LoginActivity activity = launch();
        assertEquals("13800000000", text(activity, R.id.mAccount));
        assertEquals("123456", text(activity, R.id.mPass));
        assertTrue(((CheckBox) activity.findViewById(R.id.rem_pass)).isChecked());
        assertEquals("v1.0", text(activity, R.id.tv_version));
    }

    @Test
    public void withoutRememberOnlyTheAccountIsFilledIn() {
        MyApplication.setString("username", "13800000000");
        MyApplication.setString("remember", "false");
        MyApplication.setString("password", "123456");
        LoginActivity activity = launch();
        assertEquals("13800000000", text(activity, R.id.mAccount));
        // The password is stored but left out, so the remember flag, not the password's presence,
        // decides the prefill.
        assertEquals("", text(activity, R.id.mPass));
        assertFalse(((CheckBox) activity.findViewById(R.id.rem_pass)).isChecked());
    }
}
