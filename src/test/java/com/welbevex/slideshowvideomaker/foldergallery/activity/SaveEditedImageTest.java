/*
 * Tests the done action that saves the editor's canvas. Since saving completes off the main
 * looper, tapDoneUntil polls a condition while idling the looper. On success the activity finishes
 * with result 1001, a "uri_new" extra naming a timestamped JPEG in the "Photo Mixer" folder of
 * external storage, and the "position" extra; the decoded file's size and pixels are compared with
 * the canvas, the photo view, the background resource and the sticker. On failure the screen must
 * stay with a toast and a cancelled result, and cropTransparent is also called directly.
 */
package com.welbevex.slideshowvideomaker.foldergallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.welbevex.slideshowvideomaker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SaveEditedImageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the done item and lets the worker thread and the main looper run until done holds. */
    private static void tapDoneUntil(ImageEditorActivity activity, BooleanSupplier done) throws InterruptedException {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_done, 0);
        // At most 200 rounds of 50 ms, about ten seconds, ending early once done holds; a timeout
        // isn't an error here, the assertions after the call fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the done item and waits for the worker thread to finish the activity. */
    private static Bitmap save(ImageEditorActivity activity) throws InterruptedException {
        tapDoneUntil(activity, activity::isFinishing);
        assertEquals(1001, shadowOf(activity).getResultCode());
        File file = new File(shadowOf(activity).getResultIntent().getStringExtra("uri_new"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Mixer"), file.getParentFile());
        // The name must be eight digits, an underscore, six digits and ".jpeg", e.g.
        // 12345678_123456.jpeg.
        assertTrue(file.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        return BitmapFactory.decodeFile(file.getPath());
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by 24, room for JPEG compression to shift colours.
        assertEquals(Color.red(expected), Color.red(actual), 24);
        assertEquals(Color.green(expected), Color.green(actual), 24);
        assertEquals(Color.blue(expected), Color.blue(actual), 24);
    }

    @Test
    public void doneSavesCanvasWithBackgroundAndStickerAndReturnsPath() throws Exception {
        // Position 7 so the returned "position" extra can be told apart from its default.
        ImageEditorActivity activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 7).get();
        activity.findViewById(R.id.imgBackground).performClick();
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.listview)).getChildAt(0)).getChildAt(3).performClick();
        activity.findViewById(R.id.sticker).performClick();
        ((ViewGroup) activity.findViewById(R.id.extra_modification_hori_linear)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = activity.findViewById(R.id.fl1);
        View photo = activity.findViewById(R.id.rlimgs);

        Bitmap saved = save(activity);

        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        // With a filled background nothing is trimmed, so the saved image has the canvas frame's
        // size.
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        Bitmap back3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.back3);
        assertColor(back3.getPixel(0, 0), saved.getPixel(2, 2));
        // A quarter across and three quarters down the photo lands in the red rectangle: on
        // 640x480 that is (160, 360), inside x 100..300 and y 200..380.
        assertColor(Color.RED, saved.getPixel(photo.getLeft() + photo.getWidth() / 4, photo.getTop() + photo.getHeight() * 3 / 4));
        Bitmap monster = BitmapFactory.decodeResource(activity.getResources(), R.drawable.monster_1);
        int middle = monster.getPixel(monster.getWidth() / 2, monster.getHeight() / 2);
        // The sticker sits at the canvas centre, so that pixel must match the middle of monster_1.
        assertColor(middle, saved.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                int pixel = saved.getPixel(x, y);
                // Every pixel needs at least one channel under 230; the yellow circle passes
                // through its zero blue channel.
                assertTrue(Color.red(pixel) < 230 || Color.green(pixel) < 230 || Color.blue(pixel) < 230);
            }
        }
    }

    @Test
    public void transparentMarginIsTrimmedAndPositionDefaultsToZero() throws Exception {
        // Started without a "position" extra to show the result falls back to 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class);
        intent.putExtra("uri", StartEditor.photo(folder.getRoot()).getPath());
        ImageEditorActivity activity = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
        StartEditor.waitForPhoto(activity);
        View photo = activity.findViewById(R.id.rlimgs);

        Bitmap saved = save(activity);

        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        // Without a background the transparent area around the photo is cropped away, leaving the
        // photo view's size.
        assertEquals(photo.getWidth(), saved.getWidth());
        assertEquals(photo.getHeight(), saved.getHeight());
    }

    /** Taps done where the save can't succeed: the screen stays, with its toolbar, and says so. */
    private static void assertSaveFails(ImageEditorActivity activity) throws InterruptedException {
        // The bottom toolbar's return to VISIBLE marks the end of the failed save.
        View bottomToolbar = activity.findViewById(R.id.lineaelayout);
        tapDoneUntil(activity, () -> bottomToolbar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bottomToolbar.getVisibility());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing may be set as a result, so it stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void failedWriteOrEmptyCanvasKeepsTheScreenWithoutResult() throws Exception {
        ImageEditorActivity activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 0).get();
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Mixer");
        dir.getParentFile().mkdirs();
        // A plain file takes the folder's path so the folder can't be created; createNewFile
        // returning true shows nothing was there before.
        assertTrue(dir.createNewFile());
        assertSaveFails(activity);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class);
        // A photo path that doesn't exist leaves the canvas empty, so there is nothing to save.
        intent.putExtra("uri", new File(folder.getRoot(), "missing.png").getPath());
        // No waitForPhoto here, as that photo never loads.
        assertSaveFails(Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get());
    }

    @Test
    public void cropTransparentKeepsOpaqueBoundsAndGivesNullWhenEmpty() throws Exception {
        ImageEditorActivity activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 0).get();
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no opaque bounds and gives null.
        assertNull(activity.cropTransparent(bitmap));
        bitmap.setPixel(3, 2, Color.BLUE);
        // Alpha 1 already counts as visible, so this pixel widens the bounds.
        bitmap.setPixel(15, 7, Color.argb(1, 0, 0, 0));
        Bitmap cropped = activity.cropTransparent(bitmap);
        // Visible pixels at (3,2) and (15,7) give x 3..15 and y 2..7, a 13x6 crop whose (0,0) is
        // the blue pixel.
        assertEquals(13, cropped.getWidth());
        assertEquals(6, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
    }
}
