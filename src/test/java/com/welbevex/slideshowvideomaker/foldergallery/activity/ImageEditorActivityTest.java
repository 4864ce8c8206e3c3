/*
 * Checks under Robolectric how the editor screen opens and closes, each test starting it through
 * StartEditor on a generated 640x480 JPEG in a temporary folder. The first test removes the active
 * network before the start, then checks the toolbar title and display options, the loaded photo
 * and its parent, the tool buttons, the hidden banner and the menu items. The second taps the
 * toolbar's image button and expects the activity to finish.
 */
package com.welbevex.slideshowvideomaker.foldergallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welbevex.slideshowvideomaker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void opensOnThePhotoWithToolbarButtonsAndDoneItem() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow connectivity service reports no active network from here on; in that state
        // the banner container is expected to be GONE.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ImageEditorActivity activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 2).get();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Image Editor", ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        int options = activity.getSupportActionBar().getDisplayOptions();
        // Home-as-up must be set and the title flag clear; the visible title is checked in
        // toolbar_title instead.
        assertTrue((options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(0, options & ActionBar.DISPLAY_SHOW_TITLE);

        Drawable photo = activity.editImages[0].getDrawable();
        assertNotNull(photo);
        // A 4:3 drawable gives 4*h == 3*w, for 640x480 both 1920; the delta of 8 lets a slightly
        // scaled drawable pass, e.g. width 642 gives 1926 against 1920.
        assertEquals(4 * photo.getIntrinsicHeight(), 3 * photo.getIntrinsicWidth(), 8);
        assertSame(activity.findViewById(R.id.rlimgs), activity.editImages[0].getParent());
        for (int id : new int[]{R.id.imgBackground, R.id.brightness, R.id.effect, R.id.sticker, R.id.text}) {
            // isShown is true only when the view and every ancestor are visible and attached to a
            // window.
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_done));
        assertNull(toolbar.getMenu().findItem(R.id.menu_clear));
    }

    @Test
    public void homeArrowClosesTheScreen() throws Exception {
        ImageEditorActivity activity = StartEditor.start(StartEditor.photo(folder.getRoot()).getPath(), 0).get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The home arrow has no id here, so every ImageButton child of the toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Runs the work posted by the click before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
