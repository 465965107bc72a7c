/*
 * Robolectric tests that drive MainActivity's orders tab, the eight per-state order lists, their
 * detail screens and ImageLoadActivity against the shared order data reached through
 * state("orders"). Each test seeds or edits that JSON before it starts a screen, because a screen
 * reads it when it loads; a later edit shows only after a reload, such as the restart in the
 * reload test. Screens are driven by synthetic touches (drag, scrollToEnd, pullDown) and row taps
 * through clickRow, each followed by idling the main Looper so queued work runs, while waitFor
 * polls for asynchronous answers. Blocks that synchronize on server check what a list shows before
 * an answer arrives, then wait for that answer after releasing the monitor.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Orders tab, the eight order lists, the view-only details, the image viewer. */
public class OrderListTest extends AppTest {

    @Test
    public void ordersTabCountsEachStateAndOpensItsList() throws Exception {
        loggedIn();
        // seed: one order of c001 in each state, two in 4; make the counts tell the states apart
        copies("o002", 1);
        // Each copy adds one order to the state of the order it copies, so a row's expected count
        // is its seeded orders plus copies; for example, row 1 has o002 and one copy, hence "2".
        copies("o003", 2);
        copies("o005", 2);
        copies("o006", 3);
        copies("o008", 5);
        MainActivity main = start(MainActivity.class, null);
        AbsListView tabs = ordersTab(main);
        // Labels of the eight rows in display order; the same index selects the expected count and
        // the list activity.
        String[] names = {"等待客服受理", "合同确认", "订单处理中", "待确认完成", "费用确认", "已完成未付款", "已付款", "已关闭"};
        // states 0, 1, 8, 2 and 3, 4, 5 (the fragment shows a fixed "0" for 已付款 and 已关闭)
        String[] counts = {"1", "2", "3", "4", "5", "6"};
        List<Class<?>> lists = Arrays.<Class<?>>asList(WaitAcceptActivity.class, PactConfirmActivity.class,
                OperationActivity.class, WaitConfirmActivity.class, CostConfirmActivity.class, NotPayActivity.class,
                PayedActivity.class, ClosedActivity.class);
        assertEquals(8, tabs.getCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], rowText(tabs, i, R.id.tv_name));
            // Only the first six rows have counts to check, since the last two rows always show
            // "0".
            if (i < counts.length) {
                // names[i] is the assertion message, so a failure names the row whose count
                // differs.
                assertEquals(names[i], counts[i], rowText(tabs, i, R.id.tv_num));
            }
            // Every tap must start exactly the list class at the same index, checked through the
            // next started intent.
            clickRow(tabs, i);
            assertEquals(lists.get(i).getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void ordersTabReloadsItsCountsWhenShownAgain() throws Exception {
        loggedIn();
        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent());
        final AbsListView tabs = ordersTab(controller.get());
        // the back office accepts o001 and the user comes back from a list
        order("o001").addProperty("fcusstate", "1");
        // Running the full stop and restart cycle stands for coming back from another screen; the
        // counts must be reloaded then, so o001 moving to state 1 takes row 0 from 1 to 0 and row
        // 1 from 1 to 2.
        controller.pause().stop().restart().start().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(rowText(tabs, 0, R.id.tv_num));
            }
        });
        // Read only after row 0 has changed, so the reloaded counts are already shown.
        assertEquals("2", rowText(tabs, 1, R.id.tv_num));
    }

    @Test
    public void eachListShowsItsOrdersAndOpensTheirDetail() throws Exception {
        loggedIn();
        // Each entry is a list class followed by (order id, detail class) pairs in row order; the
        // WaitConfirm entry has 5 elements, so (5 - 1) / 2 = 2 rows, o005 first, then o004.
        Object[][] screens = {
                {WaitAcceptActivity.class, "o001", WaitAcceptDetailActivity.class},
                {PactConfirmActivity.class, "o002", PactConfirmDetailActivity.class},
                {OperationActivity.class, "o003", OperationDetailActivity.class},
                {WaitConfirmActivity.class, "o005", WaitConfirmDetail_1Activity.class, "o004", WaitConfirmDetail_2Activity.class},
                {CostConfirmActivity.class, "o007", CostConfirmDetailActivity.class, "o006", CostConfirmDetailActivity.class},
                {NotPayActivity.class, "o008", PayingDetailActivity.class},
                {PayedActivity.class, "o009", PayedDetailActivity.class},
                {ClosedActivity.class, "o010", ClosedDetailActivity.class},
        };
        // Indexed by the order's fordertype, so the values 0, 1 and 2 map to these labels.
        String[] types = {"机床维修", "升级改造", "点检保养"};
        for (Object[] screen : screens) {
            // The array holds Object, so the class is narrowed with asSubclass before start
            // accepts it.
            Activity list = start(((Class<?>) screen[0]).asSubclass(Activity.class), new Intent());
            AbsListView rows = loaded(list, R.id.mList);
            assertEquals(list.getClass().getSimpleName(), (screen.length - 1) / 2, rows.getCount());
            for (int i = 0; i < rows.getCount(); i++) {
                // Index 1 + 2 * i picks row i's order id; for row 1 that is index 3.
                JsonObject o = order((String) screen[1 + 2 * i]);
                assertEquals(o.get("createDate").getAsString(), rowText(rows, i, R.id.tv_date));
                assertEquals(types[o.get("fordertype").getAsInt()], rowText(rows, i, R.id.tv_type));
                clickRow(rows, i);
                Intent detail = nextStarted(list);
                assertEquals(((Class<?>) screen[2 + 2 * i]).getName(), detail.getComponent().getClassName());
                // The detail receives the order through the "id" extra, not the whole order.
                assertEquals(screen[1 + 2 * i], detail.getStringExtra("id"));
            }
        }
    }

    /** The lists and messages hand on an order's id; an order gone since answers 订单不存在. */
    @Test
    public void eachDetailSaysSoWhenItsOrderIsGone() throws Exception {
        // Every view-only detail screen, each started below with an id that is absent from the
        // seeded orders.
        Class<?>[] details = {WaitAcceptDetailActivity.class, OperationDetailActivity.class,
                WaitConfirmDetail_1Activity.class, WaitConfirmDetail_2Activity.class, CostConfirmDetailActivity.class,
                PayingDetailActivity.class, PayedDetailActivity.class, ClosedDetailActivity.class,
                PactConfirmDetailActivity.class};
        for (Class<?> cls : details) {
            // Cleared per screen, so a toast from the previous detail cannot satisfy this screen's
            // wait.
            ShadowToast.reset();
            Activity detail = start(cls.asSubclass(Activity.class), new Intent().putExtra("id", "o404"));
            waitForToast("订单不存在");
            // After the not-found answer the date field stays empty rather than partly filled.
            assertEquals("", text(detail, R.id.tv_date));
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndRefreshStartsOver() throws Exception {
        loggedIn();
        // twelve older orders waiting for acceptance: 13 in all, 10 a page
        copies("o001", 12);
        Activity list = start(WaitAcceptActivity.class, new Intent());
        final AbsListView rows = loaded(list, R.id.mList);
        // 13 orders at 10 per page leave 3 for page 2.
        assertEquals(10, rows.getCount());
        // A 300 px upward drag from the top does not reach the last row, so no further page may be
        // requested.
        drag(rows, -300);
        // Any request the drag started must finish before the count is compared.
        settled(rows);
        assertEquals("not yet at the end", 10, rows.getCount());

        scrollToEnd(rows);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getCount() == 13;
            }
        });
        // The copies are older than every seeded order and the list is expected newest first, so
        // o001-0, with the earliest createDate, is row 12, the last.
        clickRow(rows, 12);
        assertEquals("o001-0", nextStarted(list).getStringExtra("id"));
        // page 3 is empty: nothing added, and no not-found message for a further page
        scrollToEnd(rows);
        settled(rows);
        assertEquals(13, rows.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // pull to refresh: page 1 again, and the next scroll asks for page 2 again
        rows.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown((SwipeRefreshLayout) rows.getParent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getCount() == 10;
            }
        });
        // Reaching 13 again shows the page counter went back to page 2 after the refresh.
        scrollToEnd(rows);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getCount() == 13;
            }
        });
    }

    /**
     * One seeded waiting order plus 11 copies makes 12, so page 2 holds 2 rows.
     */
    @Test
    public void waitingListStillPagesAfterComingBackFromADetail() throws Exception {
        loggedIn();
        copies("o001", 11);
        pagesAfterComingBack(WaitAcceptActivity.class, 12);
    }

    @Test
    public void processingAndCostListsLoadTheirNextPage() throws Exception {
        loggedIn();
        copies("o003", 10);
        copies("o006", 9);
        // o003 plus 10 copies makes 11; for cost confirmation, the two seeded orders in that state
        // plus 9 copies also make 11.
        pagesAfterComingBack(OperationActivity.class, 11);
        pagesAfterComingBack(CostConfirmActivity.class, 11);
    }

    @Test
    public void aRefreshingListKeepsNoRowsOfTheOrdersItDropped() throws Exception {
        loggedIn();
        // Every list must clear its rows when a refresh starts, not only the waiting list.
        for (Class<? extends Activity> cls : Arrays.asList(WaitAcceptActivity.class, PactConfirmActivity.class,
                OperationActivity.class, WaitConfirmActivity.class, CostConfirmActivity.class, NotPayActivity.class,
                PayedActivity.class, ClosedActivity.class)) {
            final AbsListView rows = loaded(start(cls, new Intent()), R.id.mList);
            // The refresh returns the same orders, so the count must come back to n.
            final int n = rows.getCount();
            // While the monitor is held, the assertion below sees the list before the refresh
            // answer arrives.
            synchronized (server) {
                pullDown((SwipeRefreshLayout) rows.getParent());
                shadowOf(Looper.getMainLooper()).idle();
                // 新数据到来前, 没有点了就找不到订单的行
                assertEquals(cls.getSimpleName(), 0, rows.getChildCount());
            }
            // After the monitor is released the refresh answer arrives and the same n rows return.
            waitFor(() -> rows.getCount() == n);
        }
    }

    @Test
    public void comingBackWhileThePageLoadsShowsPageOneOnly() throws Exception {
        loggedIn();
        copies("o001", 12);
        copies("o005", 9);
        // Each list now holds more than 10 orders (13, 11, 12 and 13), so a second page is always
        // pending when the test goes back.
        copies("o006", 10);
        copies("o003", 12);
        backWhileAPageLoads(WaitAcceptActivity.class);
        backWhileAPageLoads(OperationActivity.class);
        backWhileAPageLoads(WaitConfirmActivity.class);
        backWhileAPageLoads(CostConfirmActivity.class);
    }

    @Test
    public void anEmptyListSaysNoOrderWasFound() throws Exception {
        loggedIn();
        JsonArray orders = state("orders");
        // Emptied in place, because screens read this same array.
        while (orders.size() > 0) {
            orders.remove(0);
        }
        start(WaitAcceptActivity.class, new Intent());
        // The two lists word their empty message differently, so each wording is checked.
        waitForToast("订单未找到");
        start(ClosedActivity.class, new Intent());
        waitForToast("未找到订单");
    }

    @Test
    public void waitingOrderDetailShowsTheOrderAndItsAttachmentsOpenInTheViewer() throws Exception {
        // No login here; the detail loads its order only by the id extra.
        WaitAcceptDetailActivity detail = start(WaitAcceptDetailActivity.class, new Intent().putExtra("id", "o001"));
        final AbsListView grid = loaded(detail, R.id.extra);
        assertEquals("等待客服受理", text(detail, R.id.tv_state));
        assertEquals("机床维修", text(detail, R.id.tv_type));
        assertEquals("金切机床", text(detail, R.id.tv_leiXing));
        assertEquals("马扎克(MAZAK)", text(detail, R.id.tv_pinPai));
        assertEquals("VCN-530C 立式加工中心", text(detail, R.id.tv_model));
        assertEquals("FANUC 0i-MF", text(detail, R.id.tv_system));
        assertEquals("VCN-530C/2015", text(detail, R.id.tv_version));
        assertEquals("江苏省-苏州市", text(detail, R.id.tv_area));
        assertEquals("主轴运转时异响明显，加工面有振纹。", text(detail, R.id.tv_describe));
        // two thumbnails, fetched from the stand-in's /xyx + path
        assertEquals(2, grid.getCount());
        // Thumbnails load asynchronously, so the wait covers both laid-out cells having a
        // drawable, not only the adapter count.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 2 && hasImage(grid.getChildAt(0), R.id.iv_photo)
                        && hasImage(grid.getChildAt(1), R.id.iv_photo);
            }
        });

        // Tapping the second cell must open the viewer on that image, with the full path list.
        clickRow(grid, 1);
        Intent open = nextStarted(detail);
        assertEquals(ImageLoadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Arrays.asList("/upload/13800000000/o001_1.png", "/upload/13800000000/o001_2.png"),
                open.getStringArrayListExtra("path"));
        // The captured intent is handed straight to the viewer, so it sees exactly the extras the
        // detail sent.
        final ImageLoadActivity viewer = start(ImageLoadActivity.class, open);
        // The page label is the current position plus one over the number of paths.
        assertEquals("2/2", text(viewer, R.id.tv_page));
        final ViewPager pager = (ViewPager) viewer.findViewById(R.id.mPager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return viewer.findViewById(R.id.wait).getVisibility() == View.GONE && pager.getChildCount() == 2
                        && hasImage(pager.getChildAt(0), R.id.iv_img) && hasImage(pager.getChildAt(1), R.id.iv_img);
            }
        });
        // Changing the page must update the label without any other event.
        pager.setCurrentItem(0);
        assertEquals("1/2", text(viewer, R.id.tv_page));
    }

    @Test
    public void processingUnpaidPaidAndClosedDetailsShowTheirOrder() throws Exception {
        OperationDetailActivity operation = start(OperationDetailActivity.class, new Intent().putExtra("id", "o003"));
        AbsListView parts = loaded(operation, R.id.mList);
        assertEquals("订单处理中", text(operation, R.id.tv_state));
        assertEquals("锻压机床", text(operation, R.id.tv_leiXing));
        assertEquals("赵工", text(operation, R.id.tv_staff));
        assertEquals("已安排工程师携带离合器摩擦片上门检修。", text(operation, R.id.tv_instruction));
        assertEquals(2, parts.getCount());
        assertEquals("离合器摩擦片 NC1-200", rowText(parts, 0, R.id.tv_title));
        assertEquals("4", rowText(parts, 0, R.id.tv_content));
        assertEquals("刹车弹簧", rowText(parts, 1, R.id.tv_title));
        // Processing orders show one attachment in the grid.
        assertEquals(1, ((AdapterView<?>) operation.findViewById(R.id.extra)).getCount());
        // The call button opens the dialer with the staff phone number and does not place a call
        // itself.
        click(operation.findViewById(R.id.iv_call));
        Intent dial = nextStarted(operation);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());

        PayingDetailActivity paying = start(PayingDetailActivity.class, new Intent().putExtra("id", "o008"));
        parts = loaded(paying, R.id.mList);
        assertEquals("未付款", text(paying, R.id.tv_state));
        assertEquals("800.00", text(paying, R.id.tv_weihu));
        assertEquals("1500.00", text(paying, R.id.tv_peijian));
        assertEquals("满意", text(paying, R.id.tv_jishu));
        assertEquals(Arrays.asList("溢流阀 DBDS10", "抗磨液压油 46#"),
                Arrays.asList(rowText(parts, 0, R.id.tv_title), rowText(parts, 1, R.id.tv_title)));

        // a maintenance order without attachments
        PayedDetailActivity payed = start(PayedDetailActivity.class, new Intent().putExtra("id", "o009"));
        parts = loaded(payed, R.id.mList);
        assertEquals("订单完成", text(payed, R.id.tv_state));
        assertEquals("点检保养", text(payed, R.id.tv_type));
        assertEquals("保养详细", text(payed, R.id.tv_detail));
        // The ll_type section is hidden for the maintenance order type.
        assertEquals(View.GONE, payed.findViewById(R.id.ll_type).getVisibility());
        assertEquals("600.00", text(payed, R.id.tv_weihu));
        assertEquals("滤芯", rowText(parts, 0, R.id.tv_title));
        // With no attachments the grid gets no adapter at all, not an empty one.
        assertNull(((AdapterView<?>) payed.findViewById(R.id.extra)).getAdapter());

        ClosedDetailActivity closed = start(ClosedDetailActivity.class, new Intent().putExtra("id", "o010"));
        // The attachment grid's adapter is the sign that this detail's answer has arrived.
        loaded(closed, R.id.extra);
        assertEquals("已关闭", text(closed, R.id.tv_state));
        assertEquals("客户自行处理，申请关闭订单。", text(closed, R.id.tv_close_cause));
        assertEquals("王敏", text(closed, R.id.tv_close_person));
    }

    @Test
    public void contractButtonsOpenTheContractsOrSayThereAreNone() throws Exception {
        PayingDetailActivity paying = start(PayingDetailActivity.class, new Intent().putExtra("id", "o008"));
        loaded(paying, R.id.mList);
        click(paying.findViewById(R.id.tv_download));
        // The download button's intent goes straight to the viewer, which shows one contract
        // image.
        final ImageLoadActivity viewer = start(ImageLoadActivity.class, nextStarted(paying));
        assertEquals("1/1", text(viewer, R.id.tv_page));
        final ViewPager pager = (ViewPager) viewer.findViewById(R.id.mPager);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() == 1 && hasImage(pager.getChildAt(0), R.id.iv_img);
            }
        });

        // Blanking both contract fields makes both buttons report that no contract exists.
        order("o008").addProperty("fxycontract", "");
        order("o008").addProperty("fcontract", "");
        paying = start(PayingDetailActivity.class, new Intent().putExtra("id", "o008"));
        loaded(paying, R.id.mList);
        click(paying.findViewById(R.id.tv_download));
        // The toast is read at once, with no wait, so the check runs without waiting for any
        // request.
        assertEquals("协易还未有合同", ShadowToast.getTextOfLatestToast());
        click(paying.findViewById(R.id.tv_upload));
        assertEquals("您还未上传合同", ShadowToast.getTextOfLatestToast());
        // Neither button may start a screen when its contract is blank.
        assertNull(nextStarted(paying));
    }

    @Test
    public void viewerSaysWhenAnImageCannotBeLoaded() throws Exception {
        // A path with no image behind it, opened at position 0.
        Intent open = new Intent().putStringArrayListExtra("path", new ArrayList<>(Arrays.asList("/upload/none.png")))
                .putExtra("position", 0);
        final ImageLoadActivity viewer = start(ImageLoadActivity.class, open);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The whole window is searched because the failure text can sit in any view of the
                // pager.
                return find(viewer.getWindow().getDecorView(), "图片加载失败");
            }
        });
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject order(String id) {
        // A linear search that returns the live object, so any property an edit adds is visible to
        // screens started afterwards.
        for (JsonElement e : state("orders")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // The missing id is the error message, so a mistyped id fails naming itself.
        throw new AssertionError(id);
    }

    /** Adds n copies of an order, older than all seeded ones: ids id-0 (the oldest), id-1, ... */
    private static void copies(String id, int n) {
        for (int i = 0; i < n; i++) {
            // deepCopy keeps edits on a copy from reaching the original or other copies.
            JsonObject o = order(id).deepCopy();
            o.addProperty("id", id + "-" + i);
            // Copy i gets day-of-month 10 + i, so id-0 is the oldest; for example, copy 11 gets
            // day 21, and days stay valid only while n is at most 22.
            o.addProperty("createDate", "2023-01-" + (10 + i) + " 08:00:00");
            state("orders").add(o);
        }
    }

    /** Scrolls to the end, opens the last order, comes back as from its detail and scrolls again. */
    private static void pagesAfterComingBack(Class<? extends Activity> cls, final int all) throws Exception {
        ActivityController<? extends Activity> controller = launch(cls, new Intent());
        final AbsListView rows = loaded(controller.get(), R.id.mList);
        assertEquals(10, rows.getCount());
        scrollToEnd(rows);
        waitFor(() -> rows.getCount() == all);
        // Taps the last row, which is on page 2, to show that page-2 rows open their detail.
        clickRow(rows, all - 1);
        assertNotNull(nextStarted(controller.get()));
        // Returning from the detail must reload page 1 alone: 10 rows.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> rows.getCount() == 10);
        // After that reload, the next scroll must still load page 2 rather than stop.
        scrollToEnd(rows);
        waitFor(() -> rows.getCount() == all);
    }

    /** Opens an order while the next page loads and comes back: no stale rows, then page 1 alone. */
    private static void backWhileAPageLoads(Class<? extends Activity> cls) throws Exception {
        ActivityController<? extends Activity> controller = launch(cls, new Intent());
        final AbsListView rows = loaded(controller.get(), R.id.mList);
        synchronized (server) {
            // The page-2 request starts while answers are held back.
            scrollToEnd(rows);
            clickRow(rows, 0);
            assertNotNull(nextStarted(controller.get()));
            // Coming back while page 2 is pending must drop the old rows before anything arrives.
            controller.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(cls.getSimpleName(), 0, rows.getChildCount());
        }
        waitFor(() -> rows.getCount() >= 10);
        // The pause and the extra Looper idle give a late page-2 answer time to arrive, so an
        // appended stale page would show up as more than 10 rows.
        settled(rows);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cls.getSimpleName(), 10, rows.getCount());
    }

    /** Waits until the list's request, if any, has finished. */
    private static void settled(AbsListView list) throws Exception {
        // Relies on the list sitting directly inside its SwipeRefreshLayout, as in every list
        // screen tested here.
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
    }

    private static AbsListView ordersTab(MainActivity main) throws Exception {
        // Selecting the orders radio button switches MainActivity to the orders tab, whose list is
        // then found among the views shown.
        click(main.findViewById(R.id.rb_order));
        final AbsListView list = (AbsListView) shown(main, R.id.mList);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The list or grid once its adapter is set (the answer has arrived). */
    private static AbsListView loaded(Activity activity, int id) throws Exception {
        final AbsListView list = (AbsListView) activity.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    private static String rowText(AbsListView list, int position, int id) {
        // Building a fresh row with a null convertView reads any position, including rows that are
        // off screen, without scrolling.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Brings the row on screen and taps it. */
    private static void clickRow(AbsListView list, int position) {
        // Selecting the position and idling lays the row out, so a child view exists to click.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Child indexes count from the first visible position: row 12 with first visible 5 is
        // child 7.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull(row);
        // performItemClick calls the list's OnItemClickListener with the row, as a real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static boolean hasImage(View cell, int id) {
        return ((ImageView) cell.findViewById(id)).getDrawable() != null;
    }

    private static void scrollToEnd(AbsListView list) {
        // Selecting the last row and dragging up once more lets the list detect that its end was
        // reached.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, -300);
    }

    /** A finger drag of dy pixels that stops before lifting (no fling). */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The start is offset by half the drag so the gesture is centered: with dy = -300 on a 800
        // px view it runs from 550 down to 250.
        float y = view.getHeight() / 2f - dy / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 50 ms apart give the view a steady drag rather than one jump.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // Lifting 2 s after the last move, at the same spot, leaves no velocity, so no fling
        // follows.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull from the top of the list. Robolectric runs view animations without the draw pass
     * that reports their end, so the spinner's end is reported here as the next frame would.
     */
    private static void pullDown(SwipeRefreshLayout refresh) throws Exception {
        // Half the layout's height downward is enough to pass the refresh trigger.
        drag(refresh, refresh.getHeight() / 2);
        assertTrue(refresh.isRefreshing());
        // The spinner is whichever child is not the list, whatever order the children were added
        // in.
        View spinner = refresh.getChildAt(0) instanceof AbsListView ? refresh.getChildAt(1) : refresh.getChildAt(0);
        // onAnimationEnd is not public on View, so it is reached by reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
    }

    private static boolean find(View view, String text) {
        // Only an exact match of the whole text counts; a substring does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first over every child, stopping at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
