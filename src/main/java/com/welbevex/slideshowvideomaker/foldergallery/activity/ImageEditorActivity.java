/*
 * Lets the user edit one picture by picking a background, a colour effect and a brightness level,
 * placing image stickers and adding styled text, then saves what is on screen as a trimmed JPEG
 * and returns its path to the caller. onCreate builds the toolbar, looks up the views and sets up
 * the banner and interstitial ads. The bottom-bar buttons switch between the background list, the
 * effect list, the brightness bar and the sticker tabs. Stickers live both in stickerFrame and in
 * the stickerViews list, and activeStickerView marks the one in edit mode. Text is composed in a
 * full-screen dialog, drawn to a bitmap and added as a sticker. Saving starts at the done menu
 * item, may wait for an interstitial to be dismissed, captures the frame on the UI thread, writes
 * the file on a worker thread, and then sets result 1001 and finishes.
 */
package com.welbevex.slideshowvideomaker.foldergallery.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welbevex.slideshowvideomaker.R;
import com.welbevex.touch.gesture.listener.TouchListener;
import com.welbevex.slideshowvideomaker.colorpicker.ColorPickerStyles;
import com.welbevex.slideshowvideomaker.colorpicker.ColorSelectedListener;
import com.welbevex.slideshowvideomaker.colorpicker.builder.ColorPickerCallback;
import com.welbevex.slideshowvideomaker.colorpicker.builder.ColorDialogBuilder;
import com.welbevex.slideshowvideomaker.foldergallery.adapter.BackgroundAdapter;
import com.welbevex.slideshowvideomaker.foldergallery.adapter.EffectAdapter;
import com.welbevex.slideshowvideomaker.foldergallery.ui.DisplayUtils;
import com.welbevex.slideshowvideomaker.foldergallery.ui.ModificationTabs;
import com.welbevex.slideshowvideomaker.foldergallery.model.Size;
import com.welbevex.slideshowvideomaker.foldergallery.textandsticker.activity.PromoConfig;
import com.welbevex.slideshowvideomaker.foldergallery.textandsticker.adapter.FontAdapter;
import com.welbevex.slideshowvideomaker.foldergallery.textandsticker.adapter.ImageGridAdapter;
import com.welbevex.slideshowvideomaker.foldergallery.textandsticker.view.StickerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Most of the screen's state is held in instance fields, and showTextDialog fills many of them
 * again each time it opens. The statics textBitmap, viewBitmap, viewCanvas, imageUri, cacheUri,
 * savedImagePath and editedImagePath belong to the class rather than to one activity, so their
 * values carry over to the next instance.
 */
public class ImageEditorActivity extends android.support.v7.app.AppCompatActivity {


    /**
     * Created by saveEditedImage just before the capture. It is dismissed by the worker thread
     * after a successful write, or by the saveFailed runnable on the UI thread when capture or
     * write fails.
     */
    ProgressDialog loadingDialog;
    private LinearLayout horizontalOptionsLayout;

    private boolean saving;
    /**
     * stickerFrame is the parent of every StickerView that addStickerFromResource and
     * addStickerFromBitmap create. initViews assigns backgroundFrame from the same id as
     * canvasFrame and mainFrame, so a background set here is drawn into the saved capture.
     */
    private FrameLayout backgroundFrame, stickerFrame;
    /**
     * Hidden by the text and sticker buttons and at the start of a save; the brightness, effect
     * and background buttons make it visible again.
     */
    private LinearLayout bottomToolbar;
    private RelativeLayout stickerContainer;
    RelativeLayout imageContainer, extraTabLayout;
    /**
     * mainList shows the background choices and effectList shows the effect thumbnails. Both are
     * filled in setupMainList and setupEffectList, which initViews calls.
     */
    private HorizontalListView mainList, effectList;
    private RelativeLayout stickerOptionsContainer;

    private ImageView stickerTextImage;
    ImageView backgroundImage;
    ImageView brightnessButton;
    /**
     * Set by the text dialog's save button to the cropped text bitmap. Because it is static, the
     * next onCreate shows that bitmap in stickerTextImage; before any text has been saved it is
     * null.
     */
    public static Bitmap textBitmap;
    private Typeface currentTypeface;
    ImageView stickerButton;
    /**
     * Inclusive upper bound for the loops over editImages in the effect and brightness handlers.
     * At 0 those loops reach only editImages[0]; since editImages has one slot, any value above 0
     * steps past the end of the array.
     */
    public int imageCount = 0;
    ImageView textButton;
    ImageView effectButton;
    ImageView backButton, saveButton;
    ImageView addTextButton, addTextDoneButton;

    LinearLayout addTextLayout, textSizeLayout, textStyleLayout;
    LinearLayout textColorLayout, textPatternLayout, textBlurLayout;
    RelativeLayout addTextContainer, drawTextContainer, sizeContainer, styleContainer;
    RelativeLayout blurContainer, patternContainer;
    EditText textInput;
    TextView textDoneText, blurDoneText, patternDoneText, fontStyleDoneText, mainTextView;
    SeekBar textSizeSeekBar, brightnessSeekBar;
    GridView textPatternGrid, fontStyleGrid;
    RadioGroup blurRadioGroup;
    /**
     * Width and height in pixels of each sticker thumbnail. showStickerTabs converts it from 50 dp
     * before it calls any show*Stickers method, and those methods read it.
     */
    int thumbSize;

    /**
     * Drawable id of the chosen background, copied from the clicked Size item in setupMainList.
     */
    private int selectedBackgroundRes;
    private ArrayList<Size> backgroundItems;
    private Dialog textDialog;
    /**
     * Both are replaced on every captureView call and keep pointing at the last bitmap drawn.
     */
    public static Canvas viewCanvas;
    public static Bitmap viewBitmap;
    /**
     * The static block sets this to true, so the AssertionError check in onCreate never throws.
     */
    private static final boolean assertionsOff;
    /**
     * Request code for the gallery pick started by background item 0; onActivityResult checks for
     * it to recognise that result.
     */
    private static int imagePickRequestCode;
    /**
     * After a save, savedImagePath, editedImagePath and cacheUri all hold the same absolute path
     * of the written JPEG.
     */
    public static String savedImagePath;
    public static String editedImagePath;
    private int selectedTabIndex = 0;

    /**
     * patternDrawables and patternThumbs are parallel, with 11 entries each. The pattern grid
     * shows patternThumbs[i], and a click on position i tiles patternDrawables[i] over the text.
     * Entry 0 pairs the plain drawable with the none icon.
     */
    int[] patternDrawables = {R.drawable.plain, R.drawable.pattern_01, R.drawable.pattern_02,
            R.drawable.pattern_03, R.drawable.pattern_04, R.drawable.pattern_05, R.drawable.pattern_06,
            R.drawable.pattern_07, R.drawable.pattern_08, R.drawable.pattern_09, R.drawable.pattern_10};

    int[] patternThumbs = {R.drawable.ic_panel_none, R.drawable.thumb_pattern_01,
            R.drawable.thumb_pattern_02, R.drawable.thumb_pattern_03, R.drawable.thumb_pattern_04,
            R.drawable.thumb_pattern_05, R.drawable.thumb_pattern_06, R.drawable.thumb_pattern_07,
            R.drawable.thumb_pattern_08, R.drawable.thumb_pattern_09, R.drawable.thumb_pattern_10};

    /**
     * Asset file names for the font grid. FontAdapter is given this array, and a click on grid
     * position i loads fontFiles[i], so position and index must line up. The names are passed as
     * written, including the upper-case extensions on the last two.
     */
    String[] fontFiles = {"font1.ttf", "font2.ttf", "font3.ttf", "font9.ttf", "font11.ttf",
            "font12.ttf", "font14.TTF", "font16.TTF",};

    /**
     * Set to the size seek bar's progress plus 30 and passed to setTextSize, which takes scaled
     * pixels.
     */
    private int textSize = 0;

    /**
     * Colour of the shadow layer that setTextShadow puts on the dialog's text.
     */
    private int shadowColor = Color.BLACK;

    /**
     * Holds the single picture view. initViews fills slot 0, onActivityResult may replace it, and
     * the effect and brightness handlers read it.
     */
    public ImageView editImages[] = new ImageView[1];


    /**
     * Each of the three flags is true when the next tap on its button should show its panel, and
     * false when the next tap should hide it.
     */
    private boolean brightnessToggle = true;
    private boolean effectToggle = true;
    private boolean backgroundToggle = true;

    /**
     * Set from the launching intent's "uri" extra in initViews and loaded into editImages[0] with
     * Glide.
     */
    public static String imageUri;
    /**
     * Ordered list of the stickers in stickerFrame. New stickers are appended, and onTop moves a
     * sticker to the end, so the last element is the one most recently added or brought to top.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Null until the first sticker is added. setActiveSticker and the onEdit callbacks move edit
     * mode from the previous sticker to the new one, so at most one sticker they handle is left in
     * edit mode.
     */
    private StickerView activeStickerView;
    private ArrayList<View> viewList;
    /**
     * A 4x5 identity colour matrix. The brightness bar writes the same offset into indices 4, 9
     * and 14, the translation terms of the red, green and blue rows; the alpha row stays
     * unchanged.
     */
    public float[] colorMatrix = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };
    /**
     * Radius and offsets for setTextShadow. Nothing in this class changes them from 0, and a zero
     * radius on setShadowLayer removes the shadow layer.
     */
    float shadowRadius = 0f;
    float shadowDx = 0f;
    float shadowDy = 0f;
    /**
     * Alias for this activity that the anonymous listeners use as the Toast and dialog context.
     */
    final Context context = this;
    /**
     * Absolute path of the last saved JPEG; saveBitmapToFile returns it as the "uri_new" extra.
     */
    public static String cacheUri;

    private FrameLayout canvasFrame;

    /**
     * The last text confirmed in the add-text panel. Every style handler passes it to
     * setTextShadow, which writes it back into mainTextView.
     */
    private String currentText = "";
    private FrameLayout mainFrame;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    static {
        // Runs once when the class loads, before any instance exists.
        assertionsOff = true;
        imagePickRequestCode = 1;
    }

    /**
     * If interstitialAd is non-null and has an ad loaded, the ad is shown and saving is left to the
     * listener's onInterstitialDismissed set in onCreate. Otherwise the image is saved at once.
     */
    private void showAdThenSave() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else
            saveEditedImage();
    }

    /**
     * Ends edit mode on the active sticker and hides the bottom toolbar before capturing. Capture
     * and trimming run on the UI thread; file writing then runs on a worker thread while a progress
     * dialog is shown.
     */
    private void saveEditedImage() {
        if (activeStickerView != null) {
            try {
                activeStickerView.setInEdit(false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        bottomToolbar.setVisibility(View.GONE);

        loadingDialog = ProgressDialog.show(ImageEditorActivity.this, "", "Loading...");
        // The views are drawn on the UI thread that owns them; the JPEG encode runs off it. A
        // failed capture or write dismisses the dialog, brings the toolbar back and says so, and
        // leaves the activity open with no result set.
        final Runnable saveFailed = new Runnable() {
            public void run() {
                loadingDialog.dismiss();
                bottomToolbar.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Image not saved", Toast.LENGTH_SHORT).show();
            }
        };
        final Bitmap trimmedBitmap;
        try {
            trimmedBitmap = captureTrimmedBitmap();
        } catch (Exception e) {
            Log.e("tag", "capture failed", e);
            saveFailed.run();
            return;
        }
        Thread thread = new Thread() {
            public void run() {
                try {
                    saveBitmapToFile(trimmedBitmap);
                } catch (Exception e) {
                    Log.e("tag", "save failed", e);
                    runOnUiThread(saveFailed);
                    return;
                }
                loadingDialog.dismiss();
            }
        };
        thread.start();
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap and also stores that bitmap and its canvas in the
     * static viewBitmap and viewCanvas. A view whose measured height is 0 or less is measured
     * first and laid out at its measured size from the origin. The text dialog's save button takes
     * that branch, because its ImageView is never attached to a window. A view that already has a
     * size keeps its current bounds and is drawn at its current width and height.
     */
    public static Bitmap captureView(View view) {
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        } else {
            viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        view.draw(viewCanvas);
        return viewBitmap;
    }


    private void setTextBlur(TextView text, BlurMaskFilter.Blur type) {
        float radius;

        // getTextSize returns pixels, so 40 px text gets a blur radius of 4 px; larger text gets a
        // wider blur.
        radius = text.getTextSize() / 10;

        BlurMaskFilter filter = new BlurMaskFilter(radius, type);
        // Mask filters are drawn only on a software layer, so the layer type is switched before
        // the filter is set.
        text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        text.getPaint().setMaskFilter(filter);
    }

    /**
     * Moves edit mode from the previous active sticker to the given one. A failure while ending
     * the old edit is only logged, and the new sticker still becomes active.
     */
    private void setActiveSticker(StickerView stickerView) {
        if (activeStickerView != null) {
            try {
                activeStickerView.setInEdit(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activeStickerView = stickerView;
        stickerView.setInEdit(true);
    }


    /**
     * Writes the text back into mainTextView and applies the shadow with the current shadowColor.
     * It is called after each colour, font and pattern change, using currentText rather than what
     * the view holds.
     */
    private void setTextShadow(String text, float radius, float dx, float dy) {
        mainTextView.setText(text);
        mainTextView.setShadowLayer(radius, dx, dy, this.shadowColor);
    }


    /**
     * Builds a StickerView from a drawable id, wires its callbacks to stickerViews and
     * stickerFrame, adds it over the whole frame and makes it the active sticker. The
     * show*Stickers thumbnails call it with ids looked up by name.
     */
    private void addStickerFromResource(int resourceId) {

        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resourceId);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onTop(StickerView stickerView1) {
                // Example: with stickerViews [A, B, C], onTop(A) finds index 0, which is not 2, so
                // A is removed and appended, giving [B, C, A]. If the sticker is already last,
                // nothing changes. A sticker missing from the list gives index -1, remove throws,
                // and the catch logs it.
                int index = stickerViews.indexOf(stickerView1);
                if (index != stickerViews.size() - 1) {
                    try {
                        View removed = stickerViews.remove(index);
                        stickerViews.add(stickerViews.size(), removed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                try {
                    // The sticker is removed from the list and from the frame. activeStickerView
                    // is left as it was, even when it was this sticker.
                    stickerViews.remove(stickerView);
                    stickerFrame.removeView(stickerView);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (android.content.ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEdit(StickerView stickerView1) {
                try {
                    // Clears edit mode on the current active sticker before switching, so only the
                    // touched sticker stays in edit mode. If no sticker was active yet, the call
                    // throws, the catch logs it, and activeStickerView stays unchanged.
                    activeStickerView.setInEdit(false);
                    activeStickerView = stickerView1;
                    activeStickerView.setInEdit(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // MATCH_PARENT makes each sticker's view span the whole frame. Later stickers are added on
        // top of earlier ones, since views are drawn in child order.
        stickerFrame.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Appended after the view is added, so the list order matches the order in which the views
        // were added until onTop reorders the list.
        stickerViews.add(stickerView);
        setActiveSticker(stickerView);


    }

    /**
     * Runs on the saving thread. It writes to "Photo Mixer" under external storage, naming the
     * file by timestamp to the second, so two saves in the same second share a name. It then
     * returns the path and the caller's "position" (default 0) with result code 1001 and finishes.
     * A failed write throws, and no result is set.
     */
    private void saveBitmapToFile(Bitmap finalBitmap) throws IOException {
        saving = true;
        File storageDir = Environment.getExternalStorageDirectory();
        File dir = new File(storageDir.getAbsolutePath()
                + "/Photo Mixer");
        // mkdirs returns false both when the folder already exists and when it cannot be made. In
        // the second case FileOutputStream throws, and the saving thread reports the failure.
        dir.mkdirs();
        // The pattern gives eight date digits, an underscore and six time digits, followed by
        // ".jpeg", so the name changes only once per second.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(dir, fileName);
        file.renameTo(file);

        cacheUri = storageDir.getAbsolutePath()
                + "/Photo Mixer/" + fileName;

        Log.d("cache uri=", cacheUri);
        // Chained assignment stores the same path in both statics; cacheUri, built above from the
        // same parts, also matches.
        editedImagePath = savedImagePath = storageDir.getAbsolutePath()
                + "/Photo Mixer/" + fileName;
        // try-with-resources closes the stream whether compress succeeds, returns false or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. compress gives false when the stream fails.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG not written: " + file);
            }
            out.flush();
        }
        // Asks the media scanner to index the new file so gallery apps can see it. The callback
        // runs later and only logs the path and URI.
        MediaScannerConnection.scanFile(this, new String[]{savedImagePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        Intent intent = new Intent();
        intent.putExtra("uri_new", cacheUri);
        // The caller's "position" extra is echoed back unchanged, defaulting to 0 when absent, so
        // the caller can tell which of its items was edited.
        int pos = getIntent().getIntExtra("position", 0);
        intent.putExtra("position", pos);
        // setResult has to come before finish for the caller to receive code 1001 and the intent.
        setResult(1001, intent);
        finish();
    }

    /**
     * Same flow as addStickerFromResource, but the StickerView shows a given bitmap. The text
     * dialog's save button uses it to place captured text as a sticker. The same ordering rules
     * for stickerViews and edit mode apply here.
     */
    private void addStickerFromBitmap(Bitmap bitmap) {

        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onTop(StickerView sticker) {
                int index = stickerViews.indexOf(sticker);
                if (index != stickerViews.size() - 1) {
                    try {
                        View removed = stickerViews.remove(index);
                        stickerViews.add(stickerViews.size(), removed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                try {
                    stickerViews.remove(stickerView);
                    stickerFrame.removeView(stickerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEdit(StickerView sticker) {
                // Unlike the resource version, this onEdit has no try, so it relies on
                // activeStickerView being set, which addStickerFromBitmap does through
                // setActiveSticker before any callback can fire.
                activeStickerView.setInEdit(false);
                activeStickerView = sticker;
                activeStickerView.setInEdit(true);
            }
        });


        stickerFrame.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        stickerViews.add(stickerView);
        setActiveSticker(stickerView);

    }


    /**
     * Hides the soft keyboard 100 ms later on the view's own message queue rather than at once.
     * The view must be attached, since KeyboardHider uses its window token.
     */
    public static void closeInput(View view) {
        view.postDelayed(new KeyboardHider(view), 100);
    }

    /**
     * Runnable posted by closeInput that holds the view whose window token is needed to hide the
     * keyboard.
     */
    static class KeyboardHider implements Runnable {

        private final View view;

        KeyboardHider(View view) {
            this.view = view;
        }

        public void run() {
            @SuppressLint("WrongConstant") InputMethodManager im = (InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not close a keyboard the user opened explicitly.
            im.hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * captures and crop bitmap to trim out the blank surrounding it
     */
    private Bitmap captureTrimmedBitmap() {
        Bitmap bitmap, resizedBitmap;

        // capturing canvas frame bitmap
        canvasFrame.setDrawingCacheEnabled(true);
        bitmap = Bitmap.createBitmap(canvasFrame.getDrawingCache());

        // on API 19 and above, force the ARGB_8888 config
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }

        canvasFrame.setDrawingCacheEnabled(false);

        // initializing with dummy values
        int trimTop = bitmap.getHeight(), trimBottom = trimTop, trimLeft = bitmap.getWidth(), trimRight = trimLeft;
        // Worked example: in a 10-wide frame whose non-zero pixels lie in columns 2 to 6, the loop
        // leaves trimLeft at 2 and trimRight at 10 - 6 - 1 = 3. Unlike cropTransparent, this test
        // checks the whole ARGB value rather than alpha alone, so opaque black (alpha 255, colour
        // 0) counts as content.
        int width = bitmap.getWidth(), height = bitmap.getHeight();

        // Visits each pixel once through getPixel, so for a 1080 by 1080 frame that is about 1.17
        // million calls on the UI thread during a save.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // if pixel is not completely transparent
                // (is 32-bit ARGB i.e. pixel is non zero at any offset x,y)

                if (bitmap.getPixel(x, y) != 0) {
                    if (x < trimLeft)
                        trimLeft = x;
                    // trimRight and trimBottom are the blank columns and rows past the far edge,
                    // not coordinates. The largest non-zero x gives the smallest width - x - 1, so
                    // that is the value kept.
                    if (width - x - 1 < trimRight)
                        trimRight = width - x - 1;
                    if (y < trimTop)
                        trimTop = y;
                    if (height - y - 1 < trimBottom)
                        trimBottom = height - y - 1;
                }
            }
        }

        Log.d("Trimed bitmap", "left:" + trimLeft + " right:" + trimRight
                + " top:" + trimTop + " bottom:" + trimBottom);

        // Continuing the example, the crop starts at x 2 and is 10 - 2 - 3 = 5 wide, which keeps
        // columns 2 to 6. Rows are handled the same way with trimTop and trimBottom.
        resizedBitmap = Bitmap.createBitmap(bitmap, trimLeft, trimTop,
                width - trimLeft - trimRight, height - trimTop - trimBottom);
        return resizedBitmap;
    }


    /**
     * Fills the 16 background entries in list order, and setupMainList gives them to the adapter.
     * Entry 0 matters by position: clicking it opens the gallery picker instead of setting its
     * drawable. Each Size gets the same drawable id for both arguments.
     */
    private void loadBackgroundItems() {
        backgroundItems = new ArrayList<>();
        backgroundItems.add(new Size(R.drawable.image, R.drawable.image));
        backgroundItems.add(new Size(R.drawable.back1, R.drawable.back1));
        backgroundItems.add(new Size(R.drawable.back2, R.drawable.back2));
        backgroundItems.add(new Size(R.drawable.back3, R.drawable.back3));
        backgroundItems.add(new Size(R.drawable.back4, R.drawable.back4));
        backgroundItems.add(new Size(R.drawable.back5, R.drawable.back5));
        backgroundItems.add(new Size(R.drawable.back6, R.drawable.back6));
        backgroundItems.add(new Size(R.drawable.back7, R.drawable.back7));
        backgroundItems.add(new Size(R.drawable.back8, R.drawable.back8));
        backgroundItems.add(new Size(R.drawable.back9, R.drawable.back9));
        backgroundItems.add(new Size(R.drawable.back10, R.drawable.back10));
        backgroundItems.add(new Size(R.drawable.back11, R.drawable.back11));
        backgroundItems.add(new Size(R.drawable.back12, R.drawable.back12));
        backgroundItems.add(new Size(R.drawable.back13, R.drawable.back13));
        backgroundItems.add(new Size(R.drawable.back14, R.drawable.back14));
        backgroundItems.add(new Size(R.drawable.back15, R.drawable.back15));
    }

    /**
     * Called once at the end of onCreate, after the listener is set, so a load finished later can
     * be shown by showAdThenSave.
     */
    private void loadInterstitialAd() {
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Returns the smallest sub-bitmap that holds every pixel with alpha above 0, or null when
     * there is none. Unlike captureTrimmedBitmap, a pixel with alpha 0 but non-zero colour bits
     * counts as empty. The text dialog's save button uses it to trim the captured text.
     */
    Bitmap cropTransparent(Bitmap source) {

        int left = source.getWidth();
        int top = source.getHeight();
        int right = -1;
        int bottom = -1;

        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                // The shift moves alpha into the low byte, and the mask removes the sign bits that
                // >> copies in. For example, 0x80FF0000 gives 128, and a fully transparent pixel
                // gives 0.
                int alpha = (source.getPixel(x, y) >> 24) & 255;

                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < left)
                        left = x;
                    if (x > right)
                        right = x;
                    if (y < top)
                        top = y;
                    if (y > bottom)
                        bottom = y;
                }
            }
        }

        // If no pixel has alpha above zero, right stays -1 and left stays at the width, so this
        // test is true and null is returned. Otherwise left and top hold the smallest opaque x
        // and y, and right and bottom hold the largest.
        if ((right < left) || (bottom < top)) return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(source, left, top, (right - left) + 1, (bottom - top) + 1);
    }


    /**
     * Finds the background list, attaches BackgroundAdapter over backgroundItems and handles
     * clicks. It reads backgroundItems, so loadBackgroundItems has to run first, as it does in
     * initViews.
     */
    public void setupMainList() {
        this.mainList = (HorizontalListView) findViewById(R.id.listview);
        this.mainList.setAdapter(new BackgroundAdapter(ImageEditorActivity.this, this.backgroundItems));
        this.mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Read before the branch for every position, including 0, where the value is
                // stored but the picker is opened instead of being applied.
                selectedBackgroundRes = backgroundItems.get(i).getHeight();
                try {
                    if (i != 0) {
                        backgroundFrame.setBackgroundResource(ImageEditorActivity.this.selectedBackgroundRes);
                    } else {
                        // The result comes back to onActivityResult with imagePickRequestCode, and
                        // there the picked file replaces the frame's background.
                        ImageEditorActivity.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ImageEditorActivity.imagePickRequestCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds 19 thumbnails that all use the same drawable and attaches them through EffectAdapter.
     * Clicking list position i runs ImageEffects.applyEffectI on each edited image, so the
     * thumbnail count must match the 19 effect cases below.
     */
    public void setupEffectList() {
        this.effectList = (HorizontalListView) findViewById(R.id.effectlist);

        // Every slot, 0 included, is set below. Int arrays start at 0, so a slot that was missed
        // would stay 0 and hold no drawable.
        int[] thumbs = new int[19];

        ArrayList<Integer> thumbList = new ArrayList<>();
        thumbs[1] = R.drawable.flower;
        thumbs[2] = R.drawable.flower;
        thumbs[3] = R.drawable.flower;
        thumbs[4] = R.drawable.flower;
        thumbs[5] = R.drawable.flower;
        thumbs[6] = R.drawable.flower;
        thumbs[7] = R.drawable.flower;
        thumbs[8] = R.drawable.flower;
        thumbs[9] = R.drawable.flower;
        thumbs[10] = R.drawable.flower;
        thumbs[11] = R.drawable.flower;
        thumbs[12] = R.drawable.flower;
        thumbs[13] = R.drawable.flower;
        thumbs[14] = R.drawable.flower;
        thumbs[15] = R.drawable.flower;
        thumbs[16] = R.drawable.flower;
        thumbs[17] = R.drawable.flower;
        thumbs[18] = R.drawable.flower;
        thumbs[0] = R.drawable.flower;
        for (int thumb : thumbs)
            thumbList.add(thumb);

        this.effectList.setAdapter(new EffectAdapter(ImageEditorActivity.this, thumbList));
        // each list position applies its own effect to every edited image
        this.effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // With imageCount at 0 the loop runs once, for editImages[0]. Each effect call has
                // its own try, so a failing effect is logged and the loop moves on.
                for (int j1 = 0; j1 <= imageCount; j1++) {

                    if (i == 0) {
                        try {
                            ImageEffects.applyEffect0(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 1) {
                        try {
                            ImageEffects.applyEffect1(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 2) {
                        try {
                            ImageEffects.applyEffect2(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 3) {
                        try {
                            ImageEffects.applyEffect3(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 4) {
                        try {
                            ImageEffects.applyEffect4(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 5) {
                        try {
                            ImageEffects.applyEffect5(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 6) {
                        try {
                            ImageEffects.applyEffect6(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 7) {
                        try {
                            ImageEffects.applyEffect7(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 8) {
                        try {
                            ImageEffects.applyEffect8(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 9) {
                        try {
                            ImageEffects.applyEffect9(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 10) {
                        try {
                            ImageEffects.applyEffect10(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 11) {
                        try {
                            ImageEffects.applyEffect11(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 12) {
                        try {
                            ImageEffects.applyEffect12(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 13) {
                        try {
                            ImageEffects.applyEffect13(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 14) {
                        try {
                            ImageEffects.applyEffect14(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 15) {
                        try {
                            ImageEffects.applyEffect15(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 16) {
                        try {
                            ImageEffects.applyEffect16(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 17) {
                        try {
                            ImageEffects.applyEffect17(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 18) {
                        try {
                            ImageEffects.applyEffect18(editImages[j1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * Reads the "uri" extra, looks up the main views, fills the background and effect lists, wires
     * every bottom-bar button, and finally loads the picture into a new ImageView. It adds that
     * view to imageContainer, which onCreate must look up before calling this method.
     */
    public void initViews() {
        imageUri = getIntent().getStringExtra("uri");
        Log.d("ImagePath", imageUri);
        this.viewList = new ArrayList<>();
        this.backgroundImage = (ImageView) findViewById(R.id.imgBackground);
        this.textButton = (ImageView) findViewById(R.id.text);
        this.stickerButton = (ImageView) findViewById(R.id.sticker);
        this.backgroundFrame = (FrameLayout) findViewById(R.id.fl1);
        this.bottomToolbar = (LinearLayout) findViewById(R.id.lineaelayout);
        // canvasFrame, backgroundFrame and mainFrame all come from the same id, so the background
        // a user chooses is part of the capture that captureTrimmedBitmap takes.
        this.canvasFrame = (FrameLayout) findViewById(R.id.fl1);
        this.brightnessSeekBar = (SeekBar) findViewById(R.id.seekbar);
        this.brightnessButton = (ImageView) findViewById(R.id.brightness);
        this.effectButton = (ImageView) findViewById(R.id.effect);
        this.stickerContainer = (RelativeLayout) findViewById(R.id.extra_modification_sticker_container);
        this.extraTabLayout = (RelativeLayout) findViewById(R.id.extra_modification_tab_layout);
        this.stickerOptionsContainer = (RelativeLayout) findViewById(R.id.extra_modifications_sticker_container);
        this.horizontalOptionsLayout = (LinearLayout) findViewById(R.id.extra_modification_hori_linear);
        this.mainFrame = (FrameLayout) findViewById(R.id.fl1);
        // The order matters: setupMainList's adapter and click handler read backgroundItems, so
        // the list has to exist first.
        loadBackgroundItems();
        setupMainList();
        setupEffectList();
        // A touch anywhere on the frame ends edit mode on the active sticker. Returning false
        // leaves the touch unconsumed, so other handlers still receive it.
        this.backgroundFrame.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (activeStickerView != null) {
                    activeStickerView.setInEdit(false);
                }
                return false;
            }
        });
        // Hides the toolbar, brightness bar and sticker panel before opening the text dialog, so
        // they are out of the way while text is edited.
        this.textButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                try {
                    bottomToolbar.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    stickerContainer.setVisibility(View.GONE);
                    showTextDialog();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (android.content.ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        });
        // Setting a listener makes the toolbar clickable, so taps on it are consumed here and do
        // nothing.
        this.bottomToolbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                bottomToolbar.setVisibility(View.VISIBLE);
                stickerContainer.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                // backgroundToggle controls the background list. The first tap shows it and the next
                // hides it. Each toggle changes only through its own button, so it can fall out of
                // step after another button hides the list.
                if (backgroundToggle) {
                    try {
                        brightnessSeekBar.setVisibility(View.GONE);
                        mainList.setVisibility(View.VISIBLE);
                        backgroundToggle = false;
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                mainList.setVisibility(View.GONE);
                backgroundToggle = true;
            }
        });
        // Works like the background toggle: a tap with brightnessToggle true shows the bar and
        // clears the flag, and the next tap hides it and sets the flag again. The effect and
        // background lists are hidden either way.
        this.brightnessButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                bottomToolbar.setVisibility(View.VISIBLE);
                stickerContainer.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                mainList.setVisibility(View.GONE);
                if (brightnessToggle) {
                    try {
                        mainList.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.VISIBLE);
                        brightnessToggle = false;
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                brightnessSeekBar.setVisibility(View.GONE);
                brightnessToggle = true;
            }
        });
        this.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("WrongConstant")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 155 gives an offset of 0 and leaves the picture unchanged;
                // progress 55 gives -100, darkening each colour channel by 100 out of 255. A
                // higher progress brightens the picture.
                float offset = (progress+100) - 255;
                colorMatrix[4] = offset;
                colorMatrix[9] = offset;
                colorMatrix[14] = offset;
                // A new filter is built for each change, because a ColorMatrixColorFilter copies
                // the array when it is made and later edits to colorMatrix do not reach it.
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

                Log.e("size:", String.valueOf(imageCount));
                for (int i1 = 0; i1 <= imageCount; i1++) {
                    editImages[i1].setColorFilter(colorMatrixColorFilter);
                }
                // Keeps the bar shown while it is dragged, even if another handler hid it
                // meanwhile.
                brightnessSeekBar.setVisibility(View.VISIBLE);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Opens the sticker panel and hides the other panels and the toolbar. The tab layout and
        // the thumbnail row are emptied before showStickerTabs adds a fresh tab bar and the first
        // set of thumbnails, so repeated taps do not stack duplicates.
        this.stickerButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                stickerContainer.setVisibility(View.VISIBLE);
                brightnessSeekBar.setVisibility(View.GONE);
                bottomToolbar.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                mainList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                extraTabLayout.removeAllViews();
                horizontalOptionsLayout.removeAllViews();
                showStickerTabs();
            }
        });
        this.effectButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // effectList is made visible before the flag is checked, so the first tap leaves
                // it shown. When effectToggle is false, the code after the if hides it again.
                bottomToolbar.setVisibility(View.VISIBLE);
                stickerContainer.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                mainList.setVisibility(View.GONE);
                effectList.setVisibility(View.VISIBLE);
                if (effectToggle) {
                    try {
                        brightnessSeekBar.setVisibility(View.GONE);
                        effectList.setVisibility(View.VISIBLE);
                        effectToggle = false;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                effectList.setVisibility(View.GONE);
                effectToggle = true;
            }
        });
        // Glide loads the picture asynchronously into this view, so the view may be empty for a
        // moment after being added. Effect and brightness handlers reach it through editImages[0].
        editImages[0] = new ImageView(this);
        Glide.with((Activity) this).load(imageUri).into(editImages[0]);
        imageContainer.addView(editImages[0]);


    }

    /**
     * True when an active network exists and is connected or connecting. onCreate uses it only to
     * hide or show the banner container.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @SuppressLint("WrongConstant")
    public void showStickerTabs() {
        this.stickerContainer.setVisibility(View.VISIBLE);
        this.thumbSize = DisplayUtils.dpToPx(getApplicationContext(), 50);
        ModificationTabs modificationTabs = new ModificationTabs(this);
        modificationTabs.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        modificationTabs.addTab(getResources().getString(R.string.mons));
        modificationTabs.addTab(getResources().getString(R.string.fun));
        modificationTabs.addTab(getResources().getString(R.string.smiley));
        modificationTabs.addTab(getResources().getString(R.string.bday));
        modificationTabs.addTab(getResources().getString(R.string.love));
        modificationTabs.addTab(getResources().getString(R.string.invite));
        showMonsterStickers();
        modificationTabs.setTabSelected(0);
        this.extraTabLayout.addView(modificationTabs);
        modificationTabs.setOnTabClickListener(new ModificationTabs.OnTabClickListener() {
            @Override
            public void onTabClick(int position, String title) {
                // Tab positions follow the addTab order above; position 3 shows the bday set. Each
                // case clears the row before filling it.
                switch (position) {
                    case 0:
                        horizontalOptionsLayout.removeAllViews();
                        showMonsterStickers();
                        return;
                    case 1:
                        horizontalOptionsLayout.removeAllViews();
                        showFunStickers();
                        return;
                    case 2:
                        horizontalOptionsLayout.removeAllViews();
                        showSmileyStickers();
                        return;
                    case 3:
                        horizontalOptionsLayout.removeAllViews();
                        showBdayStickers();
                        return;
                    case 4:
                        horizontalOptionsLayout.removeAllViews();
                        showLoveStickers();
                        return;
                    case 5:
                        horizontalOptionsLayout.removeAllViews();
                        showInviteStickers();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Handles two results: the gallery pick for a custom background, and request code 100, whose
     * returned URI becomes the edited picture. Results with any other request code, or without
     * RESULT_OK, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The file path is read from the "_data" column of the picked item; without that column or
        // a row the cursor throws and the background stays.
        // setBackground needs API 16, so older devices keep the current background.
        if (requestCode == imagePickRequestCode && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            try {
                String[] projection = new String[]{"_data"};
                // The picked URI is queried for one column. The cursor is closed in the finally
                // block even when moveToFirst or getString throws.
                Cursor cursor = getContentResolver().query(intent.getData(), projection, null, null, null);
                String path;
                try {
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndex(projection[0]));
                } finally {
                    cursor.close();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Drawable.createFromPath decodes the file at full size, so a very large photo
                    // can run out of memory; that case is caught and logged below.
                    this.backgroundFrame.setBackground(Drawable.createFromPath(path));
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            try {
                // A new ImageView replaces editImages[0] and is added to imageContainer without
                // removing the earlier view, so later effect and brightness changes reach only the
                // newest view.
                this.editImages[0] = new ImageView(this);
                Glide.with((Activity) this).load(intent.getData().toString()).into(this.editImages[0]);
                this.imageContainer.addView(this.editImages[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The order matters: imageContainer and stickerFrame are looked up before initViews and the
     * sticker methods use them. The interstitial listener is set before the first load, so a
     * dismissal always leads to saveEditedImage.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.imageeditoractivity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        mTitle.setText("Image Editor");
        // Uses the shared typeface held by PromoConfig, which is expected to be set before this
        // screen opens.
        mTitle.setTypeface(PromoConfig.typeface);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (!assertionsOff && actionBar == null) {
            throw new AssertionError();
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);


        this.imageContainer = (RelativeLayout) findViewById(R.id.rlimgs);
        this.mainList = (HorizontalListView) findViewById(R.id.listview);
        this.stickerTextImage = (ImageView) findViewById(R.id.imgEditStickerText);
        // The static textBitmap from an earlier text save is shown here; when it is null, the
        // image view shows nothing.
        this.stickerTextImage.setImageBitmap(textBitmap);
        this.stickerFrame = (FrameLayout) findViewById(R.id.flSticker);
        // TouchListener lets the user move and resize the picture container by touch, separately
        // from sticker handling.
        this.imageContainer.setOnTouchListener(new TouchListener());
        initViews();

        RelativeLayout adContainer = (RelativeLayout) this.findViewById(R.id.banner_container);
        // Create the banner ad view
        bannerAd = new AdView(this, this.getString(R.string.BANNER_PLACEMENT_ID), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        // Request an ad
        bannerAd.loadAd();
        // The banner is requested in every case; only its container is hidden when there is no
        // network.
        int visibility = View.VISIBLE;

        if (!isNetworkAvailable()) {
            visibility = View.GONE;
        }
        adContainer.setVisibility(visibility);

        interstitialAd = new InterstitialAd(this, this.getString(R.string.INTERSTITIAL_PLACEMENT_ID));
        // Only onInterstitialDismissed does any work, and it starts the save. After an error
        // nothing happens, isAdLoaded stays false, and the next tap on done saves at once through
        // showAdThenSave.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                saveEditedImage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // loadAd() is called only when isAdLoaded() returns false.
        loadInterstitialAd();

    }

    /**
     * Inflates the shared selection menu and removes menu_clear, leaving the done item and the
     * menu's other entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home acts like back and closes the editor without a result; done goes through
     * showAdThenSave. Both fall through to super, whose return value is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_done:
                showAdThenSave();
                break;

        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Adds thumbnails monster_1 to monster_17 (the loop stops before 18) to the sticker row. Each
     * thumbnail is thumbSize square with a 10 px left margin. A click looks the drawable up again
     * by the same name and adds it as a sticker.
     */
    public void showMonsterStickers() {
        for (int i = 1; i < 18; i++) {
            // getIdentifier returns 0 when no drawable has that name, and the thumbnail then shows
            // nothing.
            final int identifier = getResources().getIdentifier("monster_" + i, "drawable", getPackageName());
            ImageView imageView = new ImageView(ImageEditorActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(identifier);
            this.horizontalOptionsLayout.addView(imageView);
            // A final copy of the loop counter is needed because the anonymous listener can
            // capture only effectively final locals.
            final int number = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        addStickerFromResource(getResources().getIdentifier("monster_" + number, "drawable", getPackageName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Same row-building pattern as showMonsterStickers, for fun1 to fun18.
     */
    public void showFunStickers() {
        for (int i = 1; i < 19; i++) {
            final int identifier = getResources().getIdentifier("fun" + i, "drawable", getPackageName());
            ImageView imageView = new ImageView(ImageEditorActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(identifier);
            this.horizontalOptionsLayout.addView(imageView);
            final int number = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        addStickerFromResource(getResources().getIdentifier("fun" + number, "drawable", getPackageName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Same pattern for s1 to s22, the set shown by the third tab.
     */
    public void showSmileyStickers() {
        for (int i = 1; i < 23; i++) {
            final int identifier = getResources().getIdentifier("s" + i, "drawable", getPackageName());
            ImageView imageView = new ImageView(ImageEditorActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(identifier);
            this.horizontalOptionsLayout.addView(imageView);
            final int number = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        addStickerFromResource(getResources().getIdentifier("s" + number, "drawable", getPackageName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same pattern for b1 to b39, the largest set, shown when tab position 3 is clicked.
     */
    public void showBdayStickers() {
        for (int i = 1; i < 40; i++) {
            final int identifier = getResources().getIdentifier("b" + i, "drawable", getPackageName());
            ImageView imageView = new ImageView(ImageEditorActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(identifier);
            this.horizontalOptionsLayout.addView(imageView);
            final int number = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        addStickerFromResource(getResources().getIdentifier("b" + number, "drawable", getPackageName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Same pattern for love1 to love29, shown by tab position 4.
     */
    public void showLoveStickers() {
        for (int i = 1; i < 30; i++) {
            final int identifier = getResources().getIdentifier("love" + i, "drawable", getPackageName());
            ImageView imageView = new ImageView(ImageEditorActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(identifier);
            this.horizontalOptionsLayout.addView(imageView);
            final int number = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        addStickerFromResource(getResources().getIdentifier("love" + number, "drawable", getPackageName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Same pattern for invit1 to invit13, shown by the last tab, position 5.
     */
    public void showInviteStickers() {
        for (int i = 1; i < 14; i++) {
            final int identifier = getResources().getIdentifier("invit" + i, "drawable", getPackageName());
            ImageView imageView = new ImageView(ImageEditorActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(identifier);
            this.horizontalOptionsLayout.addView(imageView);
            final int number = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        addStickerFromResource(getResources().getIdentifier("invit" + number, "drawable", getPackageName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds a new dialog on each call and points the text-related fields at its views, so after
     * several calls the fields refer only to the latest dialog. It wires the panel toggles, style
     * pickers and save button, then shows the dialog. Most style panels require that text has been
     * confirmed and the add-text panel is closed.
     */
    protected void showTextDialog() {
        textDialog = new Dialog(this,R.style.AppTheme);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        textDialog.setContentView(R.layout.dialog_text);
        TextView tv = (TextView) textDialog.findViewById(R.id.tvNavText);
        tv.setTypeface(PromoConfig.typeface);

        this.mainTextView = (TextView) textDialog.findViewById(R.id.tvMainText);
        this.blurRadioGroup = (RadioGroup) textDialog.findViewById(R.id.rg);
        // Starts with no blur checked. The change listener is attached later, so this initial
        // check does not fire it.
        this.blurRadioGroup.check(R.id.rbNone);
        this.addTextButton = (ImageView) textDialog.findViewById(R.id.imgAddText);
        this.addTextButton.setImageResource(R.drawable.btn_add_text);
        this.textDoneText = (TextView) textDialog.findViewById(R.id.tvBtnTextDone);
        this.blurDoneText = (TextView) textDialog.findViewById(R.id.tvBtnBlurDone);
        this.patternDoneText = (TextView) textDialog.findViewById(R.id.tvBtnPatternDone);
        this.fontStyleDoneText = (TextView) textDialog.findViewById(R.id.tvBtnFontStyleDone);
        this.addTextDoneButton = (ImageView) textDialog.findViewById(R.id.imgBtnAddTextDone);

        this.drawTextContainer = (RelativeLayout) textDialog.findViewById(R.id.rlAllDrawText);
        this.sizeContainer = (RelativeLayout) textDialog.findViewById(R.id.rlTextSize);
        this.blurContainer = (RelativeLayout) textDialog.findViewById(R.id.rlTextBlur);
        this.patternContainer = (RelativeLayout) textDialog.findViewById(R.id.rlTextPattern);
        this.styleContainer = (RelativeLayout) textDialog.findViewById(R.id.rlTextStyle);
        this.addTextContainer = (RelativeLayout) textDialog.findViewById(R.id.rlAddText);

        this.addTextLayout = (LinearLayout) textDialog.findViewById(R.id.llAddText);
        this.textSizeLayout = (LinearLayout) textDialog.findViewById(R.id.llTextSize);
        this.textColorLayout = (LinearLayout) textDialog.findViewById(R.id.llTextColor);
        this.textPatternLayout = (LinearLayout) textDialog.findViewById(R.id.llTextPattern);
        this.textStyleLayout = (LinearLayout) textDialog.findViewById(R.id.llTextStyle);
        this.textBlurLayout = (LinearLayout) textDialog.findViewById(R.id.llTextBlur);
        this.backButton = (ImageView) textDialog.findViewById(R.id.imgBack);
        this.saveButton = (ImageView) textDialog.findViewById(R.id.imgSave);
        this.textSizeSeekBar = (SeekBar) textDialog.findViewById(R.id.skbTextSize);
        this.textPatternGrid = (GridView) textDialog.findViewById(R.id.gvTextPattern);
        this.fontStyleGrid = (GridView) textDialog.findViewById(R.id.gvFontstyle);
        this.textInput = (EditText) textDialog.findViewById(R.id.edtText);

        backButton.setOnClickListener(new ImageEditorActivity.DismissDialogListener());
        addTextLayout.setOnClickListener(new ImageEditorActivity.ShowAddTextListener());

        // GestureDetector is given only the double-tap listener, and every touch on the text goes
        // through it.
        final GestureDetector gestureDetector = new GestureDetector(new ImageEditorActivity.DoubleTapListener());
        mainTextView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        textDoneText.setOnClickListener(new ImageEditorActivity.HideTextSizeListener());
        patternDoneText.setOnClickListener(new ImageEditorActivity.HidePatternPanelListener());
        // This listener is replaced by the one set just below, because a view keeps only the last
        // click listener given to it.
        this.fontStyleDoneText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                try {
                    // The second startAnimation replaces the first, so push_up_out is the
                    // animation that plays while the panel is hidden. The same pairing appears in
                    // the other show and hide handlers, with the order reversed when showing.
                    styleContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                    styleContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                    styleContainer.setVisibility(View.GONE);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (android.content.ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        this.fontStyleDoneText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                try {
                    styleContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                    styleContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                    styleContainer.setVisibility(View.GONE);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (android.content.ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

        this.blurDoneText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                try {
                    blurContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                    blurContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                    blurContainer.setVisibility(View.GONE);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (android.content.ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        // Hides the keyboard, then rejects empty input with a toast. Otherwise it saves the text
        // to currentText, shows it, and closes the add-text panel. The input is cleared either
        // way.
        this.addTextDoneButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                ImageEditorActivity.closeInput(textDoneText);
                if (textInput.getText().toString().equals("")) {
                    try {
                        Toast.makeText(context, "add text first", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        currentText = textInput.getText().toString();
                        setTextShadow(currentText, shadowRadius, shadowDx, shadowDy);
                        addTextContainer.setVisibility(View.GONE);
                        addTextContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        addTextContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                textInput.setText("");
            }
        });
        this.textColorLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                try {
                    // The picker opens only when mainTextView has text and the add-text panel is
                    // closed, the same rule the other style panels use. The other style panels are
                    // hidden either way.
                    if (!mainTextView.getText().toString().equalsIgnoreCase("") && addTextContainer.getVisibility() == View.GONE) {
                        try {
                            ColorDialogBuilder.create(context, R.style.AppAlertDialog).setTitle("Choose color").setInitialColor(-2223059).setStyle(ColorPickerStyles.Style.FLOWER).setDensity(12).setColorSelectedListener(new ColorSelectionListener()).setPositiveButton("ok", new ColorPickerListener()).setNegativeButton("cancel", new CancelClickListener()).build().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                        } catch (Resources.NotFoundException e2) {
                            e2.printStackTrace();
                        }

                    }
                    blurContainer.setVisibility(View.GONE);
                    sizeContainer.setVisibility(View.GONE);
                    styleContainer.setVisibility(View.GONE);
                    patternContainer.setVisibility(View.GONE);
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e22) {
                    e22.printStackTrace();
                } catch (android.content.ActivityNotFoundException e22) {
                    e22.printStackTrace();
                } catch (Resources.NotFoundException e22) {
                    e22.printStackTrace();
                } catch (NullPointerException e22) {
                    e22.printStackTrace();
                } catch (StackOverflowError e22) {
                    e22.printStackTrace();
                } catch (IllegalArgumentException e22) {
                    e22.printStackTrace();
                }
            }

            // On OK, removes any pattern shader before setting the colour, since a shader on the
            // paint is drawn instead of the text colour.
            class ColorPickerListener implements ColorPickerCallback {
                ColorPickerListener() {
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] colors) {
                    try {
                        Log.d("MYLOG", " selectedColor " + selectedColor);
                        mainTextView.getPaint().setShader(null);
                        mainTextView.setTextColor(selectedColor);
                        setTextShadow(currentText, shadowRadius, shadowDx, shadowDy);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (android.content.ActivityNotFoundException e3) {
                        e3.printStackTrace();
                    } catch (Resources.NotFoundException e4) {
                        e4.printStackTrace();
                    } catch (NullPointerException e5) {
                        e5.printStackTrace();
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                    } catch (IllegalArgumentException e7) {
                        e7.printStackTrace();
                    }
                }
            }

            // The colour picker needs a selection listener, but only the OK button applies the
            // colour.
            class ColorSelectionListener implements ColorSelectedListener {
                ColorSelectionListener() {
                }

                @Override
                public void onColorSelected(int i) {
                }
            }

            class CancelClickListener implements DialogInterface.OnClickListener {
                CancelClickListener() {
                }

                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }
        });
        this.textStyleLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // The return sits inside the try, so the panel toggle below is skipped whenever
                // the toast is shown. Only if makeText throws does the handler carry on.
                if (mainTextView.getText().toString().equalsIgnoreCase("") || addTextContainer.getVisibility() != View.GONE) {
                    try {
                        Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (Resources.NotFoundException e3) {
                        e3.printStackTrace();
                    } catch (NullPointerException e4) {
                        e4.printStackTrace();
                    } catch (StackOverflowError e5) {
                        e5.printStackTrace();
                    } catch (IllegalArgumentException e6) {
                        e6.printStackTrace();
                    }
                }
                try {
                    if (styleContainer.getVisibility() == View.GONE) {
                        styleContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        styleContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        styleContainer.setVisibility(View.VISIBLE);
                    } else {
                        styleContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        styleContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        styleContainer.setVisibility(View.GONE);
                    }
                } catch (OutOfMemoryError e7) {
                    e7.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e22) {
                    e22.printStackTrace();
                } catch (Resources.NotFoundException e32) {
                    e32.printStackTrace();
                } catch (NullPointerException e42) {
                    e42.printStackTrace();
                } catch (StackOverflowError e52) {
                    e52.printStackTrace();
                } catch (IllegalArgumentException e62) {
                    e62.printStackTrace();
                }
                blurContainer.setVisibility(View.GONE);
                sizeContainer.setVisibility(View.GONE);
                patternContainer.setVisibility(View.GONE);
                // A new FontAdapter and click listener are set on every tap, which keeps them tied
                // to the current dialog's grid.
                fontStyleGrid.setAdapter(new FontAdapter(ImageEditorActivity.this, fontFiles));
                fontStyleGrid.setOnItemClickListener(new FontItemClickListener());
            }

            class FontItemClickListener implements AdapterView.OnItemClickListener {
                FontItemClickListener() {
                }

                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    try {
                        // Typeface.createFromAsset reads the file from the app's assets on each
                        // click. Grid position i must be a valid index into fontFiles.
                        currentTypeface = Typeface.createFromAsset(getAssets(), fontFiles[i]);
                        mainTextView.setTypeface(currentTypeface);
                        setTextShadow(currentText, shadowRadius, shadowDx, shadowDy);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (Resources.NotFoundException e3) {
                        e3.printStackTrace();
                    } catch (NullPointerException e4) {
                        e4.printStackTrace();
                    } catch (StackOverflowError e5) {
                        e5.printStackTrace();
                    } catch (IllegalArgumentException e6) {
                        e6.printStackTrace();
                    }
                }
            }
        });
        this.textPatternLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                if (mainTextView.getText().toString().equalsIgnoreCase("") || addTextContainer.getVisibility() != View.GONE) {
                    try {
                        Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (Resources.NotFoundException e3) {
                        e3.printStackTrace();
                    } catch (NullPointerException e4) {
                        e4.printStackTrace();
                    } catch (StackOverflowError e5) {
                        e5.printStackTrace();
                    } catch (IllegalArgumentException e6) {
                        e6.printStackTrace();
                    }
                }
                try {
                    if (patternContainer.getVisibility() == View.GONE) {
                        patternContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        patternContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        patternContainer.setVisibility(View.VISIBLE);
                    } else {
                        patternContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        patternContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        patternContainer.setVisibility(View.GONE);
                    }
                } catch (OutOfMemoryError e7) {
                    e7.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e22) {
                    e22.printStackTrace();
                } catch (Resources.NotFoundException e32) {
                    e32.printStackTrace();
                } catch (NullPointerException e42) {
                    e42.printStackTrace();
                } catch (StackOverflowError e52) {
                    e52.printStackTrace();
                } catch (IllegalArgumentException e62) {
                    e62.printStackTrace();
                }
                blurContainer.setVisibility(View.GONE);
                sizeContainer.setVisibility(View.GONE);
                styleContainer.setVisibility(View.GONE);
                // The grid shows patternThumbs, while clicks index patternDrawables, so both
                // arrays must keep the same length and order.
                textPatternGrid.setAdapter(new ImageGridAdapter(ImageEditorActivity.this, patternThumbs));
                textPatternGrid.setOnItemClickListener(new PatternItemClickListener());
            }

            class PatternItemClickListener implements AdapterView.OnItemClickListener {
                PatternItemClickListener() {
                }

                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    try {
                        // REPEAT on both axes tiles the pattern bitmap across the text glyphs. The
                        // shader stays on the paint until a colour is chosen with OK.
                        mainTextView.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), patternDrawables[i]), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        setTextShadow(currentText, shadowRadius, shadowDx, shadowDy);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (android.content.ActivityNotFoundException e3) {
                        e3.printStackTrace();
                    } catch (Resources.NotFoundException e4) {
                        e4.printStackTrace();
                    } catch (NullPointerException e5) {
                        e5.printStackTrace();
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                    } catch (IllegalArgumentException e7) {
                        e7.printStackTrace();
                    }

                }
            }
        });
        this.textSizeLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Same guard as the style and pattern panels. Here only
                // Resources.NotFoundException is caught, so any other exception from the toast
                // propagates out of the click.
                if (mainTextView.getText().toString().equalsIgnoreCase("") || addTextContainer.getVisibility() != View.GONE) {
                    try {
                        Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
                int visibility = sizeContainer.getVisibility();
                try {
                    if (visibility == View.GONE) {
                        sizeContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        sizeContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        sizeContainer.setVisibility(View.VISIBLE);
                    } else {
                        sizeContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        sizeContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        sizeContainer.setVisibility(View.GONE);
                    }
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                }
                blurContainer.setVisibility(View.GONE);
                patternContainer.setVisibility(View.GONE);
                styleContainer.setVisibility(View.GONE);
            }
        });
        this.textBlurLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                if (mainTextView.getText().toString().equalsIgnoreCase("") || addTextContainer.getVisibility() != View.GONE) {
                    try {
                        Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
                int visibility = blurContainer.getVisibility();
                try {
                    if (visibility == View.GONE) {
                        blurContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        blurContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        blurContainer.setVisibility(View.VISIBLE);
                    } else {
                        blurContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        blurContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        blurContainer.setVisibility(View.GONE);
                    }
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                }
                sizeContainer.setVisibility(View.GONE);
                patternContainer.setVisibility(View.GONE);
                styleContainer.setVisibility(View.GONE);
            }
        });
        // None removes the mask filter; each other button applies a mask filter of its blur type,
        // with a radius set from the current text size.
        this.blurRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rbNone) {
                    try {
                        mainTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        mainTextView.getPaint().setMaskFilter(null);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                if (checkedId == R.id.rbInner) {
                    try {
                        setTextBlur(mainTextView, BlurMaskFilter.Blur.INNER);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                if (checkedId == R.id.rbNormal) {
                    try {
                        setTextBlur(mainTextView, BlurMaskFilter.Blur.NORMAL);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
                if (checkedId == R.id.rbOuter) {
                    try {
                        setTextBlur(mainTextView, BlurMaskFilter.Blur.OUTER);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                if (checkedId == R.id.rbSolid) {
                    try {
                        setTextBlur(mainTextView, BlurMaskFilter.Blur.SOLID);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });
        // Set before the listener is attached, so it moves the thumb without changing the text
        // size. Dragging from there sets progress plus 30, for example progress 10 gives 40 sp.
        this.textSizeSeekBar.setProgress(10);
        this.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress + 30;
                mainTextView.setTextSize(textSize);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Enabled here so the save button can read the text's drawing cache.
        this.mainTextView.setDrawingCacheEnabled(true);
        // Refuses to save while mainTextView is empty. Otherwise it copies the text's drawing
        // cache into a detached ImageView, draws that through captureView, trims it with
        // cropTransparent and adds the result as a sticker. The bitmap is also kept in the static
        // textBitmap, and then the dialog closes.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                if (mainTextView.getText().toString().equals("")) {
                    try {
                        Toast.makeText(context, R.string.add_text_first_to_continue, Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                }
                ImageView textImageView = new ImageView(getApplicationContext());
                mainTextView.buildDrawingCache();
                textImageView.setImageBitmap(mainTextView.getDrawingCache());
                textImageView.setVisibility(View.GONE);
                // The ImageView is never attached and is set GONE, so captureView measures and
                // lays it out itself before drawing it.
                ImageEditorActivity.textBitmap = ImageEditorActivity.captureView(textImageView);
                ImageEditorActivity.textBitmap = cropTransparent(ImageEditorActivity.textBitmap);
                ImageEditorActivity.this.addStickerFromBitmap(ImageEditorActivity.textBitmap);
                Toast.makeText(getApplicationContext(), "Click Text Done Button....." + ImageEditorActivity.textBitmap, Toast.LENGTH_LONG).show();
                textDialog.dismiss();
            }

        });
        // The key listener is set after show; it only affects key events that arrive later.
        this.textDialog.show();
        this.textDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Acts only on a back key release that was not cancelled. Every other key event
                // returns false so the dialog handles it as usual.
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || keyEvent.isCanceled()) {
                    return false;
                }
                textDialog.dismiss();
                return true;
            }
        });

    }

    /**
     * Returns true for double taps, so the text view's touch listener reports those gestures as
     * handled.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        DoubleTapListener() {
        }

        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }
    }

    /**
     * Click handler for the pattern panel's done text; it hides the pattern panel.
     */
    class HidePatternPanelListener implements View.OnClickListener {
        HidePatternPanelListener() {
        }

        @SuppressLint("WrongConstant")
        public void onClick(View view) {
            try {
                patternContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                patternContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                patternContainer.setVisibility(View.GONE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (android.content.ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            } catch (IllegalArgumentException e7) {
                e7.printStackTrace();
            }

        }
    }

    /**
     * Opens the add-text panel only when it is closed and copies the current text into the input
     * so it can be edited. It also hides the four style panels.
     */
    class ShowAddTextListener implements View.OnClickListener {
        ShowAddTextListener() {
        }

        @SuppressLint("WrongConstant")
        public void onClick(View view) {
            if (addTextContainer.getVisibility() == View.GONE) {
                try {
                    addTextContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                    addTextContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                    addTextContainer.setVisibility(View.VISIBLE);
                    textInput.setText(mainTextView.getText());
                    blurContainer.setVisibility(View.GONE);
                    sizeContainer.setVisibility(View.GONE);
                    patternContainer.setVisibility(View.GONE);
                    styleContainer.setVisibility(View.GONE);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e2) {
                    e2.printStackTrace();
                } catch (android.content.ActivityNotFoundException e3) {
                    e3.printStackTrace();
                } catch (Resources.NotFoundException e4) {
                    e4.printStackTrace();
                } catch (NullPointerException e5) {
                    e5.printStackTrace();
                } catch (StackOverflowError e6) {
                    e6.printStackTrace();
                } catch (IllegalArgumentException e7) {
                    e7.printStackTrace();
                }
            }
        }
    }

    /**
     * Back button in the dialog's bar: it closes the dialog without adding a sticker.
     */
    class DismissDialogListener implements View.OnClickListener {
        DismissDialogListener() {
        }

        public void onClick(View view) {
            try {
                textDialog.dismiss();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (android.content.ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            } catch (IllegalArgumentException e7) {
                e7.printStackTrace();
            }

        }
    }

    /**
     * Click handler for the text-size panel's done text; it hides that panel without changing the
     * chosen size.
     */
    class HideTextSizeListener implements View.OnClickListener {
        HideTextSizeListener() {
        }

        @SuppressLint("WrongConstant")
        public void onClick(View view) {
            try {
                sizeContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                sizeContainer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                sizeContainer.setVisibility(View.GONE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (android.content.ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            } catch (IllegalArgumentException e7) {
                e7.printStackTrace();
            }

        }
    }
}
