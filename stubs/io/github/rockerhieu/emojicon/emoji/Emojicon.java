/*
 * Stand-in for the emojicon library's Emojicon (not served by any registry): one emoji character,
 * as the picker hands it to its activity.
 */
package io.github.rockerhieu.emojicon.emoji;

/**
 * One emoji, kept as the text that shows it.
 */
public class Emojicon {
    private final String mEmoji;

    /**
     * The emoji of the Unicode code point codePoint.
     */
    public Emojicon(int codePoint) {
        mEmoji = new String(Character.toChars(codePoint));
    }

    /**
     * The text of the emoji, to insert where it was chosen.
     */
    public String getEmoji() {
        return mEmoji;
    }
}
