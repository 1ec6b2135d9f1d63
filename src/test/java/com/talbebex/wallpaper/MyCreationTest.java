/*
 * Checks the saved-images screen in two places, MyCreationFragment inside MainActivity and the
 * standalone ActMyCreation, using files the test writes into an "HD Wallpaper" folder on external
 * storage. Each file gets a chosen size and modification time. The expected lists show that only
 * image files above a minimum size are listed, newest first. The fragment test then drives one
 * grid cell's share, set-as, preview and delete buttons, checking the intents started and that
 * deletion waits for confirmation.
 */
package com.talbebex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import app.wallpaper.ui2.MyCreationFragment;

import com.talbebex.wallpaper.activity.ActMyCreation;
import com.talbebex.wallpaper.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    File folder;

    @Before
    public void folder() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.forgetFileProviderRoots();
        // The folder is only named here. save() creates it on demand, and the empty-view test
        // never calls save(), so it runs with no saved files at all.
        folder = new File(Environment.getExternalStorageDirectory(), "HD Wallpaper");
    }

    /**
     * Writes size zero bytes under name, sets the modification time in milliseconds, and returns
     * the path so the result can be compared with the app's path lists through List.equals.
     */
    String save(String name, int size, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
        return file.getPath();
    }

    /**
     * Switches to the downloads tab and idles the looper so the fragment is committed before it is
     * fetched from the container.
     */
    MyCreationFragment openSaved(MainActivity main) {
        main.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MyCreationFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_contanier);
    }

    @Test
    public void listsSavedImagesNewestFirstAndDeletesAfterYes() throws Exception {
        String older = save("older.jpg", 2048, 1_000_000L);
        String newer = save("newer.png", 2048, 2_000_000L);
        // small.jpg (100 bytes) and notes.txt are the newest files, yet neither is expected in the
        // list. One falls below the size minimum that 2048 bytes passes, and the other is not an
        // image.
        save("small.jpg", 100, 3_000_000L);
        save("notes.txt", 2048, 3_000_000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCreationFragment fragment = openSaved(main);
        // imagePaths is static, so it is read off the class. newer (2,000,000 ms) comes before
        // older (1,000,000 ms).
        assertEquals(List.of(newer, older), MyCreationFragment.imagePaths);
        assertEquals(View.VISIBLE, fragment.gridView.getVisibility());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // The cell is built directly from the adapter instead of being found in the laid-out grid,
        // so its buttons can be clicked without a layout pass.
        View cell = fragment.adapter.getView(0, null, fragment.gridView);
        cell.findViewById(R.id.ic_share).performClick();
        // The started activity carries the real intent in EXTRA_INTENT, as a chooser does. The
        // shared stream must be a content URI, not a file path.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        cell.findViewById(R.id.ic_set).performClick();
        Intent setAs = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Tapping the thumbnail opens a preview dialog that contains an iv_image view.
        cell.findViewById(R.id.img_Icon).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_image) != null);

        cell.findViewById(R.id.ic_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Answering no leaves the file on disk. The same button is then pressed again and answered
        // yes.
        confirm.findViewById(R.id.delete_no).performClick();
        assertTrue(new File(newer).exists());
        cell.findViewById(R.id.ic_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        assertFalse(new File(newer).exists());
        // After the yes, the adapter's own paths list drops the deleted entry, leaving only older.
        assertEquals(List.of(older), fragment.adapter.paths);
    }

    @Test
    public void showsEmptyViewWithoutSavedImages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCreationFragment fragment = openSaved(main);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.GONE, fragment.gridView.getVisibility());
    }

    @Test
    public void creationScreenListsImagesAndGoesBack() throws Exception {
        // Only kept.jpeg (4096 bytes) is expected. tiny.png (10 bytes) is too small, so both the
        // static myCreations list and the grid adapter hold one entry.
        String image = save("kept.jpeg", 4096, 1_000_000L);
        save("tiny.png", 10, 1_000_000L);
        ActMyCreation activity = Robolectric.buildActivity(ActMyCreation.class).setup().get();
        assertEquals(List.of(image), ActMyCreation.myCreations);
        assertEquals(1, ((GridView) activity.findViewById(R.id.lv_my_creation)).getAdapter().getCount());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
