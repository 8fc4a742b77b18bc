/*
 * Stand-in for the emojicon library's EmojiconGridFragment (not served by any registry): a grid
 * of the emoji of Unicode's Emoticons block (U+1F600 to U+1F64F); a tap hands the chosen emoji to
 * the activity through its OnEmojiconClickedListener.
 */
package io.github.rockerhieu.emojicon;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;

/**
 * A grid of emoji to pick from.
 */
public class EmojiconGridFragment extends Fragment {
    private static final int FIRST_EMOTICON = 0x1F600;
    private static final int LAST_EMOTICON = 0x1F64F;
    private static final int CELL_SIZE_DP = 48;

    /**
     * Implemented by the activity that wants the emoji tapped in the grid.
     */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final ArrayList<Emojicon> emojicons = new ArrayList<>();
        // Always fills the grid with the same 80 emoji, one per code point in the range, and takes
        // no arguments, unlike the library's grid fragment, which shows the set of emoji it is
        // given when it is made.
        for (int codePoint = FIRST_EMOTICON; codePoint <= LAST_EMOTICON; codePoint++) {
            emojicons.add(new Emojicon(codePoint));
        }

        final int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                CELL_SIZE_DP, getResources().getDisplayMetrics());
        GridView grid = new GridView(inflater.getContext());
        grid.setColumnWidth(cellSize);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new ArrayAdapter<Emojicon>(inflater.getContext(), 0, emojicons) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(parent.getContext());
                    cell.setGravity(Gravity.CENTER);
                    cell.setMinimumHeight(cellSize);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CELL_SIZE_DP / 2f);
                }
                cell.setText(getItem(position).getEmoji());
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() instanceof OnEmojiconClickedListener) {
                    ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(emojicons.get(position));
                }
            }
        });
        return grid;
    }
}
