/*
 * Drives the later order stages against the AppTest server: contract confirmation (download the
 * company's contract pages, upload signed photos, submit), completion confirmation with ratings
 * (pass or fail), and cost confirmation. Each test reaches a detail screen the way the user does:
 * tapOrder opens a list screen, finds the order's row by id and taps it, and open starts the
 * detail with that intent and waits until it shows the order. After a submit, confirmDialog
 * presses 确定 and checks that the screen finishes. The tests then read the order's fields from the
 * server state, decode stored files from Base64 for byte comparison, and reopen the order from its
 * next stage's list.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltebex.bean.Extras;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/** Contract confirmation, completion confirmation, cost confirmation. */
public class OrderActionTest extends AppTest {

    // ---------------------------------------------------------------- 合同确认

    @Test
    public void contractIsDownloadedSignedPhotosUploadedAndSubmitted() throws Exception {
        loggedIn();
        // The account folder is emptied first so the jpg count below reflects only this download.
        deleteTree(new File(PactConfirmDetailActivity.ACCOUNT_DIR));
        final PactConfirmDetailActivity detail = open(PactConfirmDetailActivity.class,
                tapOrder(PactConfirmActivity.class, "o002"));
        assertEquals("等待双方确认合同", text(detail, R.id.tv_state));

        // 下载协易合同: 两页 (偶数项原图) 存进本屏的文件夹
        click(detail.findViewById(R.id.tv_download));
        final File dir = new File(PactConfirmDetailActivity.ACCOUNT_DIR);
        // The download counts as finished when two jpgs exist and the button's label has changed.
        waitFor(() -> jpgs(dir).size() == 2 && "重新下载合同".equals(text(detail, R.id.tv_download)));
        // Both pages are compared with the same stored page file, decoded from Base64.
        byte[] page = Base64.getDecoder().decode(file("/upload/contract/o002_xy_1.png"));
        for (File f : jpgs(dir)) {
            assertTrue(f.getParentFile().getName().endsWith("明远合同"));
            assertArrayEquals(page, Files.readAllBytes(f.toPath()));
        }
        // The download list shows the same two pages.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.attachment_down)).getAdapter().getItemCount());

        // 上传自己的合同: 一张来自相册, 一张来自相机
        byte[] gallery = pickFromGallery(detail);
        byte[] camera = takePhoto(detail);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.attachment)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.submit));
        assertEquals("合同已提交，订单进入处理中", confirmDialog(detail));
        JsonObject order = order("o002");
        // Submitting with photos moves the order to state "8".
        assertEquals("8", order.get("fcusstate").getAsString());
        String[] pairs = order.get("fcontract").getAsString().split(",");
        // Two photos give four entries, an original and a thumbnail each; indexes 0 and 2 are the
        // originals and must match the bytes written exactly.
        assertEquals(4, pairs.length);
        assertArrayEquals(gallery, Base64.getDecoder().decode(file(pairs[0])));
        assertArrayEquals(camera, Base64.getDecoder().decode(file(pairs[2])));

        // 订单处理中列表里有它, 详情的"我的合同"打开上传的两张原图
        OperationDetailActivity next = open(OperationDetailActivity.class, tapOrder(OperationActivity.class, "o002"));
        click(next.findViewById(R.id.tv_upload));
        Intent viewer = nextStarted(next);
        assertEquals(ImageLoadActivity.class.getName(), viewer.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<Extras> shown = (ArrayList<Extras>) viewer.getSerializableExtra("paths");
        assertEquals(2, shown.size());
        // The viewer is given only the originals, in upload order.
        assertEquals(pairs[0], shown.get(0).getmPaths());
        assertEquals(pairs[2], shown.get(1).getmPaths());
    }

    @Test
    public void contractIsRefusedWithoutOwnUploadOrCompanyContract() throws Exception {
        loggedIn();
        PactConfirmDetailActivity detail = open(PactConfirmDetailActivity.class, tapOrder(PactConfirmActivity.class, "o002"));
        click(detail.findViewById(R.id.submit));
        // Without any upload of its own, submit is refused by a toast.
        assertEquals("请先上传合同", ShadowToast.getTextOfLatestToast());

        // 公司还没有合同: 下载与提交都被拒
        order("o002").addProperty("fxycontract", "");
        detail = open(PactConfirmDetailActivity.class, tapOrder(PactConfirmActivity.class, "o002"));
        click(detail.findViewById(R.id.tv_download));
        assertEquals("明远还未上传合同", ShadowToast.getTextOfLatestToast());
        // The own upload still works, but submit is refused, and the order's state and fcontract
        // stay as seeded.
        pickFromGallery(detail);
        ShadowToast.reset();
        click(detail.findViewById(R.id.submit));
        assertEquals("明远还未上传合同", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order("o002").get("fcusstate").getAsString());
        assertEquals("", order("o002").get("fcontract").getAsString());
    }

    /** Two photos deleted one after another in the preview: the contract keeps the third alone. */
    @Test
    public void deletingTwoOfThreeContractPhotosKeepsTheThird() throws Exception {
        loggedIn();
        PactConfirmDetailActivity detail = open(PactConfirmDetailActivity.class, tapOrder(PactConfirmActivity.class, "o002"));
        pickFromGallery(detail);
        takePhoto(detail);
        byte[] third = pickFromGallery(detail);
        // Index 1 (the camera shot) is deleted first, then index 0, leaving only the third photo's
        // single pair.
        deletePhoto(detail, 1);
        deletePhoto(detail, 0);
        click(detail.findViewById(R.id.submit));
        assertEquals("合同已提交，订单进入处理中", confirmDialog(detail));
        String[] pair = order("o002").get("fcontract").getAsString().split(",");
        assertEquals(2, pair.length);
        assertArrayEquals(third, Base64.getDecoder().decode(file(pair[0])));
    }

    // ---------------------------------------------------------------- 完工确认

    @Test
    public void passWithRatingsMovesOrderToCostConfirmUnderTheRightHeadings() throws Exception {
        loggedIn();
        WaitConfirmDetail_2Activity detail = open(WaitConfirmDetail_2Activity.class,
                tapOrder(WaitConfirmActivity.class, "o004"));
        // These two buttons are stored as the ratings "一般" and "不满意", and a pass moves the order
        // to state "4".
        click(detail.findViewById(R.id.jishu_yb));
        click(detail.findViewById(R.id.taidu_bmy));
        click(detail.findViewById(R.id.submit));
        assertEquals("确认成功，请等待客服提交费用", confirmDialog(detail));
        JsonObject order = order("o004");
        assertEquals("4", order.get("fcusstate").getAsString());
        assertEquals("一般", order.get("fskilljudge").getAsString());
        assertEquals("不满意", order.get("fattrjudge").getAsString());

        // The ratings are shown again on the cost screen under their own headings.
        CostConfirmDetailActivity cost = open(CostConfirmDetailActivity.class, tapOrder(CostConfirmActivity.class, "o004"));
        assertEquals("一般", text(cost, R.id.tv_jishu));
        assertEquals("不满意", text(cost, R.id.tv_taidu));
    }

    @Test
    public void failWithReasonMovesOrderBackToConfirmationAsNotPassed() throws Exception {
        loggedIn();
        WaitConfirmDetail_2Activity detail = open(WaitConfirmDetail_2Activity.class,
                tapOrder(WaitConfirmActivity.class, "o004"));
        click(detail.findViewById(R.id.jishu_my));
        click(detail.findViewById(R.id.taidu_yb));
        // Choosing "no" reveals the reason field; a fail sets state "3" and stores the reason next
        // to the ratings.
        click(detail.findViewById(R.id.no));
        EditText cause = (EditText) detail.findViewById(R.id.et_cause);
        assertEquals(View.VISIBLE, cause.getVisibility());
        cause.setText("导轨润滑仍不足");
        click(detail.findViewById(R.id.submit));
        assertEquals("已提交，客服会尽快与您联系", confirmDialog(detail));
        JsonObject order = order("o004");
        assertEquals("3", order.get("fcusstate").getAsString());
        assertEquals("导轨润滑仍不足", order.get("ffailreason").getAsString());
        assertEquals("满意", order.get("fskilljudge").getAsString());
        assertEquals("一般", order.get("fattrjudge").getAsString());

        // 同一列表里, 状态3的行打开确认详情1, 显示不通过说明
        Intent intent = tapOrder(WaitConfirmActivity.class, "o004");
        // The same list routes a state-3 row to WaitConfirmDetail_1Activity instead of the second
        // detail screen.
        assertEquals(WaitConfirmDetail_1Activity.class.getName(), intent.getComponent().getClassName());
        WaitConfirmDetail_1Activity next = open(WaitConfirmDetail_1Activity.class, intent);
        assertEquals("服务确认不通过", text(next, R.id.tv_state));
        assertEquals("导轨润滑仍不足", text(next, R.id.tv_cause));
    }

    @Test
    public void notPassedOrderIsConfirmedKeepingEarlierRatings() throws Exception {
        loggedIn();
        WaitConfirmDetail_1Activity detail = open(WaitConfirmDetail_1Activity.class,
                tapOrder(WaitConfirmActivity.class, "o005"));
        assertEquals("试机半天后再次报警，问题未彻底解决。", text(detail, R.id.tv_cause));
        // Confirming here keeps the ratings stored before, as the cost screen shows.
        click(detail.findViewById(R.id.submit));
        assertEquals("确认成功，请等待客服提交费用", confirmDialog(detail));
        assertEquals("4", order("o005").get("fcusstate").getAsString());

        CostConfirmDetailActivity cost = open(CostConfirmDetailActivity.class, tapOrder(CostConfirmActivity.class, "o005"));
        assertEquals("一般", text(cost, R.id.tv_jishu));
        assertEquals("满意", text(cost, R.id.tv_taidu));
    }

    // ---------------------------------------------------------------- 费用确认

    @Test
    public void submittedCostsAreConfirmedAndOrderTurnsUnpaid() throws Exception {
        loggedIn();
        CostConfirmDetailActivity detail = open(CostConfirmDetailActivity.class, tapOrder(CostConfirmActivity.class, "o006"));
        assertEquals("1200.00", text(detail, R.id.tv_weihu));
        assertEquals("860.00", text(detail, R.id.tv_peijian));
        // Confirming the costs moves the order to state "5", and it then appears in the unpaid
        // list with the same amounts.
        click(detail.findViewById(R.id.submit));
        assertEquals("费用已确认", confirmDialog(detail));
        assertEquals("5", order("o006").get("fcusstate").getAsString());

        PayingDetailActivity next = open(PayingDetailActivity.class, tapOrder(NotPayActivity.class, "o006"));
        assertEquals("未付款", text(next, R.id.tv_state));
        assertEquals("1200.00", text(next, R.id.tv_weihu));
        assertEquals("860.00", text(next, R.id.tv_peijian));
    }

    @Test
    public void costButtonStaysHiddenUntilCostsAreSubmitted() throws Exception {
        loggedIn();
        CostConfirmDetailActivity detail = open(CostConfirmDetailActivity.class, tapOrder(CostConfirmActivity.class, "o007"));
        // For this order the confirm button stays hidden, while the ratings are still shown.
        assertEquals(View.GONE, detail.findViewById(R.id.submit).getVisibility());
        assertEquals("满意", text(detail, R.id.tv_jishu));
        assertEquals("一般", text(detail, R.id.tv_taidu));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens a list screen, waits for the order's row and taps it; gives the intent it starts. */
    private static Intent tapOrder(Class<? extends Activity> listScreen, final String id) throws Exception {
        Activity screen = start(listScreen, new Intent());
        final ListView list = (ListView) screen.findViewById(R.id.mList);
        // The list loads asynchronously, so the test polls until the row exists before tapping it.
        waitFor(() -> row(list, id) >= 0);
        int position = row(list, id);
        list.performItemClick(null, position, position);
        Intent intent = nextStarted(screen);
        // The started intent must carry the order id as the "id" extra.
        assertEquals(id, intent.getStringExtra("id"));
        return intent;
    }

    private static int row(ListView list, String id) throws Exception {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items of different list screens share no type here, so getId is called by
            // reflection; a missing adapter or a missing row gives -1, which keeps the caller's
            // waitFor polling.
            if (id.equals(item.getClass().getMethod("getId").invoke(item))) {
                return i;
            }
        }
        return -1;
    }

    /** Starts a detail screen and waits until the order's details are shown. */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // Fails early if the tapped row would start a different screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        final T activity = start(cls, intent);
        // An empty date means the order's details have not loaded yet.
        waitFor(() -> !text(activity, R.id.tv_date).isEmpty());
        return activity;
    }

    /** Waits for the screen's result dialog, presses 确定 and gives its message. */
    private static String confirmDialog(Activity activity) throws Exception {
        // The dialog must be an AlertDialog, showing, and have a message view before its text can
        // be read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        return message;
    }

    /** Taps upload, picks 相册 and answers with an image the gallery gives; waits for the upload. */
    private static byte[] pickFromGallery(final PactConfirmDetailActivity detail) throws Exception {
        Intent request = chooseSource(detail, 0);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // nanoTime makes each picked file's name unique within the cache folder.
        File image = new File(detail.getCacheDir(), "signed_" + System.nanoTime() + ".jpg");
        byte[] data = writeJpeg(image);
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // This label, together with the button being enabled again, is how the screen shows that
        // an upload finished.
        waitFor(() -> "继续上传合同".equals(text(detail, R.id.tv_upload)) && detail.findViewById(R.id.tv_upload).isEnabled());
        return data;
    }

    /** Taps upload, picks 相机 and writes the photo where the camera was told to; waits for the upload. */
    private static byte[] takePhoto(final PactConfirmDetailActivity detail) throws Exception {
        // The file count before the shot lets the wait below expect exactly two new files, the
        // original and the thumbnail.
        final int uploads = uploads();
        mediaScanner();
        Intent request = chooseSource(detail, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] data = writeJpeg(new File(output.getPath()));
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> uploads() == uploads + 2 && detail.findViewById(R.id.tv_upload).isEnabled());
        return data;
    }

    /** Opens a photo of the upload in the preview, deletes it there and hands the result back. */
    private static void deletePhoto(PactConfirmDetailActivity detail, int i) throws Exception {
        RecyclerView photos = (RecyclerView) detail.findViewById(R.id.attachment);
        int count = photos.getAdapter().getItemCount();
        // A RecyclerView creates view holders only after layout, so it is measured at an exact
        // width of 480 with unbounded height and then laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        photos.layout(0, 0, photos.getMeasuredWidth(), photos.getMeasuredHeight());
        click(photos.findViewHolderForAdapterPosition(i).itemView);
        Intent intent = nextStarted(detail);
        final ImageSearchActivity preview = start(ImageSearchActivity.class, intent);
        click(preview.findViewById(R.id.del));
        waitFor(preview::isFinishing);
        shadowOf(detail).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(count - 1, photos.getAdapter().getItemCount());
    }

    private static Intent chooseSource(PactConfirmDetailActivity detail, int which) {
        click(detail.findViewById(R.id.tv_upload));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, which, which);
        // The request that was started for a result is returned so that receiveResult can answer
        // that exact request.
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }

    private static byte[] writeJpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        // A 16x16 image with one red pixel; the bytes are read back from the file that was
        // written, so a later comparison checks the upload against exactly what ImageIO wrote.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0xff0000);
        ImageIO.write(image, "jpg", file);
        return Files.readAllBytes(file.toPath());
    }

    private static int uploads() {
        // Counts every key in the server's files object, not only this account's uploads.
        return server.state().getAsJsonObject("files").size();
    }

    private static String file(String path) {
        // Gives the stored Base64 text of the file at this path.
        return server.state().getAsJsonObject("files").get(path).getAsString();
    }

    private static JsonObject order(String id) {
        for (JsonElement e : state("orders")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // A missing order fails the test with its id in the message.
        throw new AssertionError("no order " + id);
    }

    private static List<File> jpgs(File dir) {
        List<File> out = new ArrayList<>();
        File[] children = dir.listFiles();
        // listFiles gives null for a folder that does not exist yet, which yields an empty list,
        // so waitFor can poll before the download creates the folder.
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i].isDirectory()) {
                out.addAll(jpgs(children[i]));
            } else if (children[i].getName().endsWith(".jpg")) {
                out.add(children[i]);
            }
        }
        return out;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        // Children are deleted before their folder, since a non-empty folder cannot be deleted; a
        // missing path is simply skipped.
        for (int i = 0; children != null && i < children.length; i++) {
            deleteTree(children[i]);
        }
        file.delete();
    }
}
