/*
 * Draws an L-shaped outline: a horizontal line across the padded width at a computed height, and a
 * vertical line at the left or right edge, chosen by the includerSide attribute (1 means right,
 * any other value means left). Its color follows the view's selected state, switching between the
 * selected bar-menu text color and dark grey.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;

public class IncluderView extends View {
    /**
     * Also used to move the side line in by half its width, so the stroke lies wholly inside the
     * padded area.
     */
    private static final float STROKE_WIDTH = 2.0f;

    /**
     * One Paint serves all instances and is created by the first one. Each instance sets its color
     * from its own selection state before it draws.
     */
    private static Paint sPaint;
    /**
     * Set once from the attribute in the constructor; onDraw reads it to place the vertical line.
     */
    private boolean mIsLeft = true;

    public IncluderView(Context context) {
        this(context, null);
    }

    public IncluderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncluderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.IncluderView,
                0, 0
        );

        try {
            int sideValue = styledAttributes.getInt(R.styleable.IncluderView_includerSide, 0);
            if (sideValue == 1) {
                mIsLeft = false;
            }
        } finally {
            styledAttributes.recycle();
        }

        init();
    }

    private void init() {
        // Only the first instance builds the Paint; the color set here comes from that instance's
        // state at construction and is set again before each draw.
        if (sPaint == null) {
            sPaint = new Paint();
            sPaint.setStrokeWidth(STROKE_WIDTH);
            sPaint.setStyle(Paint.Style.STROKE);
            updatePaintColor(isSelected());
        }
    }

    private void updatePaintColor(boolean isSelected) {
        int colorResId = isSelected
                ? R.color.theme_color_bar_menu_text_selected
                : R.color.bar_menu_dark_grey;
        sPaint.setColor(ContextCompat.getColor(getContext(), colorResId));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Because the Paint is shared, another instance may have changed its color since this view
        // last set it, so the color is set again from this view's own state.
        updatePaintColor(isSelected());

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int height = canvas.getHeight();
        int width = canvas.getWidth();

        int topOfViewForBottomLine = height - paddingTop;
        int bottomOfViewForBottomLine = paddingBottom;

        int leftOfViewForBottomLine = paddingLeft;
        int rightOfViewForBottomLine = width - paddingRight;

        // Example: a height of 40 with top and bottom padding of 10 gives (40 - 10 + 10) / 2 = 20,
        // so the bottom line sits at y = 20. With a width of 30 and no side padding, the side line
        // is at x = 1 on the left or x = 29 on the right.
        float bottomLineYCoordinate =
                ((float) topOfViewForBottomLine + bottomOfViewForBottomLine) / 2.0f;
        float sideLineXCoordinate =
                mIsLeft ? (float) leftOfViewForBottomLine + STROKE_WIDTH / 2
                        : (float) rightOfViewForBottomLine - STROKE_WIDTH / 2;

        int spaceFromPaddingLeftToPaddingRight =
                rightOfViewForBottomLine - leftOfViewForBottomLine;
        int leftBottomLineLength = (int) bottomLineYCoordinate - getPaddingTop();

        // In the example, 20 - 10 = 10 is not more than the padded width of 30, so both lines are
        // drawn; when this length is larger than the padded width, nothing is drawn at all.
        if (leftBottomLineLength > spaceFromPaddingLeftToPaddingRight) {
            return;
        }

        // draw bottom line from leftOfViewForBottomLine
        // to rightOfViewForBottomLine at bottomLineYCoordinate
        canvas.drawLine(
                leftOfViewForBottomLine,
                bottomLineYCoordinate,
                rightOfViewForBottomLine,
                bottomLineYCoordinate,
                sPaint
        );

        // draw side line from current view's top padding
        // to the bottom line's y coordinate
        canvas.drawLine(
                sideLineXCoordinate,
                getPaddingTop(),
                sideLineXCoordinate,
                bottomLineYCoordinate,

                sPaint
        );
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Brings the shared Paint in line with the new state at once, ahead of the next draw.
        updatePaintColor(selected);
    }
}
