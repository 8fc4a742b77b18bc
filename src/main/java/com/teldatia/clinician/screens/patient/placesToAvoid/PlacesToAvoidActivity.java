package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlacesToAvoidResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The places the active patient wants to stay away from, as a list or on a map
 * (PlacesToAvoidListFragment), and the form to add or change one (PlaceToAvoidEditFragment). The
 * places have no ids: the whole list is saved, in its order, after every change.
 */
public class PlacesToAvoidActivity extends RRNoDrawActivity implements PlacesToAvoidEventListener {

    private static final String EDITED_PLACE_STATE = "edited_place";

    private ActivityFragmentWithNavAndToolbarBinding binding;
    private ArrayList<PlaceToAvoid> mPlaces = new ArrayList<>();
    /**
     * The place the form is open on, or null while the form is for a new place.
     */
    private PlaceToAvoid mEditedPlace;
    private boolean mShowList = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.places_to_avoid));
        registerThrobber(binding.throbberLayout.throbber);
        if (savedInstanceState != null) {
            mEditedPlace = savedInstanceState.getParcelable(EDITED_PLACE_STATE);
        }

        fetchPlaces();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EDITED_PLACE_STATE, mEditedPlace);
    }

    private ObjectNode patientParams() {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        return params;
    }

    private void fetchPlaces() {
        post("recovery_path/get_places_to_avoid", patientParams());
    }

    /**
     * Both methods answer the patient's places, which replace the list shown. A refused save (a
     * place the server does not take) shows the server's message; the form stays open.
     */
    private void post(final String method, final ObjectNode params) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(method, params, app.getCredentials(), new SAHTTPDelegate<PlacesToAvoidResponse>() {
            @Override
            public void requestSuccess(PlacesToAvoidResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (isBadStateForFragmentTransaction()) return;
                mPlaces = response.placesToAvoid != null ? response.placesToAvoid : new ArrayList<>();
                // A fetch leaves an open form as it is.
                if (method.equals("recovery_path/get_places_to_avoid") && getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container) instanceof PlaceToAvoidEditFragment) {
                    return;
                }
                // Back from the form to the list, which is built anew from the answer.
                getSupportFragmentManager().popBackStackImmediate();
                showPlaces();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (isBadStateForFragmentTransaction()) return;
                genericNetworkFailureWithRetry(failureType,
                        failureType == FailureType.BAD_REQUEST ? errorMessage : null, () -> post(method, params));
            }
        }, 0, PlacesToAvoidResponse.class, app);
    }

    private void savePlaces(ArrayList<PlaceToAvoid> places) {
        ObjectNode params = patientParams();
        params.put("places_to_avoid", SAMapper.objectMapperInstance().valueToTree(places));
        post("recovery_path/save_places_to_avoid", params);
    }

    /**
     * A new list, in the mode (list or map) that was last shown.
     */
    private void showPlaces() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof PlacesToAvoidListFragment) {
            mShowList = ((PlacesToAvoidListFragment) current).isListShowing();
        }
        PlacesToAvoidListFragment fragment = new PlacesToAvoidListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PlacesToAvoidListFragment.PLACES_TO_AVOID_ARG, new ArrayList<>(mPlaces));
        args.putBoolean(PlacesToAvoidListFragment.SHOW_LIST_ARG, mShowList);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void showForm(PlaceToAvoid place) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof PlacesToAvoidListFragment) {
            mShowList = ((PlacesToAvoidListFragment) current).isListShowing();
        }
        mEditedPlace = place;
        PlaceToAvoidEditFragment fragment = new PlaceToAvoidEditFragment();
        Bundle args = new Bundle();
        if (place != null) {
            args.putParcelable(PlaceToAvoidEditFragment.PLACE_ARG, place);
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack("place_form")
                .commit();
    }

    /**
     * Where the edited place is listed: the same object, or one with the same name and
     * coordinates (the list fragment holds the places it was given); -1 for none.
     */
    private int indexOfEditedPlace() {
        if (mEditedPlace == null) {
            return -1;
        }
        for (int i = 0; i < mPlaces.size(); i++) {
            PlaceToAvoid place = mPlaces.get(i);
            if (place == mEditedPlace || (place.name != null && place.name.equals(mEditedPlace.name)
                    && place.coordinates != null && mEditedPlace.coordinates != null
                    && place.coordinates.latitude == mEditedPlace.coordinates.latitude
                    && place.coordinates.longitude == mEditedPlace.coordinates.longitude)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void addPlace() {
        showForm(null);
    }

    @Override
    public void editPlace(PlaceToAvoid place) {
        showForm(place);
    }

    @Override
    public void savePlacesOrder(ArrayList<PlaceToAvoid> places) {
        savePlaces(new ArrayList<>(places));
    }

    @Override
    public void savePlace(PlaceToAvoid place) {
        ArrayList<PlaceToAvoid> places = new ArrayList<>(mPlaces);
        int index = indexOfEditedPlace();
        if (index >= 0) {
            places.set(index, place);
        } else {
            places.add(place);
        }
        savePlaces(places);
    }

    @Override
    public void deletePlace() {
        ArrayList<PlaceToAvoid> places = new ArrayList<>(mPlaces);
        int index = indexOfEditedPlace();
        if (index >= 0) {
            places.remove(index);
        }
        savePlaces(places);
    }
}
