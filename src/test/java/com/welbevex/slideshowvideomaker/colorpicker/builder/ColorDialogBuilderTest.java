/*
 * Robolectric tests that drive the editor's text dialog into the colour picker and check the
 * colour the text gets when the picker's ok button is pressed. The setup opens the editor on a
 * photo path from StartEditor.photo under the temporary folder, adds text and opens the picker;
 * each test then presses ok, one of them after tapping the wheel. After every click the tests call
 * idle(), which runs the main looper so that dialogs and click handlers take effect before the
 * next step.
 */
package com.welbevex.slideshowvideomaker.colorpicker.builder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welbevex.slideshowvideomaker.R;
import com.welbevex.slideshowvideomaker.foldergallery.activity.ImageEditorActivity;
import com.welbevex.slideshowvideomaker.foldergallery.activity.StartEditor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text dialog's colour button opens the flower picker; its ok button colours the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorDialogBuilderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Text view of the text dialog; its current text colour is what the tests check after ok.
     */
    private TextView mainText;
    private AlertDialog picker;

    /**
     * Adds "Hello" in the text dialog and opens the colour picker, laid out.
     */
    @Before
    public void openPicker() throws Exception {
        ImageEditorActivity activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 0).get();
        activity.findViewById(R.id.text).performClick();
        idle();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        mainText = (TextView) textDialog.findViewById(R.id.tvMainText);
        ((EditText) textDialog.findViewById(R.id.edtText)).setText("Hello");
        textDialog.findViewById(R.id.imgBtnAddTextDone).performClick();
        idle();
        textDialog.findViewById(R.id.llTextColor).performClick();
        idle();
        // The picker is the latest dialog because the colour button opened it last.
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
    }

    @Test
    public void tapOnWheelThenOkColoursTheText() {
        // The wheel is searched for in the dialog's view tree because the builder adds it as the
        // dialog's view.
        ColorDialogBuilder.ColorWheelView wheel = find(picker.getWindow().getDecorView());
        // The left edge's nearest circle is the outer ring (full saturation) at 180 degrees: cyan.
        tap(wheel, 1, wheel.getHeight() / 2f);
        // Ok reads colors[selected] at the moment it is pressed, so it picks up the tap's
        // selection.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.CYAN, mainText.getCurrentTextColor());
    }

    @Test
    public void okWithoutTapGivesTheCircleNearestTheInitialColour() {
        // With no tap, selected is still the circle the constructor chose as nearest the initial
        // colour.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        float[] initial = new float[3];
        float[] chosen = new float[3];
        Color.colorToHSV(-2223059, initial);
        Color.colorToHSV(mainText.getCurrentTextColor(), chosen);
        // The tolerances allow for the wheel snapping hue and saturation to its rings of circles;
        // the value is always 1 because every wheel colour has full value.
        assertEquals(initial[0], chosen[0], 4f);
        assertEquals(initial[1], chosen[1], 0.5f / 11);
        assertEquals(1f, chosen[2], 0f);
    }

    /**
     * The wheel changes its selection only on ACTION_UP, but both events are sent, as a real tap
     * would send them.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Depth-first search that returns the first wheel found, or null if the tree holds none.
     */
    private static ColorDialogBuilder.ColorWheelView find(View view) {
        if (view instanceof ColorDialogBuilder.ColorWheelView) {
            return (ColorDialogBuilder.ColorWheelView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorDialogBuilder.ColorWheelView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main looper's queued work over 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
