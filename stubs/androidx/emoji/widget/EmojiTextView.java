/*
 * Stand-in for androidx.emoji's EmojiTextView (the emoji library is not served by any registry):
 * a plain AppCompatTextView; emoji are drawn by the system font.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows emoji.
 */
public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
