/*
 * Checks the main screen's support tab and the complaint screen against the server. supportTab
 * switches to the tab, and filled waits until a list's adapter has arrived, because the lists load
 * asynchronously. rowText builds a row through the adapter and reads one text view from it.
 * Complaints are verified through their toasts and through the server's complaints list.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Support tab: service staff and questions; complaint. */
public class SupportTabTest extends AppTest {

    private static MainActivity supportTab() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // The tab's views live in the main screen itself, so the same activity is returned after
        // the tab button is tapped.
        click(main.findViewById(R.id.rb_support));
        return main;
    }

    private static ListAdapter filled(final MainActivity main, final int listId) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // shown may return null until the list is available, so both null and a missing
                // adapter keep the wait going.
                View list = shown(main, listId);
                return list != null && ((ListView) list).getAdapter() != null;
            }
        });
        return ((ListView) shown(main, listId)).getAdapter();
    }

    private static String rowText(ListAdapter adapter, int position, int id) {
        // With no convert view and no parent, the adapter builds a fresh row each time.
        View row = adapter.getView(position, null, null);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void complain(ComplaintActivity complaint, String text) {
        ((EditText) complaint.findViewById(R.id.et_info)).setText(text);
        click(complaint.findViewById(R.id.submit));
    }

    @Test
    public void supportTabListsStaffWithDialButtonsAndQuestions() throws Exception {
        loggedIn();
        MainActivity main = supportTab();
        ListAdapter staff = filled(main, R.id.mList);
        assertEquals(2, staff.getCount());
        assertEquals("客服 王敏", rowText(staff, 0, R.id.tv_name));
        assertEquals("客服 陈磊", rowText(staff, 1, R.id.tv_name));
        // The dial button on row 1 must start ACTION_DIAL with that row's own number, recorded on
        // the application.
        staff.getView(1, null, null).findViewById(R.id.iv_call).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13812345678"), dial.getData());

        ListAdapter questions = filled(main, R.id.mProblems);
        assertEquals(3, questions.getCount());
        assertEquals("如何发起维修订单？", rowText(questions, 0, R.id.tv_title));
        assertEquals("客服受理后会上传我方合同，您在“合同确认”中下载查看，签字后拍照上传并提交即可。",
                rowText(questions, 1, R.id.tv_content));
    }

    @Test
    public void complaintTypedOnTheSupportTabReachesTheServer() throws Exception {
        loggedIn();
        MainActivity main = supportTab();
        click(main.findViewById(R.id.ll_complaint));
        Intent intent = nextStarted(main);
        assertEquals(ComplaintActivity.class.getName(), intent.getComponent().getClassName());
        ComplaintActivity complaint = start(ComplaintActivity.class, intent);
        assertEquals("我要投诉", text(complaint, R.id.tv_title));
        complain(complaint, "维修师傅迟到两小时");
        waitForToast("投诉已提交，我们会尽快处理");
        assertTrue(complaint.isFinishing());
        JsonArray stored = state("complaints");
        assertEquals(1, stored.size());
        JsonObject c = stored.get(0).getAsJsonObject();
        // The stored complaint carries the logged-in user's id c001 as fcusid next to the typed
        // text.
        assertEquals("c001", c.get("fcusid").getAsString());
        assertEquals("维修师傅迟到两小时", c.get("fdetails").getAsString());
    }

    @Test
    public void complaintWithNoOneLoggedInAsksToLogInAndSendsNothing() throws Exception {
        ComplaintActivity complaint = start(ComplaintActivity.class, new Intent());
        complain(complaint, "维修师傅迟到两小时");
        // With no one logged in the complaint is refused locally and the screen stays open.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(complaint.isFinishing());
        // nothing was sent: after logging in, the next complaint's answer is the only one back
        loggedIn();
        // The typed text is still in the field, so submitting again after loggedIn sends the same
        // complaint.
        click(complaint.findViewById(R.id.submit));
        waitForToast("投诉已提交，我们会尽快处理");
        // Two toasts, the local refusal and the success, and a single stored complaint show that
        // the first attempt never reached the server.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, state("complaints").size());
    }
}
