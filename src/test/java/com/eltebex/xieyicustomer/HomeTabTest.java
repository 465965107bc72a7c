/*
 * Tests the home tab. Each test seeds or edits the server's messages, logs in, opens MainActivity
 * and waits for the first page of the list. It then drives taps and scrolls and checks the rows,
 * the screens opened, and the read flags the server records. Paging is triggered by calling the
 * list's private scroll listener with the idle state. The banner tests check the pager's images,
 * its rotation, and that its thread ends with the screen.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltebex.fragment.MainTab1Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** The home tab (MainTab1Fragment): banner, messages with paging, tap marks read and opens the order. */
public class HomeTabTest extends AppTest {

    /**
     * Both fields are set by openHome and used by the row and tap helpers.
     */
    private MainActivity main;
    private ListView list;

    /** Logs in, opens the main screen (home tab checked) and waits for the first page of messages. */
    private void openHome(final int rows) throws Exception {
        // The session is set before the screen starts, so the first request for messages already
        // has a user.
        loggedIn();
        main = start(MainActivity.class, null);
        list = (ListView) main.findViewById(R.id.mList);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs both an adapter and exactly the expected number of rows; a count that
                // overshoots never matches and the wait times out.
                return list.getAdapter() != null && list.getCount() == rows;
            }
        });
    }

    private View row(int position) {
        // Builds a fresh row from the adapter with no view to reuse, so it reflects the adapter's
        // data even for rows that are off screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row; returns the screen it opened, or null. */
    private Intent tap(int position) {
        // The position is passed as both the position and the row id.
        list.performItemClick(row(position), position, position);
        return nextStarted(main);
    }

    private static JsonObject message(String id) {
        for (JsonElement e : state("messages")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static void waitForRead(final String id) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server) {
                    // newMessage creates messages with fstate 0, so a value of 1 shows the app
                    // reported the read to the server.
                    return "1".equals(message(id).get("fstate").getAsString());
                }
            }
        });
    }

    /**
     * Builds an unread message for customer c001 on order o001, titled 消息 plus its id. fmenuid and
     * fcusstate decide which screen a tap opens, and createDate sets its place in the newest-first
     * list.
     */
    private static JsonObject newMessage(String id, String fmenuid, String fcusstate, String date) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("ftype", "0");
        m.addProperty("freceiveid", "c001");
        m.addProperty("fmenuid", fmenuid);
        m.addProperty("forderid", "o001");
        m.addProperty("fcusstate", fcusstate);
        m.addProperty("ftitle", "消息" + id);
        m.addProperty("fdetail", "内容" + id);
        m.addProperty("fstate", "0");
        m.addProperty("createDate", date);
        return m;
    }

    @Test
    public void bannerRotatesAndAnUnreadMessageOpensTheContractAndIsMarkedRead() throws Exception {
        // The seed holds five messages for this customer, so the first page has five rows.
        openHome(5);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());

        // 五张广告图, 从第一张起每2秒翻一页
        final ViewPager pager = (ViewPager) main.findViewById(R.id.mPager);
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView img = (ImageView) pager.getChildAt(i);
            // Each banner image that has been laid out must hold a loaded bitmap with a nonzero
            // width.
            assertTrue(((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() > 0);
        }
        // Leaving page 0 shows that the banner's timer advanced the pager.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getCurrentItem() != 0;
            }
        });

        // 新的在前; 未读的带标记
        View first = row(0);
        assertEquals("费用确认", rowText(first, R.id.mTitle));
        assertEquals("2024-03-12 14:00:00", rowText(first, R.id.mDate));
        assertEquals(View.VISIBLE, first.findViewById(R.id.mShow).getVisibility());
        View last = row(4);
        assertEquals("合同确认", rowText(last, R.id.mTitle));
        assertEquals("您的订单 XY20240302001 已受理，请下载合同并上传签字合同。", rowText(last, R.id.mInfo));
        // Row 1 is already read, so its marker is INVISIBLE: hidden but still taking space.
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.mShow).getVisibility());

        Intent next = tap(4);
        assertEquals(PactConfirmDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o002", next.getStringExtra("id"));
        // The read flag reaches the server after the tap returns, so the test waits for it instead
        // of checking at once.
        waitForRead("n001");

        // Starts the opened screen with the tap's intent, as the system would, and waits for the
        // order's state to load.
        final PactConfirmDetailActivity pact = start(PactConfirmDetailActivity.class, next);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "等待双方确认合同".equals(text(pact, R.id.tv_state));
            }
        });
        assertEquals("升级改造", text(pact, R.id.tv_type));
    }

    @Test
    public void eachMenuOpensItsScreenAndEveryUnreadOneIsMarked() throws Exception {
        // 没有对应界面的消息: fmenuid 8 无 fcusstate, 其它菜单号
        JsonArray messages = state("messages");
        // These two are the newest by date, so they become rows 0 and 1 and the list grows to
        // seven.
        messages.add(newMessage("n101", "8", "", "2024-04-02 10:00:00"));
        messages.add(newMessage("n102", "3", "1", "2024-04-01 10:00:00"));
        openHome(7);
        // Each entry is in list order: the message id, the screen its tap must open (null for
        // none), and the expected id extra.
        String[][] expected = {
                {"n101", null, null},
                {"n102", null, null},
                {"n004", CostConfirmDetailActivity.class.getName(), "o006"},    // 15 费用确认
                {"n005", ClosedDetailActivity.class.getName(), "o010"},         // 19 已关闭
                {"n003", WaitConfirmDetail_1Activity.class.getName(), "o005"},  // 8, fcusstate 3
                {"n002", WaitConfirmDetail_2Activity.class.getName(), "o004"},  // 8, fcusstate 2
                {"n001", PactConfirmDetailActivity.class.getName(), "o002"},    // 1 合同确认
        };
        for (int i = 0; i < expected.length; i++) {
            Intent next = tap(i);
            if (expected[i][1] == null) {
                // The message id is the failure text, so a tap that wrongly opened a screen is
                // easy to identify.
                assertNull(expected[i][0], next);
            } else {
                assertEquals(expected[i][1], next.getComponent().getClassName());
                assertEquals(expected[i][2], next.getStringExtra("id"));
            }
        }
        // The two messages with no screen are marked read as well; n005 and n003 are not awaited
        // here.
        for (String id : new String[]{"n101", "n102", "n004", "n002", "n001"}) {
            waitForRead(id);
        }
    }

    @Test
    public void theNextPageLoadsAtTheEndOfTheList() throws Exception {
        JsonArray messages = state("messages");
        // Ten messages dated May 10 to 19 are newer than the seed's five, giving 15 in all: a
        // first page of n119 down to n110, and then the five seeded ones.
        for (int i = 10; i < 20; i++) {
            messages.add(newMessage("n1" + i, "1", "1", "2024-05-" + i + " 08:00:00"));
        }
        openHome(10);
        assertEquals("消息n119", rowText(row(0), R.id.mTitle));
        assertEquals("消息n110", rowText(row(9), R.id.mTitle));

        // 滑到底, 停下时加载第2页
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 9 must be on screen before the scroll is reported as stopped.
        assertEquals(9, list.getLastVisiblePosition());
        // The listener field is private, so it is read by reflection and called as if a fling had
        // just stopped.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Page 2 adds the five seeded messages: 10 + 5 = 15.
                return list.getCount() == 15;
            }
        });
        assertEquals("消息n110", rowText(row(9), R.id.mTitle));
        assertEquals("费用确认", rowText(row(10), R.id.mTitle));
        assertEquals("合同确认", rowText(row(14), R.id.mTitle));
    }

    @Test
    public void theEndOfTheListAsksForOnePageAtATimeAndNoneAfterTheLast() throws Exception {
        JsonArray messages = state("messages");
        // Twenty new messages plus the five seeded make 25, which arrive as pages of 10, 10 and 5,
        // followed by an empty fourth page.
        for (int i = 10; i < 30; i++) {
            messages.add(newMessage("n1" + i, "1", "1", "2024-05-" + i + " 08:00:00"));
        }
        openHome(10);
        // The list's parent is the refresh layout, whose spinner shows while a page is being
        // fetched.
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // 第2页还在路上时又停在底部
        synchronized (server) {
            stopAtEnd();
            stopAtEnd();
        }
        waitFor(() -> list.getCount() >= 20 && !refresh.isRefreshing());
        // The extra sleep and idle give a duplicate request time to arrive; any duplicate page
        // would push the count past 20.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, list.getCount());
        // Row 10 is n119, the newest of the ten on page 2, since page 1 held n129 down to n120.
        assertEquals("消息n119", rowText(row(10), R.id.mTitle));
        stopAtEnd();
        // Page 3 holds the five seeded messages: 20 + 5 = 25.
        waitFor(() -> list.getCount() == 25 && !refresh.isRefreshing());
        stopAtEnd();
        // This stop fetches page 4, which is empty.
        waitFor(() -> !refresh.isRefreshing());
        // 第4页是空的: 之后停在底部不再去要
        synchronized (server) {
            // After the empty page, another stop at the end must not start a refresh; the check
            // runs immediately, inside the same server lock.
            stopAtEnd();
            assertFalse(refresh.isRefreshing());
        }
    }

    /** Shows the last row and stops scrolling there. */
    private void stopAtEnd() {
        // Selects the last row, idles so the list lays it out, fires the idle scroll state through
        // the private listener, and idles again for the work it posts.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutMessagesTheWelcomeRowShowsAndOpensNothing() throws Exception {
        JsonArray messages = state("messages");
        // Empties the seeded messages, so the only row left is the app's welcome row.
        while (messages.size() > 0) {
            messages.remove(0);
        }
        openHome(1);
        View welcome = row(0);
        assertEquals("系统消息", rowText(welcome, R.id.mTitle));
        assertEquals("欢迎您成功注册成为示例商城APP用户", rowText(welcome, R.id.mInfo));
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.mShow).getVisibility());
        // The welcome row has no item behind it, so getItemAtPosition returns null and a tap
        // starts nothing.
        assertNull(list.getItemAtPosition(0));
        assertNull(tap(0));
    }

    @Test
    public void leavingTheMainScreenEndsTheBanner() throws Exception {
        loggedIn();
        // built here and not by start(): this case destroys the screen itself
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Exactly one banner thread must be running while the screen is up.
        waitFor(() -> banners() == 1);
        // Runs the normal teardown order; after it, no banner thread may be left.
        screen.pause().stop().destroy();
        waitFor(() -> banners() == 0);
    }

    /** Threads running the home tab's banner. */
    private static int banners() {
        int n = 0;
        // Counts a live thread at most once if any frame's class name starts with
        // MainTab1Fragment's name, which also covers its nested and anonymous classes.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(MainTab1Fragment.class.getName())) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }
}
