/*
 * Tests the photo picker through AirHost on a media store that setUp fills with five scanned
 * files; the grid assertions expect three of them in the all-images view. The tests cover checking
 * cells and sending the checked paths as a JSON array, switching folders from the popup list,
 * checking through the preview screen, the limit of thirty checks, and a denied permission. picker
 * is a field so that tearDown can unregister whichever picker a test created.
 */
package cn.galmelio.psane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import airhost.AirHost;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AirHost host;
    private Activity picker;
    private File jpeg;
    private File png;

    @Before
    public void setUp() throws Exception {
        host = new AirHost();
        // Scanned oldest first: two PNGs and a GIF in Pictures, an empty file, then a JPEG in DCIM.
        image("Pictures/b.png");
        image("Pictures/c.gif");
        png = image("Pictures/d.png");
        // A zero-byte file, scanned like the others; DCIM's grid count below leaves it out.
        File empty = new File(folder.newFolder("DCIM"), "e.jpg");
        empty.createNewFile();
        host.call("updatemedia", empty.getPath());
        jpeg = image("DCIM/a.jpg");
    }

    @After
    public void tearDown() {
        // EventBus outlives the test: a picker left registered would answer the next test's events.
        if (EventBus.getDefault().isRegistered(picker)) {
            EventBus.getDefault().unregister(picker);
        }
    }

    private File image(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        // The last three letters of the name choose the ImageIO format, so names must end in png,
        // gif or jpg.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), name.substring(name.length() - 3), file);
        host.call("updatemedia", file.getPath());
        return file;
    }

    private static View cell(Activity picker, int position) {
        GridView grid = picker.findViewById(R.id.gridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the ImageView's drawable came from, so a check mark can be compared
     * with def_qq or sel.
     */
    private static int drawn(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void photoselectSendsTheCheckedPathsAndCloses() throws Exception {
        picker = host.call("photoselect");
        // Three images show in the default all-images folder, whose title is the first folder
        // name.
        assertEquals(3, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals("相机胶卷", text(picker, R.id.txt_folder));
        // Cell 0 is the newest image, a.jpg; its check mark starts as def_qq and becomes sel when
        // tapped.
        View newest = cell(picker, 0).findViewById(R.id.img_sel);
        assertEquals(R.drawable.def_qq, drawn(newest));
        newest.performClick();
        assertEquals(R.drawable.sel, drawn(newest));
        cell(picker, 1).findViewById(R.id.img_sel).performClick();
        // The done button shows the checked count over the limit of 30.
        assertEquals("完成(2/30)", text(picker, R.id.txt_num));
        picker.findViewById(R.id.txt_num).performClick();

        String status = host.statusEvents.get(0);
        assertTrue(status.startsWith("status photoselect "));
        // The paths arrive in tap order, which here is also grid order.
        JSONArray paths = new JSONArray(status.substring("status photoselect ".length()));
        assertEquals(jpeg.getPath(), paths.getString(0));
        assertEquals(png.getPath(), paths.getString(1));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theFolderListShowsTheChosenFoldersImages() {
        picker = host.call("photoselect");
        picker.findViewById(R.id.txt_folder).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listview_folder);
        ListAdapter folders = list.getAdapter();
        // The all-images entry comes first, then Pictures and DCIM; view_z marks the current
        // folder, at first the all-images entry.
        String[] names = {"相机胶卷", "Pictures", "DCIM"};
        for (int i = 0; i < names.length; i++) {
            View row = folders.getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.view_z).getVisibility());
        }
        // Choosing DCIM retitles the picker, shows its one non-empty image, moves the mark to row
        // 2 and closes the popup.
        list.performItemClick(folders.getView(2, null, list), 2, 0);
        assertEquals("DCIM", text(picker, R.id.txt_folder));
        assertEquals(1, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, folders.getView(2, null, list).findViewById(R.id.view_z).getVisibility());
        assertFalse(popup.isShowing());
    }

    @Test
    public void previewChecksThroughThePickerAndCompletesIt() throws Exception {
        picker = host.call("photoselect");
        // Tapping cell 1's image starts the preview for a result; host.open runs that intent,
        // which opens on the second of three images.
        cell(picker, 1).findViewById(R.id.img_pic).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity preview = host.open(intent);
        assertEquals("2/3", text(preview, R.id.txt_back));
        View check = preview.findViewById(R.id.img_sel);
        // Each check in the preview shows up at once in the picker's done button, which drops its
        // count when nothing is checked.
        check.performClick();
        assertEquals("完成(1/30)", text(picker, R.id.txt_num));
        check.performClick();
        assertEquals("完成", text(picker, R.id.txt_num));
        check.performClick();
        assertEquals(R.drawable.sel, drawn(check));
        ((ViewPager) preview.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Paging to the third image updates the counter and shows that image's own unchecked mark.
        assertEquals("3/3", text(preview, R.id.txt_back));
        assertEquals(R.drawable.def_qq, drawn(check));
        // Back finishes the preview; handing RESULT_OK to the picker then shows cell 1 as checked
        // in the grid.
        preview.findViewById(R.id.txt_back).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(picker).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(R.drawable.sel, drawn(cell(picker, 1).findViewById(R.id.img_sel)));

        // A second preview opened from the same intent can end the whole pick: its done button
        // sends the one checked path and closes the picker too.
        host.open(intent).findViewById(R.id.txt_num).performClick();
        assertEquals("status photoselect " + new JSONArray().put(png.getPath()), host.statusEvents.get(0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void atMostThirtyPhotosAreCheckedInTheGridAndInThePreview() throws Exception {
        // 28 more PNGs bring the grid to 31 images, one past the limit.
        for (int i = 0; i < 28; i++) {
            image("Camera/" + i + ".png");
        }
        picker = host.call("photoselect");
        // The 31st tap is refused with a toast, leaving 30 checked and cell 30 unchecked.
        for (int i = 0; i < 31; i++) {
            cell(picker, i).findViewById(R.id.img_sel).performClick();
        }
        assertEquals("一次最多选择30张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(30/30)", text(picker, R.id.txt_num));
        assertEquals(R.drawable.def_qq, drawn(cell(picker, 30).findViewById(R.id.img_sel)));

        // The same limit holds in a preview opened on the unchecked cell 30; the toast is reset so
        // the assertion sees a fresh one.
        cell(picker, 30).findViewById(R.id.img_pic).performClick();
        Activity preview = host.open(shadowOf(picker).getNextStartedActivityForResult().intent);
        ShadowToast.reset();
        preview.findViewById(R.id.img_sel).performClick();
        assertEquals("一次最多选择30张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(30/30)", text(picker, R.id.txt_num));
    }

    @Test
    public void aDeniedPermissionLoadsNothing() {
        // Built directly rather than through AirHost.open, so no permission is granted and
        // onCreate requests it with code 0.
        picker = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        assertEquals(0, shadowOf(picker).getLastRequestedPermission().requestCode);
        picker.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Lets any background load and posted work finish before the toast and the empty grid are
        // checked.
        AirHost.idle();
        assertEquals("获取读写权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
