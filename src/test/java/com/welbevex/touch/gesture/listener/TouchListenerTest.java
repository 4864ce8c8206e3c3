package com.welbevex.touch.gesture.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welbevex.slideshowvideomaker.R;
import com.welbevex.slideshowvideomaker.foldergallery.activity.ImageEditorActivity;
import com.welbevex.slideshowvideomaker.foldergallery.activity.StartEditor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchListenerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ViewGroup frame;

    /** Drags the photo by (30, 20), then pinches it to twice the size about the fingers' midpoint. */
    @Test
    public void dragMovesAndPinchScalesPhoto() throws Exception {
        ImageEditorActivity activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 0).get();
        frame = (ViewGroup) activity.findViewById(R.id.fl1);
        View photo = activity.findViewById(R.id.rlimgs);
        float x = photo.getLeft() + photo.getWidth() / 2f, y = photo.getTop() + photo.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(30f, photo.getTranslationX(), 0.01);
        assertEquals(20f, photo.getTranslationY(), 0.01);

        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, x + 40, y);
        touch(MotionEvent.ACTION_MOVE, x - 20, y, x + 60, y);
        assertEquals(2f, photo.getScaleX(), 0.01);
        assertEquals(2f, photo.getScaleY(), 0.01);
        // The point that lay under the midpoint (x + 20, y) stays there: at scale 1 it was 10 px
        // left of the moved view's centre, so at scale 2 the centre is 20 px right of it.
        assertEquals(x + 40, photo.getLeft() + photo.getPivotX() + photo.getTranslationX(), 0.01);
    }

    /** Sends an event with one pointer per (x, y) pair, in fl1's frame, through fl1. */
    private void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
