/*
 * Robolectric tests of the media list screen, which lists files of one kind found in external
 * storage. setUp seeds storage with files of several extensions. open starts MediaActivity from an
 * intent, either built from a "type" extra or the one a TwoMainFragment tile launched, then waits
 * for the swipe-refresh spinner to stop before rows are read. rows, names, tap and click read and
 * drive the RecyclerView and the edit, select-all and delete buttons. The tests cover filtering by
 * kind, selecting and deleting through a refresh, and handing a tapped file to another app.
 */
package com.prilania.tranmission.ui.mime.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prilania.tranmission.ui.mime.transfer.service.FileTransferTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilania.tranmission.R;
import com.prilania.tranmission.ui.mime.main.fra.TwoMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {
    private final File root = Environment.getExternalStorageDirectory();
    private MediaActivity media;
    private View page;

    /** Each test has its own storage folders, but FileProvider keeps the first one's for the whole JVM. */
    public static void forgetFileProviderFolders() throws ReflectiveOperationException {
        // The private field name is looked up by reflection, so if androidx renames it,
        // NoSuchFieldException fails every test in setUp.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        forgetFileProviderFolders();
        // The folder must exist before DCIM/b.JPG is written, or Files.write throws
        // NoSuchFileException.
        new File(root, "DCIM").mkdirs();
        // The expected counts are 3 images (a.png, DCIM/b.JPG, c.gif), 2 videos (d.mp4, e.3gp), 3
        // audio files (f.mp3, g.wav, i.aac) and no archives, with h.txt in no list. b.JPG counts
        // only if the scan enters subfolders and ignores the case of the extension.
        for (String name : new String[]{"a.png", "DCIM/b.JPG", "c.gif", "d.mp4", "e.3gp", "f.mp3", "g.wav", "i.aac", "h.txt"}) {
            // Each file holds its own name's bytes, so none is empty.
            Files.write(new File(root, name).toPath(), name.getBytes());
        }
    }

    private void open(Intent intent) throws Exception {
        media = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        page = media.getWindow().getDecorView();
        SwipeRefreshLayout refresh = media.findViewById(R.id.swipe_fresh);
        // This waits at most 500 rounds of 10 ms, about 5 s, idling the main looper so results
        // posted there can stop the spinner. If the spinner never stops, the loop just ends and
        // the later assertions decide.
        for (int i = 0; i < 500 && refresh.isRefreshing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void open(String type) throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("type", type));
    }

    private List<View> rows() {
        // Pending adapter updates and layout run first, so the children read below reflect the
        // latest data.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = media.findViewById(R.id.ry_media);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String label(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        rows().forEach(row -> names.add(label(row, R.id.media_name)));
        // Natural order, so the assertions don't depend on the order the scan finds files.
        names.sort(null);
        return names;
    }

    private void tap(String name) {
        // Every row with that name is clicked, and an unknown name clicks nothing.
        rows().stream().filter(row -> label(row, R.id.media_name).equals(name)).forEach(View::performClick);
    }

    /** Clicks; gives the delete button's text. */
    private String click(int id) {
        // The delete button's text is returned whichever button was clicked, so select-all counts
        // can be checked in one call.
        media.findViewById(id).performClick();
        return label(page, R.id.tv_delete);
    }

    @Test
    public void eachTileListsOnlyItsKindOfFile() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TwoMainFragment tab = TwoMainFragment.newInstance();
        // commitNow builds the fragment's view at once, so requireView below has a view.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        // These are parallel arrays: index i pairs a tile with its screen title and row count. The
        // zip tile expects 0 rows, which must make the error view show.
        int[] tiles = {R.id.photo, R.id.video, R.id.audio, R.id.zip};
        String[] titles = {"图片", "视频", "音频", "压缩包"};
        int[] counts = {3, 2, 3, 0};
        for (int i = 0; i < tiles.length; i++) {
            tab.requireView().findViewById(tiles[i]).performClick();
            // The intent the tile launched is used as it is, so the extras the fragment puts are
            // tested too.
            open(shadowOf(host).getNextStartedActivity());
            assertEquals(titles[i], media.getTopicTitle().getText().toString());
            assertEquals(counts[i], rows().size());
            assertEquals(counts[i] == 0 ? View.VISIBLE : View.GONE, media.findViewById(R.id.tv_error).getVisibility());
        }
        open("audio");
        // h.txt is left out even though it is a file like the others.
        assertEquals(Arrays.asList("f.mp3", "g.wav", "i.aac"), names());
    }

    /** Pulls the list down and waits for the new scan's rows. */
    private void pull() throws Exception {
        // The listener is read from the private field so onRefresh can be called without a swipe
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        AtomicBoolean scanned = new AtomicBoolean();
        ((RecyclerView) media.findViewById(R.id.ry_media)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                scanned.set(true);
            }
        });
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(media.findViewById(R.id.swipe_fresh))).onRefresh();
        // until fails the test if no data change arrives within about 10 s.
        until(scanned::get);
    }

    @Test
    public void selectedFilesAreDeletedFromDiskAndListAfterARefresh() throws Exception {
        open("audio");
        click(R.id.edit);
        tap("f.mp3");
        tap("g.wav");
        // A second tap on g.wav clears its selection, so only f.mp3 stays selected.
        tap("g.wav");
        assertEquals("删除（1）", label(page, R.id.tv_delete));
        // The rescan happens between selecting and deleting, so the selection of f.mp3 must
        // survive a refresh.
        pull();
        click(R.id.tv_delete);
        assertFalse(new File(root, "f.mp3").exists());
        assertTrue(new File(root, "g.wav").exists());
        assertEquals(Arrays.asList("g.wav", "i.aac"), names());
        // The edit button going back to its normal text shows that deleting left select mode.
        assertEquals("编辑", label(page, R.id.edit));

        click(R.id.edit);
        // Only g.wav and i.aac remain, so select-all gives a count of 2. The next tap clears
        // everything and the button text loses its count; the third tap selects both again.
        assertEquals("删除（2）", click(R.id.select_all));
        assertEquals("删除", click(R.id.select_all));
        click(R.id.select_all);
        click(R.id.tv_delete);
        assertEquals(Arrays.asList(), names());
        assertFalse(new File(root, "i.aac").exists());
    }

    @Test
    public void aTapOutsideSelectModeAsksAnotherAppToViewTheFile() throws Exception {
        open("audio");
        tap("f.mp3");
        Intent view = shadowOf(media).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The MIME type is derived from the .mp3 extension.
        assertEquals("audio/mpeg", view.getType());
        // The URI comes from FileProvider under the "external" root, which needs this test's
        // storage folder; that is why setUp clears the provider's cache.
        assertEquals("content://com.lxd.bdkfsjyastgfuuiytr.fileprovider/external/f.mp3", view.getData().toString());
        open("photo");
        // Row order isn't fixed, so only the image type prefix is checked for the first row.
        rows().get(0).performClick();
        assertTrue(shadowOf(media).getNextStartedActivity().getType().startsWith("image/"));
    }
}
