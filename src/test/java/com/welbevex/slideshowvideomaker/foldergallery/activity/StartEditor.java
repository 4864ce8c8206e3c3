package com.welbevex.slideshowvideomaker.foldergallery.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: runs ImageEditorActivity under Robolectric the way the app's gallery starts it, on the
 * photo named by -Duri, and writes a PNG of the window to target/screen.png:
 * mvn test -Dtest=StartEditor -Duri=/path/to/photo.jpg [-Dposition=0]
 */
@RunWith(RobolectricTestRunner.class)
public class StartEditor {

    /**
     * Builds the activity with the "uri" and "position" extras, brings it to resumed and waits
     * until the photo is loaded into editImages[0].
     */
    public static ActivityController<ImageEditorActivity> start(String photoPath, int position)
            throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class);
        intent.putExtra("uri", photoPath);
        intent.putExtra("position", position);
        ActivityController<ImageEditorActivity> controller =
                Robolectric.buildActivity(ImageEditorActivity.class, intent).setup();
        waitForPhoto(controller.get());
        return controller;
    }

    /**
     * Waits until editImages[0] has its image. Glide decodes on its own threads in real time and
     * posts the result to the main looper.
     */
    public static void waitForPhoto(ImageEditorActivity activity) throws InterruptedException {
        for (int i = 0; i < 200 && activity.editImages[0].getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Writes a 640x480 JPEG with a few coloured shapes into dir. */
    public static File photo(File dir) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(135, 206, 235));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(34, 139, 34));
        canvas.drawRect(0, 320, 640, 480, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(500, 110, 70, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(100, 200, 300, 380, paint);
        File file = new File(dir, "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void run() throws Exception {
        ActivityController<ImageEditorActivity> controller =
                start(System.getProperty("uri"), Integer.getInteger("position", 0));
        File png = new File("target/screen.png").getAbsoluteFile();
        screenshot(controller.get(), png);
        System.out.println("Screenshot: " + png);
    }
}
