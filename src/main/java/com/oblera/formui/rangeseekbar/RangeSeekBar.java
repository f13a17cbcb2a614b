/*
 * Selections are held as doubles in the bounds' own units, and they are drawn by mapping them
 * linearly onto the width left after a thumb radius at each end. A touch picks one thumb on
 * ACTION_DOWN. Each later move or lift snaps the finger's value and clamps it against the other
 * thumb. Only when a selection changed does it redraw and tell the listener, in the bounds' own
 * type. The setters clamp the same way but tell no listener.
 */
package com.oblera.formui.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a sub-range between an absolute minimum and maximum, as the
 * form engine's range field uses it. Integer and long bounds move in whole steps.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final float THUMB_RADIUS_DP = 10f;
    private static final float LINE_HEIGHT_DP = 4f;

    private final T absoluteMinValue;
    private final T absoluteMaxValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineHeight;
    /**
     * The setters and moveTo keep absolute minimum <= selectedMin <= selectedMax <= absolute
     * maximum when the bounds are in order.
     */
    private double selectedMin;
    private double selectedMax;
    /**
     * Chosen once per gesture on ACTION_DOWN; dragging is false outside a gesture, so stray moves
     * are ignored.
     */
    private boolean draggingMin;
    private boolean dragging;
    private int barColor = Color.DKGRAY;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = THUMB_RADIUS_DP * density;
        lineHeight = LINE_HEIGHT_DP * density;
        selectedMin = absoluteMinValue.doubleValue();
        selectedMax = absoluteMaxValue.doubleValue();
        setFocusable(true);
    }

    public void setSelectedMinValue(T value) {
        // Clamped below the other thumb and within the bounds: with bounds 0..100 and selectedMax
        // 60, asking for 80 gives 60.
        selectedMin = Math.max(absoluteMinValue.doubleValue(), Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = Math.min(absoluteMaxValue.doubleValue(), Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the bar asks for twenty thumb radii: a 10dp radius at density 2 is
        // 20px, so the bar asks for 400px.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (thumbRadius * 20) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        paint.setColor(Color.LTGRAY);
        // The grey track is inset by a thumb radius at each end, so thumbs at the bounds are drawn
        // whole.
        canvas.drawRect(thumbRadius, centerY - lineHeight / 2, getWidth() - thumbRadius, centerY + lineHeight / 2, paint);
        paint.setColor(isEnabled() ? barColor : Color.GRAY);
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger; on a tie the one that can still move does.
                float x = event.getX();
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                draggingMin = toMin < toMax || (toMin == toMax && x < valueToX(selectedMin));
                dragging = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag once it has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Moving at once lets a tap jump the nearer thumb to the finger.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveTo(event.getX());
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        double value = snap(xToValue(x));
        double oldMin = selectedMin;
        double oldMax = selectedMax;
        if (draggingMin) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        // Integer bounds snap, so small moves inside one step change nothing and send no callback.
        if (oldMin != selectedMin || oldMax != selectedMax) {
            invalidate();
            if (listener != null) {
                listener.onRangeSeekBarValuesChanged(this, toValue(selectedMin), toValue(selectedMax));
            }
        }
    }

    private float valueToX(double value) {
        double span = absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue();
        // Equal bounds give fraction 0, which puts both thumbs at the left end instead of dividing
        // by zero.
        double fraction = span == 0 ? 0 : (value - absoluteMinValue.doubleValue()) / span;
        // With width 440px and radius 20px the usable width is 400px; value 25 on bounds 0..100
        // lands at 20 + 0.25 * 400 = 120px.
        return (float) (thumbRadius + fraction * (getWidth() - 2 * thumbRadius));
    }

    private double xToValue(float x) {
        float usable = getWidth() - 2 * thumbRadius;
        // Touches past either end clamp to the bounds, and before layout (no usable width) every
        // touch maps to the minimum.
        double fraction = usable <= 0 ? 0 : Math.max(0, Math.min(1, (x - thumbRadius) / usable));
        return absoluteMinValue.doubleValue()
                + fraction * (absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue());
    }

    private double snap(double value) {
        // Integer and long bounds round to whole steps, so 3.6 becomes 4; float and double values
        // stay as they are.
        return absoluteMinValue instanceof Integer || absoluteMinValue instanceof Long ? Math.round(value) : value;
    }

    @SuppressWarnings("unchecked")
    private T toValue(double value) {
        // The bounds' type decides the type handed to the listener; a type other than the four
        // listed comes back as a Double.
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }
}
