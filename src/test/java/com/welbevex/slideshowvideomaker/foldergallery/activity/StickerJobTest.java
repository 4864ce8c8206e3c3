package com.welbevex.slideshowvideomaker.foldergallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbevex.slideshowvideomaker.R;
import com.welbevex.slideshowvideomaker.foldergallery.textandsticker.view.StickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

/**
 * Image stickers: the sticker panel's tabs and thumbnails, and the touch rules of the stickers
 * they add to flSticker.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerJobTest {

    private static final int DELETE = 0xFFD32F2F;
    private static final int ROTATE = 0xFF1E88E5;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ImageEditorActivity activity;
    private ViewGroup tabs, row, canvas, stickers;

    /** Opens the editor on a photo and taps the sticker button. */
    private void openStickers() throws Exception {
        activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 0).get();
        activity.findViewById(R.id.sticker).performClick();
        tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.extra_modification_tab_layout)).getChildAt(0);
        row = (ViewGroup) activity.findViewById(R.id.extra_modification_hori_linear);
        canvas = (ViewGroup) activity.findViewById(R.id.fl1);
        stickers = (ViewGroup) activity.findViewById(R.id.flSticker);
    }

    /** Taps the first two thumbnails of the row and lets the stickers be laid out. */
    private void addTwoStickers() {
        row.getChildAt(0).performClick();
        row.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The centre of the pixels of the given colour that the view draws, or null when none. */
    private static PointF find(View view, int color) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[view.getWidth() * view.getHeight()];
        bitmap.getPixels(pixels, 0, view.getWidth(), 0, 0, view.getWidth(), view.getHeight());
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == color) {
                x += i % view.getWidth() + 0.5f;
                y += i / view.getWidth() + 0.5f;
                n++;
            }
        }
        return n == 0 ? null : new PointF(x / n, y / n);
    }

    /** Dispatches a one-finger event on the canvas frame, at canvas coordinates. */
    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertNear(float x, float y, PointF point) {
        assertEquals(x, point.x, 2);
        assertEquals(y, point.y, 2);
    }

    @Test
    public void stickerPanelShowsTabsAndAddsStickerInEditMode() throws Exception {
        openStickers();
        int[] titles = {R.string.mons, R.string.fun, R.string.smiley, R.string.bday, R.string.love, R.string.invite};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(17, row.getChildCount());
        tabs.getChildAt(3).performClick();
        assertEquals(39, row.getChildCount());
        assertNotEquals(((TextView) tabs.getChildAt(0)).getCurrentTextColor(),
                ((TextView) tabs.getChildAt(3)).getCurrentTextColor());

        addTwoStickers();
        assertEquals(2, stickers.getChildCount());
        assertNull(find((StickerView) stickers.getChildAt(0), DELETE));
        assertNotNull(find((StickerView) stickers.getChildAt(1), DELETE));
        assertNotNull(find((StickerView) stickers.getChildAt(1), ROTATE));
    }

    /**
     * The second sticker is scaled by half and turned a quarter by its handle, then dragged off the
     * first; a touch on the first moves edit mode to it, a touch on bare canvas ends it, and the
     * delete handle removes the second from the frame and the list.
     */
    @Test
    public void stickerTouchRules() throws Exception {
        openStickers();
        addTwoStickers();
        View first = stickers.getChildAt(0), second = stickers.getChildAt(1);
        PointF delete = find(second, DELETE), rotate = find(second, ROTATE);
        float cx = (delete.x + rotate.x) / 2, cy = (delete.y + rotate.y) / 2;
        float vx = (rotate.x - cx) / 2, vy = (rotate.y - cy) / 2;
        touch(MotionEvent.ACTION_DOWN, rotate.x, rotate.y);
        touch(MotionEvent.ACTION_MOVE, cx - vy, cy + vx);
        touch(MotionEvent.ACTION_UP, cx - vy, cy + vx);
        assertNear(cx - vy, cy + vx, find(second, ROTATE));
        assertNear(cx + vy, cy - vx, find(second, DELETE));

        float dx = 1.5f * Math.abs(vx);
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx + dx, cy);
        touch(MotionEvent.ACTION_UP, cx + dx, cy);
        assertNear(cx + vy + dx, cy - vx, find(second, DELETE));

        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_UP, cx, cy);
        assertNotNull(find(first, DELETE));
        assertNull(find(second, DELETE));

        touch(MotionEvent.ACTION_DOWN, 1, 1);
        assertNull(find(first, DELETE));

        touch(MotionEvent.ACTION_DOWN, cx + dx, cy);
        touch(MotionEvent.ACTION_UP, cx + dx, cy);
        assertNotNull(find(second, DELETE));
        touch(MotionEvent.ACTION_DOWN, cx + vy + dx, cy - vx);
        assertEquals(1, stickers.getChildCount());
        assertSame(first, stickers.getChildAt(0));
        Field list = ImageEditorActivity.class.getDeclaredField("stickerViews");
        list.setAccessible(true);
        assertEquals(Collections.singletonList(first), list.get(activity));
    }
}
