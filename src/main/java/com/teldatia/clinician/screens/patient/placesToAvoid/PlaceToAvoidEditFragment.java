/*
 * onCreate reads the place from the arguments, and onViewCreated builds the action checkboxes and
 * fills the fields. Save checks the fields, builds a new PlaceToAvoid and hands it to the host's
 * PlacesToAvoidEventListener; delete goes through a confirmation dialog to the same listener. The
 * listener is set only when the host implements it; without one, save and delete do nothing past
 * the checks. Distances are kept in metres: yards are converted with Distance.metersToYards for
 * display and METERS_PER_YARD on save.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.Distance;
import com.teldatia.clinician.jsonmapped.placesToAvoid.Coordinates;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The form of a place to avoid: its name, where it is (a description and its coordinates), how
 * near counts as near, what the patient should tell themself there and what the patient's app
 * does. Opened on a place (PLACE_ARG) it changes that place and offers to delete it. The distance
 * is entered in metres, or in yards where those are used.
 */
public class PlaceToAvoidEditFragment extends Fragment {

    /**
     * Without this argument the form is for a new place: no delete button and the default
     * distance.
     */
    public static final String PLACE_ARG = "place";

    /**
     * Used on save; the displayed value comes from Distance.metersToYards.
     */
    private static final double METERS_PER_YARD = 0.9144;
    /**
     * Used for a new place or a place with no distance, and shown in yards when metric units are
     * off.
     */
    private static final int DEFAULT_DISTANCE_METERS = 200;

    /**
     * Null unless the host context implements the interface.
     */
    private PlacesToAvoidEventListener mEventListener;
    private PlaceToAvoid mPlace;

    private EditText mNameText;
    private EditText mDescriptionText;
    private EditText mLatitudeText;
    private EditText mLongitudeText;
    private EditText mDistanceText;
    private EditText mTellYourselfText;
    /**
     * One box per ACTION_IDS entry, in that order, each tagged with its id; save reads the ids
     * back from the tags.
     */
    private final ArrayList<CheckBox> mActionCheckBoxes = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlacesToAvoidEventListener) {
            mEventListener = (PlacesToAvoidEventListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Null when the argument is absent, which makes this a new-place form.
            mPlace = getArguments().getParcelable(PLACE_ARG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_place_to_avoid_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNameText = view.findViewById(R.id.place_name);
        mDescriptionText = view.findViewById(R.id.place_description);
        mLatitudeText = view.findViewById(R.id.place_latitude);
        mLongitudeText = view.findViewById(R.id.place_longitude);
        mDistanceText = view.findViewById(R.id.place_distance);
        mTellYourselfText = view.findViewById(R.id.place_tell_yourself);
        ((TextView) view.findViewById(R.id.place_distance_label)).setText(
                Application.useMetricUnits() ? R.string.distance_in_meters : R.string.distance_in_yards);

        // With no place or no action list, every box starts unchecked. Ids not in ACTION_IDS get
        // no box, and save rebuilds the list from the boxes alone.
        ArrayList<String> actionIds = mPlace != null && mPlace.actionIds != null ? mPlace.actionIds : new ArrayList<String>();
        LinearLayout actions = view.findViewById(R.id.place_actions);
        for (String actionId : PlacesToAvoidHelper.ACTION_IDS) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(PlacesToAvoidHelper.getShortStringResForActionId(actionId));
            checkBox.setTag(actionId);
            checkBox.setChecked(actionIds.contains(actionId));
            actions.addView(checkBox);
            mActionCheckBoxes.add(checkBox);
        }

        int distanceMeters = DEFAULT_DISTANCE_METERS;
        if (mPlace != null) {
            mNameText.setText(mPlace.name);
            mDescriptionText.setText(mPlace.mapLocationDescription);
            if (mPlace.coordinates != null) {
                // String.valueOf writes the double in a form that number() parses back with
                // Double.valueOf.
                mLatitudeText.setText(String.valueOf(mPlace.coordinates.latitude));
                mLongitudeText.setText(String.valueOf(mPlace.coordinates.longitude));
            }
            mTellYourselfText.setText(mPlace.tellYourselfMessage);
            if (mPlace.distanceInMeters != null) {
                distanceMeters = mPlace.distanceInMeters;
            }
        }
        // Locale.US keeps plain ASCII digits so that number() can read the field back. Example: a
        // new place shows "200" when metric units are used.
        mDistanceText.setText(String.format(Locale.US, "%d",
                Application.useMetricUnits() ? distanceMeters : Distance.metersToYards(distanceMeters)));

        View deleteButton = view.findViewById(R.id.delete_button);
        // Only a place the form was opened on can be deleted.
        deleteButton.setVisibility(mPlace != null ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmDelete();
            }
        });
        view.findViewById(R.id.save_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });
    }

    private void confirmDelete() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.are_you_sure)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // Sends no place; the host deletes the place it opened the form on.
                    if (mEventListener != null) mEventListener.deletePlace();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The number in the field, or null when it holds none.
     */
    private static Double number(EditText editText) {
        try {
            // An empty or non-numeric field throws NumberFormatException and yields null, which
            // the checks treat as invalid.
            return Double.valueOf(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A place needs a name, a point on the map and a distance above nothing; a field without one
     * is marked and nothing is saved.
     */
    private void save() {
        // Each check runs before any return, so all bad fields are marked at once.
        boolean valid = true;
        String name = mNameText.getText().toString().trim();
        if (name.isEmpty()) {
            mNameText.setError(getString(R.string.name_required));
            valid = false;
        }
        Double latitude = number(mLatitudeText);
        // The bounds are inclusive: -90 and 90 pass, and 90.5 fails.
        if (latitude == null || latitude < -90 || latitude > 90) {
            mLatitudeText.setError(getString(R.string.invalid_latitude));
            valid = false;
        }
        Double longitude = number(mLongitudeText);
        if (longitude == null || longitude < -180 || longitude > 180) {
            mLongitudeText.setError(getString(R.string.invalid_longitude));
            valid = false;
        }
        Double distance = number(mDistanceText);
        // Zero or a negative distance is rejected.
        if (distance == null || distance <= 0) {
            mDistanceText.setError(getString(R.string.invalid_distance));
            valid = false;
        }
        // Without a listener a valid form is not saved either.
        if (!valid || mEventListener == null) {
            return;
        }

        // A fresh object rather than mPlace; the host puts it in place of the listed one.
        PlaceToAvoid place = new PlaceToAvoid();
        place.name = name;
        // The list shows the description under the name, so it is kept even when empty.
        place.mapLocationDescription = mDescriptionText.getText().toString().trim();
        place.coordinates = new Coordinates();
        place.coordinates.latitude = latitude;
        place.coordinates.longitude = longitude;
        // Example: 100 yards becomes 100 × 0.9144 = 91.44, rounded to 91 m; in metres, 150.6
        // rounds to 151.
        place.distanceInMeters = (int) Math.round(Application.useMetricUnits() ? distance : distance * METERS_PER_YARD);
        String tellYourself = mTellYourselfText.getText().toString().trim();
        // A blank message is stored as null, unlike the description, which is kept empty.
        place.tellYourselfMessage = TextUtils.isEmpty(tellYourself) ? null : tellYourself;
        // Rebuilt from the checked boxes, in ACTION_IDS order.
        place.actionIds = new ArrayList<>();
        for (CheckBox checkBox : mActionCheckBoxes) {
            if (checkBox.isChecked()) {
                place.actionIds.add((String) checkBox.getTag());
            }
        }
        mEventListener.savePlace(place);
    }
}
