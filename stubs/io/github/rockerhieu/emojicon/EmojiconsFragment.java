/*
 * Stand-in for the emojicon library's EmojiconsFragment (not served by any registry): the emoji
 * picker, a backspace button over the grid of EmojiconGridFragment. A tap on an emoji or on
 * backspace goes to the activity's listener; the activity then edits its text field with input
 * and backspace.
 */
package io.github.rockerhieu.emojicon;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * The emoji picker.
 */
public class EmojiconsFragment extends EmojiconGridFragment {

    /**
     * Implemented by the activity that wants the picker's backspace taps.
     */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * Puts the emoji in place of the selection of editText, or at its end when it has no cursor.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            start = end = text.length();
        }
        text.replace(start, end, emojicon.getEmoji());
    }

    /**
     * Deletes the selection of editText, or else the character before its cursor (a whole emoji
     * when that is a surrogate pair).
     */
    public static void backspace(EditText editText) {
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            start = end = text.length();
        }
        if (start == end) {
            if (start == 0) {
                return;
            }
            start = Character.offsetByCodePoints(text, end, -1);
        }
        text.delete(start, end);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout picker = new LinearLayout(inflater.getContext());
        picker.setOrientation(LinearLayout.VERTICAL);

        ImageButton backspace = new ImageButton(inflater.getContext());
        backspace.setImageResource(android.R.drawable.ic_input_delete);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        LinearLayout.LayoutParams backspaceParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backspaceParams.gravity = Gravity.END;
        picker.addView(backspace, backspaceParams);

        picker.addView(super.onCreateView(inflater, picker, savedInstanceState),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return picker;
    }
}
