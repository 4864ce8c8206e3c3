package com.welbevex.touch.gesture.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves and zooms the view it is set on: one finger drags it (translation), two fingers
 * pinch-zoom it (scale) about the point between them as they first touched. Points are taken in
 * the parent's frame through the view's own matrix, so moving the view does not disturb them.
 * Lifting any finger ends the gesture.
 */
public class TouchListener implements View.OnTouchListener {

    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private int mode = NONE;
    private float lastX, lastY;
    private float startDistance, startScale, startTranslationX, startTranslationY, midX, midY;

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = point(view, event, 0);
                lastX = p[0];
                lastY = p[1];
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    float[] a = point(view, event, 0), b = point(view, event, 1);
                    startDistance = (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
                    startScale = view.getScaleX();
                    startTranslationX = view.getTranslationX();
                    startTranslationY = view.getTranslationY();
                    midX = (a[0] + b[0]) / 2;
                    midY = (a[1] + b[1]) / 2;
                    mode = startDistance > 0 ? ZOOM : NONE;
                } else {
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float[] q = point(view, event, 0);
                    view.setTranslationX(view.getTranslationX() + q[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + q[1] - lastY);
                    lastX = q[0];
                    lastY = q[1];
                } else if (mode == ZOOM) {
                    float[] a = point(view, event, 0), b = point(view, event, 1);
                    float factor = (float) Math.hypot(a[0] - b[0], a[1] - b[1]) / startDistance;
                    // Keeps the content that was under the midpoint there: the view maps a point
                    // L to translation + pivot + scale * (L - pivot).
                    float pivotX = view.getPivotX(), pivotY = view.getPivotY();
                    view.setScaleX(startScale * factor);
                    view.setScaleY(startScale * factor);
                    view.setTranslationX(midX - pivotX - factor * (midX - startTranslationX - pivotX));
                    view.setTranslationY(midY - pivotY - factor * (midY - startTranslationY - pivotY));
                }
                break;
            default:
                mode = NONE;
        }
        return true;
    }

    /**
     * The pointer's position in the parent's frame, less the view's left and top.
     */
    private static float[] point(View view, MotionEvent event, int index) {
        float[] p = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(p);
        return p;
    }
}
