/*
 * Tests the editor's background list, brightness bar, effect list, request-100 photo replacement
 * and panel toggling, on a photo opened fresh before each test. Results are judged by drawing
 * drawables or views into bitmaps and comparing pixels or summed channels. GalleryStandIn is
 * registered under the authority "gallery" so that a picked content uri resolves through a cursor
 * the test can inspect afterwards. Each click idles the main looper, so posted work is done before
 * the assertions run.
 */
package com.welbevex.slideshowvideomaker.foldergallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.welbevex.slideshowvideomaker.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The background list, brightness bar, effect list and photo replacement of the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class MainToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ImageEditorActivity activity;

    /**
     * Answers a query on any uri with one row whose "_data" is the file named by the uri's path, or
     * whose only column is "_display_name" when that file doesn't exist.
     */
    public static class GalleryStandIn extends ContentProvider {
        /**
         * The cursor from the latest query, static so a test can check that the activity closed
         * it; each query replaces it.
         */
        static MatrixCursor last;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            String column = new File(uri.getPath()).exists() ? "_data" : "_display_name";
            MatrixCursor cursor = last = new MatrixCursor(new String[]{column});
            // The single value is the path whichever column was chosen.
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }
        /**
         * Nothing is stored, so the remaining operations return null or 0.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Position 0; these tests don't read the returned position.
        activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 0).get();
    }

    @Test
    public void backgroundRowsSetDrawableOrPickedImage() throws Exception {
        click(R.id.imgBackground);
        // Both drawables are drawn at the same 16x16 size so the comparison doesn't depend on
        // their intrinsic sizes.
        click(row(R.id.listview, 3));
        View frame = activity.findViewById(R.id.fl1);
        assertTrue(draw(frame.getBackground()).sameAs(draw(activity.getResources().getDrawable(R.drawable.back3))));

        click(row(R.id.listview, 0));
        // Row 0 doesn't set a drawable; it must start a pick for result with request code 1.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // Registered before the result is delivered, since handling it queries this provider.
        Robolectric.setupContentProvider(GalleryStandIn.class, "gallery");
        File picked = solidPng(Color.MAGENTA);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery" + picked.getPath())));
        assertEquals(Color.MAGENTA, draw(frame.getBackground()).getPixel(8, 8));
        // The activity must close the cursor after reading it.
        assertTrue(GalleryStandIn.last.isClosed());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/no/such/file")));
        assertTrue(GalleryStandIn.last.isClosed());
        assertEquals(Color.MAGENTA, draw(frame.getBackground()).getPixel(8, 8));
    }

    @Test
    public void brightnessDarkensAndLightensPhoto() {
        click(R.id.brightness);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.seekbar);
        // Snapshot taken before the bar moves, as the baseline for both comparisons.
        Bitmap original = snap(activity.editImages[0]);
        bar.setProgress(0);
        long dark = lightness(snap(activity.editImages[0]));
        bar.setProgress(255);
        long light = lightness(snap(activity.editImages[0]));
        // Setting 155 must restore the untouched pixels exactly, so that value is the bar's
        // neutral point.
        bar.setProgress(155);
        // Lightness sums compare brightness: progress 0 must give less than the photo and 255
        // more.
        assertTrue(dark < lightness(original) && lightness(original) < light);
        assertTrue(original.sameAs(snap(activity.editImages[0])));
    }

    @Test
    public void effectRowsGiveNineteenDifferentPictures() {
        click(R.id.effect);
        List<Bitmap> pictures = new ArrayList<>();
        // Each of the 19 rows is applied in turn and the photo view snapped after each.
        for (int i = 0; i < 19; i++) {
            click(row(R.id.effectlist, i));
            pictures.add(snap(activity.editImages[0]));
        }
        for (int i = 0; i < 19; i++) {
            // Every pair is compared once: 19*18/2 = 171 comparisons, with the message naming the
            // clashing rows.
            for (int j = i + 1; j < 19; j++) {
                assertFalse(i + " equals " + j, pictures.get(i).sameAs(pictures.get(j)));
            }
        }
    }

    @Test
    public void request100ResultReplacesPhoto() throws Exception {
        // The old view is kept to prove the result swaps in a new view and not just a new
        // drawable.
        View old = activity.editImages[0];
        Intent request = new Intent(Intent.ACTION_GET_CONTENT);
        // The activity's own startActivityForResult records the request so the shadow can deliver
        // a result for code 100.
        activity.startActivityForResult(request, 100);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(solidPng(Color.BLUE))));
        // Loading is asynchronous; this polls the current editImages[0] until it has a drawable.
        StartEditor.waitForPhoto(activity);
        assertNotSame(old, activity.editImages[0]);
        // The centre of the 32x32 blue PNG, drawn at 16x16, must be blue.
        assertEquals(Color.BLUE, draw(activity.editImages[0].getDrawable()).getPixel(8, 8));
    }

    /** Each tool button shows its own panel and hides the others; its next tap hides the panel. */
    @Test
    public void toolButtonsToggleTheirPanels() {
        // Each row pairs a tool button with the panel it controls.
        int[][] pairs = {{R.id.imgBackground, R.id.listview}, {R.id.brightness, R.id.seekbar},
                {R.id.effect, R.id.effectlist}};
        for (int[] pair : pairs) {
            click(pair[0]);
            for (int[] other : pairs) {
                // Reference equality of the rows picks out the tapped pair; every other panel must
                // be GONE.
                assertEquals(other == pair ? View.VISIBLE : View.GONE,
                        activity.findViewById(other[1]).getVisibility());
            }
            click(pair[0]);
            assertEquals(View.GONE, activity.findViewById(pair[1]).getVisibility());
        }
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private void click(View view) {
        view.performClick();
        // Lets posted work finish so the assertions see the result of the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int listId, int i) {
        // The list's first child holds the rows, so row(listview, 3) is the fourth child of that
        // container.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0)).getChildAt(i);
    }

    private File solidPng(int colour) throws Exception {
        // A solid 32x32 PNG; newFile gives a unique name, so repeated calls don't clash.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static Bitmap draw(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Without bounds the drawable has an empty rectangle and draws nothing; (8, 8) is then the
        // centre.
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap snap(View view) {
        // The view must be laid out, as createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static long lightness(Bitmap bitmap) {
        long sum = 0;
        // Samples every fourth pixel each way and adds red, green and blue; a white 16x16 bitmap
        // samples 16 pixels and sums 16*765 = 12240, with a long keeping large views from
        // overflowing.
        for (int x = 0; x < bitmap.getWidth(); x += 4) {
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                int c = bitmap.getPixel(x, y);
                sum += Color.red(c) + Color.green(c) + Color.blue(c);
            }
        }
        return sum;
    }
}
