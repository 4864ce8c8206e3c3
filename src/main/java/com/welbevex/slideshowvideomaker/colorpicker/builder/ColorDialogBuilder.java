package com.welbevex.slideshowvideomaker.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.welbevex.slideshowvideomaker.colorpicker.ColorPickerStyles;
import com.welbevex.slideshowvideomaker.colorpicker.ColorSelectedListener;

/**
 * Builds the colour picker dialog: a FLOWER colour wheel with a title and an ok and a cancel
 * button, in the dialog theme given to create.
 */
public class ColorDialogBuilder {

    private AlertDialog.Builder builder;
    private int initialColor;
    private int density;
    private ColorSelectedListener colorSelectedListener;
    private ColorWheelView wheel;

    private ColorDialogBuilder(Context context, int themeRes) {
        builder = new AlertDialog.Builder(context, themeRes);
    }

    public static ColorDialogBuilder create(Context context, int themeRes) {
        return new ColorDialogBuilder(context, themeRes);
    }

    public ColorDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * The wheel's circle nearest to this colour (by hue and saturation) starts selected.
     */
    public ColorDialogBuilder setInitialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * FLOWER is the only style, so the wheel always draws it.
     */
    public ColorDialogBuilder setStyle(ColorPickerStyles.Style style) {
        return this;
    }

    /**
     * Number of rings of the wheel, the white centre included.
     */
    public ColorDialogBuilder setDensity(int density) {
        this.density = density;
        return this;
    }

    public ColorDialogBuilder setColorSelectedListener(ColorSelectedListener colorSelectedListener) {
        this.colorSelectedListener = colorSelectedListener;
        return this;
    }

    /**
     * The button hands the colour selected when it is pressed to the callback.
     */
    public ColorDialogBuilder setPositiveButton(String text, final ColorPickerCallback callback) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int color = wheel.colors[wheel.selected];
                callback.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        wheel = new ColorWheelView(builder.getContext(), density, initialColor, colorSelectedListener);
        builder.setView(wheel);
        return builder.create();
    }

    /**
     * Square view of density rings of filled circles around the centre: ring r holds 6 * r circles,
     * hue follows the angle, saturation grows by ring (0 at the centre, 1 at the outer ring) and the
     * value is full. Circles grow a little towards the outside. A tap selects the circle nearest to
     * it, which is then drawn with a dark border.
     */
    static class ColorWheelView extends View {

        // Centres and radii are in units of the ring spacing, relative to the view's centre.
        float[] x, y, radius;
        int[] colors;
        int selected;
        private int density;
        private ColorSelectedListener listener;
        private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ColorWheelView(Context context, int density, int initialColor, ColorSelectedListener listener) {
            super(context);
            this.density = density;
            this.listener = listener;
            int count = 1 + 3 * density * (density - 1);
            x = new float[count];
            y = new float[count];
            radius = new float[count];
            colors = new int[count];
            int i = 0;
            for (int ring = 0; ring < density; ring++) {
                float saturation = ring / (float) (density - 1);
                int inRing = Math.max(1, 6 * ring);
                for (int k = 0; k < inRing; k++) {
                    double angle = 2 * Math.PI * k / inRing;
                    x[i] = (float) (ring * Math.cos(angle));
                    y[i] = (float) (ring * Math.sin(angle));
                    radius[i] = 0.3f + 0.2f * saturation;
                    colors[i] = Color.HSVToColor(new float[]{360f * k / inRing, saturation, 1f});
                    i++;
                }
            }
            float[] hsv = new float[3];
            Color.colorToHSV(initialColor, hsv);
            double hue = Math.toRadians(hsv[0]);
            float distance = hsv[1] * (density - 1);
            selected = nearest((float) (distance * Math.cos(hue)), (float) (distance * Math.sin(hue)));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xFF333333);
        }

        private int nearest(float px, float py) {
            int best = 0;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < colors.length; i++) {
                float distance = (x[i] - px) * (x[i] - px) + (y[i] - py) * (y[i] - py);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = i;
                }
            }
            return best;
        }

        /**
         * Pixels per ring, leaving half a ring of margin for the outer circles and the border.
         */
        private float step() {
            return getWidth() / (2f * density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float step = step();
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            for (int i = 0; i < colors.length; i++) {
                fillPaint.setColor(colors[i]);
                canvas.drawCircle(cx + x[i] * step, cy + y[i] * step, radius[i] * step, fillPaint);
            }
            borderPaint.setStrokeWidth(step * 0.15f);
            canvas.drawCircle(cx + x[selected] * step, cy + y[selected] * step,
                    (radius[selected] + 0.1f) * step, borderPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float step = step();
                selected = nearest((event.getX() - getWidth() / 2f) / step, (event.getY() - getHeight() / 2f) / step);
                invalidate();
                listener.onColorSelected(colors[selected]);
            }
            return true;
        }
    }
}
