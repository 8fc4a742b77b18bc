/*
 * Builds the list of avatar drawables in onCreate by probing resource names until one is missing.
 * It shows them in a grid of fixed-size ImageViews through an ArrayAdapter. A tap reports the
 * 1-based avatar number as the result and closes the screen with a horizontal transition.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

/**
 * Offers the avatars (the drawables avatar_no_bg_1, avatar_no_bg_2, ...) to choose from. The
 * chosen one's number comes back as the int extra "avatar_id"; backing out answers nothing. The
 * caller names the screen for analytics with the extra "screenName".
 */
public class PickAvatar extends RRNoDrawActivity {

    /**
     * Converted to pixels for the current display when each cell is created.
     */
    private static final int AVATAR_SIZE_DP = 72;

    @InjectExtra(optional = true, value = "screenName")
    public String screenNameExtra;

    @Override
    public String screenName() {
        // Without the extra, analytics falls back to the base class's name.
        return screenNameExtra != null ? screenNameExtra : super.screenName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pick_avatar);
        setupClinicianNoDrawerActivity(getString(R.string.pick_avatar_title));

        // The avatars are numbered from 1 with no gaps
        final ArrayList<Integer> avatarResIds = new ArrayList<>();
        int resId;
        // getIdentifier returns 0 for a name with no resource, which ends the loop. For example,
        // with avatar_no_bg_1 to _3 present, it asks for 1, 2, 3 and 4; the fourth lookup gives 0,
        // so the list holds three ids.
        while ((resId = getResources().getIdentifier("drawable/avatar_no_bg_" + (avatarResIds.size() + 1), null, getPackageName())) != 0) {
            avatarResIds.add(resId);
        }

        GridView grid = findViewById(R.id.avatarGrid);
        // The layout resource 0 is never inflated, because getView builds its own views.
        grid.setAdapter(new ArrayAdapter<Integer>(this, 0, avatarResIds) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The recycled view is reused when given; size and scale type are set only on a
                // newly made view, since a reused one already has them.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    // For example, 72 dp at a display density of 2.0 gives 144 pixels per side.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AVATAR_SIZE_DP, getResources().getDisplayMetrics());
                    imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                imageView.setImageResource(getItem(position));
                return imageView;
            }
        });
        grid.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List index 0 holds avatar_no_bg_1, so the avatar number is position + 1.
                RRAnalytics.event(screenName(), "Selected", "Avatar", RRAnalytics.valueStr1(String.valueOf(position + 1)), "Ohsh4ahy");
                Intent intent = new Intent();
                // For example, tapping the third cell (position 2) returns avatar_id 3.
                intent.putExtra("avatar_id", position + 1);
                setResult(RESULT_OK, intent);
                finish();
                transitionPopHorizontal();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes without a result, so the caller gets RESULT_CANCELED and no extra.
        super.onBackPressed();
        transitionPopHorizontal();
    }
}
