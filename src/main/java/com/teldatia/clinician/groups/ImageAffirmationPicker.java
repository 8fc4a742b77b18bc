/*
 * Lets the user pick one image affirmation from a server-fed, growing list and hands it back to
 * the calling screen. onCreate shows a spinner, starts the first request and binds an Adapter over
 * mImageAffirmations, which is the same list that addImageAffirmations appends to. Each later page
 * is requested from getView when a row near the end is drawn, and the mLoading flag keeps at most
 * one request in flight. Tapping a row serializes that entry to JSON, returns it as the activity
 * result and closes the screen.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityImageAffirmationPickerBinding;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.ImageAffirmationsResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.mulitpatient.AffirmationImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ImageAffirmationPicker extends RRNoDrawActivity {
    /**
     * The Adapter keeps this same list instance, so entries appended here appear once
     * notifyDataSetChanged is called.
     */
    public ArrayList<ImageAffirmation> mImageAffirmations = new ArrayList<>();

    /**
     * Set while a load request is outstanding and cleared in both callbacks, so repeated triggers
     * from scrolling do not stack requests.
     */
    private boolean mLoading = false;

    public class Adapter extends ArrayAdapter<ImageAffirmation> {
        private final Context context;
        private final ArrayList<ImageAffirmation> entries;

        public Adapter(Context context, ArrayList<ImageAffirmation> objects) {
            super(context, R.layout.questionnaires, objects);
            this.context = context;
            this.entries = objects;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            ImageAffirmation ia = entries.get(position);
            // Drawing the second-to-last row asks for the next page, so with 15 entries, showing
            // position 13 triggers it. A list with a single entry never matches, since size minus
            // two is then -1.
            if (position == entries.size() - 2) {
                loadImageAffirmations();
            }

            // Reuses a recycled row when the list offers one and inflates the image_affirmation
            // layout only otherwise.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.image_affirmation, parent, false);
            }

            AffirmationImageView aiv = convertView.findViewWithTag("imageView");
            // Passes the server-reported dimensions to the view before the image loader fills it.
            aiv.setRawImageWidth(ia.imageWidth);
            aiv.setRawImageHeight(ia.imageHeight);
            ImageLoader.getInstance().displayImage(ia.url, aiv);
            return convertView;
        }

    }

    private void loadImageAffirmations() {
        if (this.mLoading) {
            return;
        }

        mLoading = true;

        ObjectMapper om = new ObjectMapper();
        final ObjectNode obj = om.createObjectNode();
        // Sends a count of 15 with each request.
        obj.put("count", 15);

        new SAHTTPRequest<>("load_image_affirmations", obj, app.getCredentials(), new SAHTTPDelegate<ImageAffirmationsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String reason, int tag, HashMap<String, Object> body) {
                // On failure only the spinner and the flag are reset and nothing is added, so a
                // later draw of a near-end row can try again.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                mLoading = false;
            }

            @Override
            public void requestSuccess(ImageAffirmationsResponse response, int tag) {
                addImageAffirmations(response.imageAffirmations);
                mLoading = false;
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        }, 0, ImageAffirmationsResponse.class, app);
    }

    /**
     * Appends only entries whose height, width and url are all present, because getView hands
     * these straight to the image view and the loader, then refreshes the adapter found on the
     * list view.
     */
    public void addImageAffirmations(ArrayList<ImageAffirmation> additionalImageAffirmations) {
        for (ImageAffirmation ia : additionalImageAffirmations) {
            // ensure non-null
            if ((ia.imageHeight != null) && (ia.imageWidth != null) && (ia.url != null)) {
                mImageAffirmations.add(ia);
            }
        }
        BaseAdapter qa = (BaseAdapter) binding.listView.getAdapter();
        qa.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pairs back navigation with the same vertical pop transition used when a row is picked.
        transitionPopVertical();
    }

    private ActivityImageAffirmationPickerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityImageAffirmationPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("Send Image");

        // The spinner stays visible until one of the request callbacks hides it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        loadImageAffirmations();

        binding.listView.setAdapter(new Adapter(this, mImageAffirmations));

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                SAMapper<ImageAffirmation> iam = new SAMapper<>();
                String imageAffirmationJSON = iam.toJSON(mImageAffirmations.get(position));

                Intent resultIntent = new Intent();
                resultIntent.putExtra("imageAffirmationJSON", imageAffirmationJSON);
                // Result code 1, with the JSON in the imageAffirmationJSON extra, is what the
                // caller receives, and transitionPopVertical then runs the closing animation after
                // finish.
                setResult(1, resultIntent);
                finish();
                transitionPopVertical();
            }
        });
    }

    @Override
    public String screenName() {
        return "ImageAffirmationsPicker";
    }

}
