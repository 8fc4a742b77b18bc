/*
 * An image view whose measured height follows a stored raw image aspect ratio, so each list row
 * keeps the picture's proportions at whatever width the parent gives.
 */
package com.teldatia.clinician.screens.mulitpatient;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AffirmationImageView extends AppCompatImageView {
    private float rawImageHeight;
    private float rawImageWidth;

    public AffirmationImageView(Context context) {
        super(context);
    }

    public AffirmationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AffirmationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Keeps the raw image aspect ratio for the measured width
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; for example, width 600 with raw sizes 800 by 400 gives 600 *
        // 400 / 800 = 300. Both raw sizes must be set before the view is measured.
        int height = (int) (width * rawImageHeight / rawImageWidth);
        setMeasuredDimension(width, height);
    }

    public void setRawImageHeight(float v) {
        rawImageHeight = v;
    }

    public void setRawImageWidth(float v) {
        rawImageWidth = v;
    }
}
