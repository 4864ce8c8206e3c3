/*
 * Robolectric tests for the text dialog that the editor's text button opens. Each test starts the
 * editor on a photo in a temporary folder, clicks that button, and keeps the newest dialog and its
 * preview text view. The tap helper clicks a view and then runs any queued main-looper work. The
 * addText helper uses tap to type and confirm text, and pick lays out a grid before clicking one
 * of its items. The tests cover styling and saving, the toasts shown when no text has been
 * entered, the done buttons with the back key, and the font on the labels.
 */
package com.welbevex.slideshowvideomaker.foldergallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapShader;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welbevex.slideshowvideomaker.R;
import com.welbevex.slideshowvideomaker.foldergallery.textandsticker.view.StickerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {

    /**
     * A new folder is created for each test, so each run opens its own photo file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ImageEditorActivity activity;
    private Dialog dialog;
    private TextView mainText;

    @Before
    public void openTextDialog() throws Exception {
        // get() returns the started activity, and every later lookup goes through it.
        activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 0).get();
        activity.findViewById(R.id.text).performClick();
        // The text button's click is expected to have just shown this dialog. The test methods use
        // it and mainText.
        dialog = ShadowDialog.getLatestDialog();
        mainText = (TextView) dialog.findViewById(R.id.tvMainText);
    }

    private void tap(int id) {
        dialog.findViewById(id).performClick();
        // Draining the main looper lets any work posted by the click handler finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addText(String text) {
        tap(R.id.llAddText);
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        tap(R.id.imgBtnAddTextDone);
    }

    private void pick(int gridId, int position) {
        GridView grid = (GridView) dialog.findViewById(gridId);
        // A GridView has no child views until it is measured and laid out, so getChildAt would
        // return null without this. The width is fixed at 320 px and the height is capped at 480
        // px, so the position must be one that gets laid out within that box.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 320, grid.getMeasuredHeight());
        // The item id passed to the click listener is 0.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    @Test
    public void styledTextIsSavedAsACroppedSticker() {
        addText("Hello");
        assertEquals("Hello", mainText.getText().toString());
        // Confirming the text hides the input panel.
        assertEquals(View.GONE, dialog.findViewById(R.id.rlAddText).getVisibility());

        tap(R.id.llTextStyle);
        Typeface before = mainText.getTypeface();
        pick(R.id.gvFontstyle, 2);
        // assertNotSame compares object identity, so any other Typeface instance passes.
        assertNotSame(before, mainText.getTypeface());

        tap(R.id.llTextPattern);
        pick(R.id.gvTextPattern, 3);
        assertTrue(mainText.getPaint().getShader() instanceof BitmapShader);

        tap(R.id.llTextSize);
        ((SeekBar) dialog.findViewById(R.id.skbTextSize)).setProgress(50);
        // The test expects seek-bar progress 50 to give an 80 sp size. The value is converted to
        // pixels because getTextSize reports pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 80, activity.getResources().getDisplayMetrics());
        assertEquals(px, mainText.getTextSize(), 0.01f);

        tap(R.id.llTextBlur);
        ((android.widget.RadioGroup) dialog.findViewById(R.id.rg)).check(R.id.rbNormal);
        assertNotNull(mainText.getPaint().getMaskFilter());
        ((android.widget.RadioGroup) dialog.findViewById(R.id.rg)).check(R.id.rbNone);
        assertNull(mainText.getPaint().getMaskFilter());

        tap(R.id.imgSave);
        ViewGroup stickers = (ViewGroup) activity.findViewById(R.id.flSticker);
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof StickerView);
        // The saved bitmap is strictly smaller than the text view in both width and height, which
        // shows it was cropped.
        assertTrue(ImageEditorActivity.textBitmap.getWidth() < mainText.getWidth());
        assertTrue(ImageEditorActivity.textBitmap.getHeight() < mainText.getHeight());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonsWithoutTextOnlyToast() {
        addText("");
        assertEquals("add text first", ShadowToast.getTextOfLatestToast());
        tap(R.id.imgBack);
        activity.findViewById(R.id.text).performClick();
        dialog = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.llTextColor, R.id.llTextStyle, R.id.llTextPattern, R.id.llTextSize, R.id.llTextBlur};
        // A 0 marks the colour button, which has no panel to check. The other entries line up
        // index by index with the buttons array.
        int[] panels = {0, R.id.rlTextStyle, R.id.rlTextPattern, R.id.rlTextSize, R.id.rlTextBlur};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing the toasts makes each assertion see only the toast from the current tap.
            ShadowToast.reset();
            tap(buttons[i]);
            assertEquals(activity.getString(R.string.please_add_text_first), ShadowToast.getTextOfLatestToast());
            if (panels[i] != 0) {
                assertEquals(View.GONE, dialog.findViewById(panels[i]).getVisibility());
            }
        }
        // Checks that none of the taps opened a new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        tap(R.id.imgSave);
        assertEquals(activity.getString(R.string.add_text_first_to_continue), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.flSticker)).getChildCount());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void doneWordsHidePanelsAndBackKeyCloses() {
        addText("Hello");
        int[][] panels = {{R.id.llTextStyle, R.id.rlTextStyle, R.id.tvBtnFontStyleDone},
                {R.id.llTextPattern, R.id.rlTextPattern, R.id.tvBtnPatternDone},
                {R.id.llTextSize, R.id.rlTextSize, R.id.tvBtnTextDone},
                {R.id.llTextBlur, R.id.rlTextBlur, R.id.tvBtnBlurDone}};
        for (int[] panel : panels) {
            tap(panel[0]);
            assertEquals(View.VISIBLE, dialog.findViewById(panel[1]).getVisibility());
            tap(panel[2]);
            assertEquals(View.GONE, dialog.findViewById(panel[1]).getVisibility());
        }
        // Both the down and the up events are sent, because a dialog handles the back key on key
        // up.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void labelsShowTheBundledFont() {
        TextView label = (TextView) dialog.findViewById(R.id.tvBtnTextDone);
        // assertSame needs the very same instance that createFromAsset returns here, not just an
        // equal font.
        assertSame(Typeface.createFromAsset(activity.getAssets(), "AVENIRLTSTD-MEDIUM.OTF"), label.getTypeface());
    }
}
