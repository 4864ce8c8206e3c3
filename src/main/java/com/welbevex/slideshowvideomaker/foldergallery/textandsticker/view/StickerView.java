package com.welbevex.slideshowvideomaker.foldergallery.textandsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.welbevex.slideshowvideomaker.R;

/**
 * One sticker bitmap drawn through a matrix inside a view that fills the sticker frame. In edit
 * mode it has a border, a delete handle on its top-left corner and a scale/rotate handle on its
 * bottom-right corner. Touches that miss the bitmap and its handles are not taken, so they reach
 * the views beneath.
 */
public class StickerView extends View {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE_ROTATE = 2;

    private final Bitmap deleteHandle;
    private final Bitmap rotateHandle;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final float[] corners = new float[8];
    private Bitmap bitmap;
    private boolean inEdit;
    private boolean placed;
    private int mode = NONE;
    private float lastX, lastY;
    private StickerOperationListener operationListener;

    /**
     * Told when the delete handle is touched, when a sticker not in edit mode is touched, and
     * whenever a touch on the sticker starts.
     */
    public interface StickerOperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        rotateHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_rotate);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Uses the bitmap of a drawable resource. An unknown id leaves the sticker empty.
     */
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        placeBitmap();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeBitmap();
    }

    /**
     * The first time both the bitmap and the view size are known, scales the bitmap to fit half of
     * the view and centres it.
     */
    private void placeBitmap() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            mapCorners();
            Path border = new Path();
            border.moveTo(corners[0], corners[1]);
            for (int i = 2; i < 8; i += 2) {
                border.lineTo(corners[i], corners[i + 1]);
            }
            border.close();
            canvas.drawPath(border, borderPaint);
            canvas.drawBitmap(deleteHandle, corners[0] - deleteHandle.getWidth() / 2f,
                    corners[1] - deleteHandle.getHeight() / 2f, null);
            canvas.drawBitmap(rotateHandle, corners[4] - rotateHandle.getWidth() / 2f,
                    corners[5] - rotateHandle.getHeight() / 2f, null);
        }
    }

    /**
     * Fills corners with the bitmap's top-left, top-right, bottom-right and bottom-left corners as
     * drawn.
     */
    private void mapCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] src = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners, src);
    }

    private boolean onHandle(Bitmap handle, float cornerX, float cornerY, float x, float y) {
        return Math.abs(x - cornerX) <= handle.getWidth() / 2f && Math.abs(y - cornerY) <= handle.getHeight() / 2f;
    }

    /**
     * Maps the point back into bitmap coordinates, so the test follows the rotated, scaled quad.
     */
    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] < bitmap.getWidth() && point[1] >= 0 && point[1] < bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapCorners();
                if (inEdit && onHandle(deleteHandle, corners[0], corners[1], x, y)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && onHandle(rotateHandle, corners[4], corners[5], x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (operationListener != null) {
                        operationListener.onTop(this);
                        if (!inEdit) {
                            operationListener.onEdit(this);
                        }
                    }
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    scaleAndRotate(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Scales by the change in the handle's distance from the bitmap's centre and rotates by the
     * change in its angle, both about that centre.
     */
    private void scaleAndRotate(float x, float y) {
        float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(centre);
        float lastDistance = (float) Math.hypot(lastX - centre[0], lastY - centre[1]);
        float distance = (float) Math.hypot(x - centre[0], y - centre[1]);
        if (lastDistance > 0 && distance > 0) {
            float scale = distance / lastDistance;
            matrix.postScale(scale, scale, centre[0], centre[1]);
        }
        double lastAngle = Math.atan2(lastY - centre[1], lastX - centre[0]);
        double angle = Math.atan2(y - centre[1], x - centre[0]);
        matrix.postRotate((float) Math.toDegrees(angle - lastAngle), centre[0], centre[1]);
    }
}
