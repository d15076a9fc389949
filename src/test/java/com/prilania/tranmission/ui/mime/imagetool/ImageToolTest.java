/*
 * Exercises four image tool screens under Robolectric: filter, background colour, sticker in both
 * its sticker and text modes, and puzzle. Each screen is started by start() with a 40 by 30 PNG
 * written to the cache and passed as the path extra. idle() runs 400 ms of main-looper time so
 * delayed work lands, and drawn() captures what a view records when drawn on a legacy shadow
 * canvas. assertSavesPngOf() checks that save writes exactly one PNG matching the view's width and
 * height, along with the toast.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilania.tranmission.R;
import com.prilania.tranmission.common.FilterProvide;
import com.prilania.tranmission.entitys.FilterEntity;
import com.prilania.tranmission.utils.DimenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class ImageToolTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity activity;

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private void start(Class<? extends Activity> screen, String name) throws Exception {
        File picture = new File(app.getCacheDir(), "p.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, screen).putExtra("path", picture.getPath()).putExtra("name", name);
        activity = Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idle() {
        // Advances the main looper's clock and runs whatever falls due, so work posted after a
        // click has happened before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** What drawing the view records: bitmaps' descriptions and texts. */
    private static ShadowLegacyCanvas drawn(View view) {
        // With the legacy canvas shadow, drawing records bitmap descriptions and text events
        // instead of pixels, and the tests read those.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    static void assertSavesPngOf(Activity activity, View view) {
        // Emptying the output folder first makes the count of one mean this save alone.
        File dir = new File(ImagerFilterActivity.outPaths);
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            assertTrue(old.delete());
        }
        activity.findViewById(R.id.save).performClick();
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(view.getWidth(), png.getWidth());
        assertEquals(view.getHeight(), png.getHeight());
        assertEquals("已保存图片至系统相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void effectTapAppliesItsFilterAndOpensOnlyItsLabel() throws Exception {
        // reqGlEsVersion keeps the major version in its upper 16 bits, so this reports OpenGL ES
        // 2.0 before the filter screen starts.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        start(ImagerFilterActivity.class, null);
        GPUImageView picture = view(R.id.gpuimageview);
        ViewGroup effects = view(R.id.ll_effect_container);
        List<FilterEntity> all = FilterProvide.getFilterAll();
        assertEquals(all.size(), effects.getChildCount());
        Set<Class<?>> applied = new HashSet<>();
        // The taps reach indexes 0 to 7, with index 1 twice in a row. The final size check holds
        // only if every entry yields a different filter class, which means exactly eight entries.
        for (int i : new int[]{3, 1, 1, 6, 0, 7, 2, 4, 5}) {
            effects.getChildAt(i).performClick();
            idle();
            assertEquals(FilterProvide.getFilter(all.get(i).getKey()).getClass(), picture.getFilter().getClass());
            applied.add(picture.getFilter().getClass());
            for (int j = 0; j < all.size(); j++) {
                TextView label = effects.getChildAt(j).findViewById(R.id.tv);
                assertEquals(all.get(j).getName(), label.getText().toString());
                // Only the tapped effect's label is expected at 100 dp, and every other label at
                // 30 dp, both converted through DimenUtil.
                assertEquals(DimenUtil.dp2px(activity, j == i ? 100 : 30), label.getLayoutParams().height);
            }
        }
        assertEquals(all.size(), applied.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swatchTapColoursTheBackgroundAndOutlinesItAlone() throws Exception {
        start(ImagerBackgroundActivity.class, null);
        ViewGroup swatches = view(R.id.ry_colors);
        int[] colours = app.getResources().getIntArray(R.array.colorlist2);
        // Fourteen swatches are expected. The taps at 3 and then 12 check that the outline moves
        // off the earlier swatch.
        assertEquals(14, swatches.getChildCount());
        for (int i : new int[]{3, 12}) {
            swatches.getChildAt(i).performClick();
            idle();
            assertEquals(colours[i], ((ColorDrawable) view(R.id.cl_bg).getBackground()).getColor());
            for (int j = 0; j < colours.length; j++) {
                // A non-null background on the swatch's circle stands for the outline, and only
                // the tapped index may have one.
                assertEquals(j == i, swatches.getChildAt(j).findViewById(R.id.cicleView).getBackground() != null);
            }
        }
        assertSavesPngOf(activity, view(R.id.cl_bg));
    }

    @Test
    public void stripTapAddsStickerAndSaveWritesPng() throws Exception {
        start(ImagerStickerActivity.class, "图片贴纸");
        ViewGroup strip = view(R.id.ll_effect_container);
        View stickers = view(R.id.sticker_view);
        assertEquals(8, strip.getChildCount());
        // Child 2 of the strip is expected to add a drawable whose description contains sticker3,
        // which is absent before the tap.
        assertFalse(drawn(stickers).getDescription().contains("sticker3"));
        strip.getChildAt(2).performClick();
        assertTrue(drawn(stickers).getDescription().contains("sticker3"));
        assertSavesPngOf(activity, stickers);
    }

    @Test
    public void typedTextBecomesTextStickerInPickedColour() throws Exception {
        start(ImagerStickerActivity.class, "图片文字");
        View stickers = view(R.id.sticker_view);
        EditText text = view(R.id.et_info);
        // Finishing with an empty field must only show the toast and draw no text.
        view(R.id.et_finish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drawn(stickers).getTextHistoryCount());
        text.setText("一");
        view(R.id.et_finish).performClick();
        ((ViewGroup) view(R.id.ry_color)).getChildAt(4).performClick();
        text.setText("二");
        view(R.id.et_finish).performClick();
        ShadowLegacyCanvas canvas = drawn(stickers);
        assertEquals(2, canvas.getTextHistoryCount());
        assertEquals("一", canvas.getDrawnTextEvent(0).text);
        assertEquals(app.getColor(R.color.color1), canvas.getDrawnTextEvent(0).paint.getColor());
        assertEquals("二", canvas.getDrawnTextEvent(1).text);
        assertEquals(app.getResources().getIntArray(R.array.colorlist)[4], canvas.getDrawnTextEvent(1).paint.getColor());
    }

    private void assertFourPieces(boolean stacked) throws InterruptedException {
        ViewGroup puzzle = view(R.id.puzzle);
        // The pieces may appear later, so each round sleeps 10 ms and idles, for up to 500 rounds,
        // until four children exist.
        for (int i = 0; i < 500 && puzzle.getChildCount() < 4; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        assertEquals(4, puzzle.getChildCount());
        for (int i = 1; i < 4; i++) {
            View before = puzzle.getChildAt(i - 1), piece = puzzle.getChildAt(i);
            // Each piece is compared with the one before it. Stacked means lower with the same
            // left edge, and side by side means further right with the same top; the two
            // assertions require exactly one of these to hold.
            assertEquals(stacked, piece.getTop() > before.getTop() && piece.getLeft() == before.getLeft());
            assertEquals(!stacked, piece.getLeft() > before.getLeft() && piece.getTop() == before.getTop());
        }
    }

    @Test
    public void puzzleHoldsFourPiecesSwitchesLayoutAndSaves() throws Exception {
        start(ImagerPuzzleActivity.class, null);
        TextView button = view(R.id.button);
        assertFourPieces(false);
        // The label names the layout now shown: 纵向拼图 goes with stacked pieces, and the second tap
        // returns 横向拼图 and side-by-side pieces.
        button.performClick();
        assertEquals("纵向拼图", button.getText().toString());
        assertFourPieces(true);
        button.performClick();
        assertEquals("横向拼图", button.getText().toString());
        assertFourPieces(false);
        assertSavesPngOf(activity, view(R.id.puzzle));
    }
}
