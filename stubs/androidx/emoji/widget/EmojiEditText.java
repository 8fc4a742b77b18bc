/*
 * Stand-in for androidx.emoji's EmojiEditText (the emoji library is not served by any registry):
 * a plain AppCompatEditText; emoji are drawn by the system font.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that shows emoji.
 */
public class EmojiEditText extends AppCompatEditText {
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
