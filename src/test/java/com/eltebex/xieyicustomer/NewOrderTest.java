/*
 * Drives the three service forms (repair, upgrade, maintenance) end to end under Robolectric
 * against the in-process server that AppTest provides. Each test fills a form, answers the region
 * and address pickers through receiveResult, adds photos from the gallery or camera, deletes some
 * in the ImageSearchActivity preview, submits, and then inspects the server's orders and files.
 * addPhoto returns the server keys of a photo's two uploaded files, deletePhoto hands the
 * preview's result back to the form, and submit confirms the success dialog and returns the newest
 * order. The seeded server holds 11 orders, so a created order is the 12th, and every refusal must
 * leave the count at 11.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltebex.city.MyCarAddMapAddrActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** Repair, upgrade and maintenance forms (服务 tab) and their photo preview and delete. */
public class NewOrderTest extends AppTest {

    // 1x1 PNG: what the gallery or camera hands back
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * submit polls until the latest showing dialog carries exactly this text, so a different
     * success message from the server makes submit wait in vain.
     */
    private static final String CREATED = "订单提交成功，请等待客服受理";

    /**
     * mediaScanner from AppTest runs before every test, so each test starts with it in place
     * before any photo is taken.
     */
    @Before
    public void cameraScanner() {
        mediaScanner();
    }

    /** Opens a form the way the user does: MainActivity, 服务 tab, one of its three entries. */
    private static <T extends Activity> T openForm(int entry, Class<T> cls) {
        // Logging in first gives the form a customer id; the entry's click must start exactly the
        // expected class, and that same intent is then used to start it so any extras MainActivity
        // put in reach the form.
        loggedIn();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_service));
        click(main.findViewById(entry));
        Intent intent = nextStarted(main);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /**
     * Sets the text directly, so no key events or focus changes take place.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The region picker's answer (province/city extras). */
    private static void pickRegion(Activity form, int row) {
        // The row differs per form (tr_area on the repair form, tv_area on the others).
        // receiveResult answers the very request the form made, so its onActivityResult sees a
        // matching request; the form then shows "江苏省-苏州市", as the repair test checks.
        click(form.findViewById(row));
        Intent intent = nextStarted(form);
        assertEquals(ChooseCitiesActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK,
                new Intent().putExtra("province", "江苏省").putExtra("city", "苏州市"));
    }

    /** The address search's answer (address/logi/lati extras). */
    private static void pickAddress(Activity form) {
        // Longitude and latitude go back as strings; the order later stores them unchanged as flng
        // and flat.
        click(form.findViewById(R.id.tr_ads));
        Intent intent = nextStarted(form);
        assertEquals(MyCarAddMapAddrActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("address", "苏州工业园区星湖街328号")
                .putExtra("logi", "120.7145").putExtra("lati", "31.3159"));
    }

    /**
     * Collects the keys of the server's files object that lie under this account's upload folder,
     * dropping any key that contains "/o0". The keys keep the JsonObject's insertion order, which
     * the tests rely on when they compare this list with a photo's "original,thumbnail" pair.
     */
    private static List<String> uploadedFiles() {
        List<String> out = new ArrayList<>();
        for (String key : server.state().getAsJsonObject("files").keySet()) {
            if (key.startsWith("/upload/13800000000/") && !key.contains("/o0")) {
                out.add(key);
            }
        }
        return out;
    }

    /**
     * Adds a photo through 上传附件: source 0 相册 (the gallery answers with a file Uri), 1 相机 (the
     * camera writes the file the form asked for). Waits for the upload; returns its "original,thumbnail".
     */
    private static String addPhoto(final Activity form, int source) throws Exception {
        // The snapshot taken before the upload lets the new keys be found by difference once the
        // upload is done.
        List<String> before = uploadedFiles();
        click(form.findViewById(R.id.upLoad));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        // The chooser lists gallery first and camera second, so source doubles as the list
        // position that is clicked.
        assertEquals(Arrays.asList("相册", "相机"), Arrays.asList(items.getAdapter().getItem(0), items.getAdapter().getItem(1)));
        items.performItemClick(null, source, source);
        // Idling the main looper runs the work the item click posted, so the picker or camera
        // intent has been started before nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted(form);
        if (source == 0) {
            assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
            // Naming the file after the number of keys already uploaded keeps each gallery pick
            // distinct: with one photo (two keys) already uploaded, the name is pick2.png.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick" + before.size() + ".png");
            write(file);
            shadowOf(form).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } else {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
            // The form chose where the camera must write and passed it as EXTRA_OUTPUT; the test
            // writes the PNG there and answers with null data, so the form has to read the file
            // from the path it chose.
            Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            write(new File(out.getPath()));
            shadowOf(form).receiveResult(intent, Activity.RESULT_OK, null);
        }
        // The form's submit button being enabled again is how the test tells that the upload has
        // finished.
        waitFor(() -> form.findViewById(R.id.submit).isEnabled());
        // 缩略图
        GridView grid = (GridView) form.findViewById(R.id.attachment);
        // The last grid cell belongs to the photo just added and must show a decoded bitmap
        // thumbnail.
        assertNotNull(bitmap(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid), R.id.iv_photo));
        List<String> added = uploadedFiles();
        added.removeAll(before);
        // Exactly two new keys are expected, original then thumbnail in the server's insertion
        // order; the joined "a,b" has the same shape as the order's faccessory.
        return added.get(0) + "," + added.get(1);
    }

    /**
     * Fails the test with a cast or null error when the ImageView holds no BitmapDrawable.
     */
    private static Bitmap bitmap(View view, int id) {
        return ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap();
    }

    private static void write(File file) throws IOException {
        // The camera's output folder may not exist yet, so it is created before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
    }

    /** Taps thumbnail i, deletes it in the preview and hands the preview's result back to the form. */
    private static void deletePhoto(Activity form, int i) throws Exception {
        GridView grid = (GridView) form.findViewById(R.id.attachment);
        // The count is taken before the tap, both for the page label and for the final check that
        // exactly one cell was removed.
        int count = grid.getAdapter().getCount();
        grid.performItemClick(null, i, i);
        Intent intent = nextStarted(form);
        final ImageSearchActivity preview = start(ImageSearchActivity.class, intent);
        // The page label is 1-based: tapping the first of two thumbnails must show "1/2".
        assertEquals((i + 1) + "/" + count, text(preview, R.id.tv_page));
        ViewGroup pager = (ViewGroup) preview.findViewById(R.id.mPager);
        // Only the pages the pager currently holds as children are checked, and each must display
        // a bitmap.
        for (int page = 0; page < pager.getChildCount(); page++) { // the pages the pager keeps
            assertNotNull(bitmap(pager.getChildAt(page), R.id.iv_img));
        }
        click(preview.findViewById(R.id.del));
        waitFor(preview::isFinishing);
        // Forwarding the preview's result code and intent to the form is what makes the form drop
        // the thumbnail; without it the grid count would stay unchanged.
        shadowOf(form).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(count - 1, grid.getAdapter().getCount());
    }

    /** Picks an entry of a drop-down (brand, machine, system); returns what the list offered. */
    private static List<String> choose(Activity form, int id, String name) throws Exception {
        // The popup shown before the click is remembered so the wait below ends only when a new
        // popup appears, not when an earlier drop-down's popup is read.
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(form.findViewById(id));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        // The entry is clicked at the position where name was offered; the form must then show
        // that name in the field that was clicked.
        list.performItemClick(null, names.indexOf(name), 0);
        assertEquals(name, text(form, id));
        return names;
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing or it has no message view, so the waitFor in
        // submit can poll before the dialog exists.
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** 提交, the server's answer in a dialog whose 确定 closes the form; returns the new order. */
    private static JsonObject submit(Activity form) throws Exception {
        click(form.findViewById(R.id.submit));
        waitFor(() -> CREATED.equals(dialogMessage()));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Pressing the positive button must finish the form, and the new order is the 12th, at
        // index 11, after the 11 seeded ones.
        assertTrue(form.isFinishing());
        JsonArray orders = state("orders");
        assertEquals(12, orders.size());
        return orders.get(11).getAsJsonObject();
    }

    /**
     * Takes key/value pairs and uses the key as the assertion message: ("fordertype", "0") checks
     * that the order's fordertype equals "0".
     */
    private static void assertOrder(JsonObject order, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            assertEquals(keyValues[i], keyValues[i + 1], order.get(keyValues[i]).getAsString());
        }
    }

    /** Submits and expects the form to refuse with the message (no order is made). */
    private static void refused(Activity form, String message) {
        // The toast is reset so a stale toast cannot pass the check. It is read right after the
        // click with no wait, so these refusals come from the form's own checks and must not
        // create an order.
        ShadowToast.reset();
        click(form.findViewById(R.id.submit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(11, state("orders").size());
    }

    // ---------------------------------------------------------------- the three forms

    @Test
    public void repairFormCreatesAnOrder() throws Exception {
        RepairActivity form = openForm(R.id.mFix, RepairActivity.class);
        assertEquals("机床维修", text(form, R.id.tv_title));
        // The machine type must be picked first; the brand list then offers only that type's
        // brands.
        click(form.findViewById(R.id.rb_jinQie));
        assertEquals(Arrays.asList("马扎克(MAZAK)", "大隈(OKUMA)", "沈阳机床"), choose(form, R.id.tv_brand, "大隈(OKUMA)"));
        assertEquals(Arrays.asList("MB-46VAE 立式加工中心", "LB3000 EX II 数控车床"),
                choose(form, R.id.tv_JiXing, "LB3000 EX II 数控车床"));
        // Only the number of system entries is checked here, not their names.
        assertEquals(5, choose(form, R.id.tv_system, "FANUC 0i-MF").size());
        type(form, R.id.et_model, "LB3000EX-II/1000");
        type(form, R.id.et_describe, "主轴异响，X轴回零报警");
        type(form, R.id.et_contacts, "张伟");
        type(form, R.id.et_tel, "13800000000");
        pickRegion(form, R.id.tr_area);
        assertEquals("江苏省-苏州市", text(form, R.id.tv_area));
        pickAddress(form);
        // One gallery photo and one camera photo, then the first is deleted, so faccessory must
        // hold only the second photo's pair.
        addPhoto(form, 0);
        String second = addPhoto(form, 1);
        deletePhoto(form, 0);
        JsonObject order = submit(form);
        assertOrder(order, "fcusid", "c001", "fordertype", "0", "fcusstate", "0", "fmachtypeid", "0",
                "fbrandid", "大隈(OKUMA)", "fmachineid", "LB3000 EX II 数控车床", "fsysid", "FANUC 0i-MF",
                "fmodel", "LB3000EX-II/1000", "fdescribe", "主轴异响，X轴回零报警", "fcontacts", "张伟",
                "ftel", "13800000000", "farea", "江苏省-苏州市", "faddress", "苏州工业园区星湖街328号",
                "flng", "120.7145", "flat", "31.3159", "faccessory", second);
        // 删掉的那张已从服务器上删除
        assertEquals(Arrays.asList(second.split(",")), uploadedFiles());
    }

    @Test
    public void upgradeFormCreatesAnOrder() throws Exception {
        // The upgrade form has no machine fields, so the order below carries empty fbrandid and
        // fmachtypeid, and fordertype is "1".
        UpdateActivity form = openForm(R.id.mUpdate, UpdateActivity.class);
        assertEquals("升级改造", text(form, R.id.tv_title));
        type(form, R.id.et_updateInfo, "加装第四轴，系统升级");
        type(form, R.id.et_contacts, "王工");
        // A landline number with an area code is accepted as a phone number here.
        type(form, R.id.et_tel, "0512-66668888");
        pickRegion(form, R.id.tv_area);
        pickAddress(form);
        // Camera first, gallery second; deleting index 1 removes the gallery photo and keeps the
        // first.
        String first = addPhoto(form, 1);
        addPhoto(form, 0);
        deletePhoto(form, 1);
        JsonObject order = submit(form);
        assertOrder(order, "fcusid", "c001", "fordertype", "1", "fcusstate", "0", "fdescribe", "加装第四轴，系统升级",
                "fcontacts", "王工", "ftel", "0512-66668888", "farea", "江苏省-苏州市",
                "faddress", "苏州工业园区星湖街328号", "flng", "120.7145", "flat", "31.3159", "faccessory", first,
                "fbrandid", "", "fmachtypeid", "");
        assertEquals(Arrays.asList(first.split(",")), uploadedFiles());
    }

    @Test
    public void maintenanceFormCreatesAnOrder() throws Exception {
        // Maintenance orders carry fordertype "2"; two gallery picks get distinct files through
        // the pick file naming in addPhoto.
        MainTainAcitivity form = openForm(R.id.mMainTain, MainTainAcitivity.class);
        assertEquals("点检保养", text(form, R.id.tv_title));
        type(form, R.id.et_maintainInfo, "年度点检，导轨润滑");
        type(form, R.id.et_contacts, "张伟");
        type(form, R.id.et_tel, "13800000000");
        pickRegion(form, R.id.tv_area);
        pickAddress(form);
        addPhoto(form, 0);
        String second = addPhoto(form, 0);
        deletePhoto(form, 0);
        JsonObject order = submit(form);
        assertOrder(order, "fcusid", "c001", "fordertype", "2", "fcusstate", "0", "fdescribe", "年度点检，导轨润滑",
                "fcontacts", "张伟", "ftel", "13800000000", "farea", "江苏省-苏州市",
                "faddress", "苏州工业园区星湖街328号", "flng", "120.7145", "flat", "31.3159", "faccessory", second);
        assertEquals(Arrays.asList(second.split(",")), uploadedFiles());
    }

    // ---------------------------------------------------------------- rules and error paths

    /** Two photos deleted one after another: the preview still opens, the order keeps the third alone. */
    @Test
    public void deletingTwoOfThreePhotosKeepsTheThird() throws Exception {
        loggedIn();
        // Starting the form directly skips the main screen, since only the photo handling is under
        // test here.
        UpdateActivity form = start(UpdateActivity.class, new Intent());
        type(form, R.id.et_updateInfo, "数控系统改造");
        type(form, R.id.et_contacts, "王工");
        type(form, R.id.et_tel, "13800000000");
        pickRegion(form, R.id.tv_area);
        pickAddress(form);
        addPhoto(form, 0);
        addPhoto(form, 0);
        String third = addPhoto(form, 0);
        deletePhoto(form, 0);
        // After the first deletion the former second photo has moved to index 0, so index 0 is
        // deleted twice to remove two different photos.
        deletePhoto(form, 0);
        assertOrder(submit(form), "faccessory", third);
        assertEquals(Arrays.asList(third.split(",")), uploadedFiles());
    }

    /** 删除 tapped again before its answer: the other photo keeps both its files. */
    @Test
    public void deleteTappedTwiceKeepsTheOtherPhoto() throws Exception {
        loggedIn();
        UpdateActivity form = start(UpdateActivity.class, new Intent());
        addPhoto(form, 0);
        String second = addPhoto(form, 0);
        ((GridView) form.findViewById(R.id.attachment)).performItemClick(null, 0, 0);
        ImageSearchActivity preview = start(ImageSearchActivity.class, nextStarted(form));
        // performClick is called twice in a row, before the first delete has been answered.
        preview.findViewById(R.id.del).performClick();
        preview.findViewById(R.id.del).performClick();
        // The wait ends once the preview has logged two entries under its tag, one per tap; only
        // photo 0's files may then be missing from the server.
        waitFor(() -> ShadowLog.getLogsForTag("ImageSearchActivity").size() == 2);
        assertEquals(Arrays.asList(second.split(",")), uploadedFiles());
    }

    /** A photo over 10 MB is refused and not listed; each camera shot keeps its own file. */
    @Test
    public void bigPhotoIsNotListedAndEachShotKeepsItsFile() throws Exception {
        loggedIn();
        // The same rule is checked on all three forms in turn, each with a fresh activity.
        for (Class<? extends Activity> cls : Arrays.asList(RepairActivity.class, UpdateActivity.class, MainTainAcitivity.class)) {
            Activity form = start(cls, new Intent());
            File big = new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.png");
            write(big);
            try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
                // The file is padded to 10 MiB plus one byte (10485761 bytes), just over the limit
                // the toast names.
                f.setLength(10 * 1024 * 1024 + 1);
            }
            click(form.findViewById(R.id.upLoad));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
            assertEquals("最多只能上传10M的图片，您的图片太大", ShadowToast.getTextOfLatestToast());
            addPhoto(form, 1);
            addPhoto(form, 1);
            GridView grid = (GridView) form.findViewById(R.id.attachment);
            // Two cells after two camera shots: the oversized picture was never listed.
            assertEquals(2, grid.getAdapter().getCount());
            grid.performItemClick(null, 0, 0);
            // The preview's "paths" extra must hold two different files, so the second shot did
            // not overwrite the file the first one wrote.
            List<String> paths = nextStarted(form).getStringArrayListExtra("paths");
            assertNotEquals(paths.get(0), paths.get(1));
        }
    }

    /** Each check in the order the form makes it: one more field filled each time. */
    @Test
    public void repairFormRefusesMissingFieldsAndBadPhone() throws Exception {
        loggedIn();
        // Each refusal is followed by filling the field it complained about, so the test fixes the
        // order of the form's checks: type, model, contact, address, description, machine, system,
        // phone format, region.
        RepairActivity form = start(RepairActivity.class, new Intent());
        refused(form, "机床信息不完整"); // 类型
        click(form.findViewById(R.id.rb_jinQie));
        refused(form, "机床信息不完整"); // 型号
        type(form, R.id.et_model, "VMC850E");
        refused(form, "联系信息不完整"); // 联系人、电话
        type(form, R.id.et_contacts, "张伟");
        // A seven-digit phone passes the completeness check and is refused only later, by the
        // format check.
        type(form, R.id.et_tel, "1380000");
        refused(form, "联系信息不完整"); // 地址
        pickAddress(form);
        refused(form, "联系信息不完整"); // 故障描述
        type(form, R.id.et_describe, "换刀卡死");
        // With every text field filled, the drop-downs are checked next: the machine first, then
        // the system.
        refused(form, "请选择机床机型");
        choose(form, R.id.tv_brand, "沈阳机床");
        choose(form, R.id.tv_JiXing, "VMC850E 立式加工中心");
        refused(form, "请选择机床系统");
        choose(form, R.id.tv_system, "SIEMENS 828D");
        refused(form, "电话格式不正确");
        type(form, R.id.et_tel, "13800000000");
        refused(form, "请选择地区");
    }

    /** The drop-downs follow the type and brand; a forging machine needs no system. */
    @Test
    public void dropDownsFollowTypeAndBrand() throws Exception {
        loggedIn();
        RepairActivity form = start(RepairActivity.class, new Intent());
        ShadowToast.reset();
        // The brand list refuses to open before a type is chosen, and the machine list refuses
        // before a brand is chosen.
        click(form.findViewById(R.id.tv_brand));
        assertEquals("请先选择类型", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_JiXing));
        assertEquals("请先选择机床品牌", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.rb_jinQie));
        choose(form, R.id.tv_brand, "马扎克(MAZAK)");
        // 换类型后品牌要重选, 列表只有该类型的品牌
        click(form.findViewById(R.id.rb_duanYa));
        // Switching the type clears the chosen brand back to its prompt text.
        assertEquals("请选择机床品牌", text(form, R.id.tv_brand));
        assertEquals(Arrays.asList("会田(AIDA)", "小松(KOMATSU)", "扬力"), choose(form, R.id.tv_brand, "扬力"));
        assertEquals(Arrays.asList("JH21-160 开式固定台压力机", "JH25-110 高性能压力机"),
                choose(form, R.id.tv_JiXing, "JH25-110 高性能压力机"));
        type(form, R.id.et_model, "JH25-110");
        type(form, R.id.et_describe, "离合器打滑");
        type(form, R.id.et_contacts, "张伟");
        type(form, R.id.et_tel, "13800000000");
        pickRegion(form, R.id.tr_area);
        pickAddress(form);
        // The second type yields fmachtypeid "1" and needs no system, so fsysid is empty; with no
        // photos added, faccessory is empty too.
        assertOrder(submit(form), "fmachtypeid", "1", "fbrandid", "扬力", "fmachineid", "JH25-110 高性能压力机",
                "fsysid", "", "faccessory", "");
    }

    /** A new brand or machine type asks for the model again: no model of another brand is sent. */
    @Test
    public void changingBrandOrTypeAsksForTheModelAgain() throws Exception {
        loggedIn();
        RepairActivity form = start(RepairActivity.class, new Intent());
        click(form.findViewById(R.id.rb_jinQie));
        choose(form, R.id.tv_brand, "大隈(OKUMA)");
        choose(form, R.id.tv_JiXing, "LB3000 EX II 数控车床");
        // Choosing another brand clears the chosen machine, whose field shows its prompt again.
        choose(form, R.id.tv_brand, "沈阳机床");
        assertEquals("请选择机床机型", text(form, R.id.tv_JiXing));
        choose(form, R.id.tv_JiXing, "VMC850E 立式加工中心");
        // Switching the type after a machine was chosen clears it as well, so the submit below is
        // refused for the machine.
        click(form.findViewById(R.id.rb_duanYa));
        type(form, R.id.et_model, "VMC850E");
        type(form, R.id.et_describe, "换刀卡死");
        type(form, R.id.et_contacts, "张伟");
        type(form, R.id.et_tel, "13800000000");
        pickRegion(form, R.id.tr_area);
        pickAddress(form);
        refused(form, "请选择机床机型");
    }

    /** Upgrade and maintenance: their checks in order, then the server's refusal shown as a Toast. */
    @Test
    public void upgradeAndMaintenanceFormsRefuseMissingFieldsAndBadPhone() throws Exception {
        // The same sequence runs on both forms, which differ in their info field, their
        // missing-info message and their phone-format message.
        check(start(UpdateActivity.class, new Intent()), R.id.et_updateInfo, "改造信息不完整", "电话格式不正确");
        check(start(MainTainAcitivity.class, new Intent()), R.id.et_maintainInfo, "保养信息不完整", "手机号格式不正确");
    }

    private static void check(Activity form, int info, String noInfo, String badPhone) throws Exception {
        refused(form, noInfo);
        type(form, info, "需求");
        refused(form, "联系信息不完整"); // 联系人、电话
        type(form, R.id.et_contacts, "王工");
        // A short landline number passes the completeness check but fails the format check once
        // the address is set.
        type(form, R.id.et_tel, "0512-666");
        refused(form, "联系信息不完整"); // 地址
        pickAddress(form);
        refused(form, badPhone);
        type(form, R.id.et_tel, "0512-66668888");
        refused(form, "请选择地区");
        pickRegion(form, R.id.tv_area);
        // 未登录(fcusid 为空): 服务器拒绝, 表单留着可再提交
        ShadowToast.reset();
        click(form.findViewById(R.id.submit));
        // waitForToast is used because this refusal comes from the server's answer, which arrives
        // later, unlike the form's own checks in refused.
        waitForToast("请先登录");
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        assertFalse(form.isFinishing());
        assertEquals(11, state("orders").size());
    }
}
