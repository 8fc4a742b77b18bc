/*
 * Shows a scrolling list of image affirmations fetched from the server fifteen at a time, and
 * returns the tapped one to the caller as JSON. The list field is handed to the adapter as its
 * backing list, so the response handler appends to it and only has to notify the adapter. The
 * mLoading flag allows one request in flight at a time: it is set before a request and cleared in
 * both handler callbacks. The adapter asks for more items when it renders the second-to-last row.
 */
package com.teldatia.clinician.screens.mulitpatient;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ImageAffirmationPicker extends RRNoDrawActivity {
    private boolean mLoading = false;
    public ArrayList<ImageAffirmation> mImageAffirmations = new ArrayList<>();
    private ActivityImageAffirmationPickerBinding binding;

    private void loadImageAffirmations() {
        // A call made while a request is pending is dropped rather than queued.
        if (mLoading)
            return;
        mLoading = true;
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("count", 15);

        new SAHTTPRequest<>("load_image_affirmations", params, app.getCredentials(),
                new ImageAffirmationSAHTTPResponseHandler(), 0, ImageAffirmationsResponse.class,
                app);
    }

    private class ImageAffirmationSAHTTPResponseHandler implements SAHTTPDelegate<ImageAffirmationsResponse> {

        @Override
        public void requestFailed(FailureType type, String message, int status, HashMap<String, Object> errors) {
            // Clearing the flag on failure lets a later scroll near the end retry the load.
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            mLoading = false;
        }

        @Override
        public void requestSuccess(ImageAffirmationsResponse object, int statusCode) {
            addImageAffirmations(object.imageAffirmations);
            mLoading = false;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
        }
    }

    /**
     * Items missing height, width or url are skipped, because the adapter needs both sizes to size
     * its AffirmationImageView and the url to load the image. The list view must already have its
     * adapter set, since the adapter is cast and notified here.
     */
    public void addImageAffirmations(ArrayList<ImageAffirmation> iuas) {
        for (ImageAffirmation n: iuas) {
            if (n.imageHeight == null || n.imageWidth == null || n.url == null)
                continue;
            mImageAffirmations.add(n);
        }
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the closing screen slides down; no result is set on this path, so
        // the caller receives a null intent.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    public class Adapter extends ArrayAdapter<ImageAffirmation> {
        private final Context context;
        private final ArrayList<ImageAffirmation> entries;

        public Adapter(Context context, ArrayList<ImageAffirmation> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ImageAffirmation entry = this.entries.get(position);
            // load the next page when nearing the end of the list
            if (position == entries.size() - 2) {
                loadImageAffirmations();
            }
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.image_affirmation, parent, false);
            }
            AffirmationImageView iv = convertView.findViewWithTag("imageView");
            // intValue cannot hit a null here because addImageAffirmations admits only items with
            // both sizes present.
            iv.setRawImageWidth(entry.imageWidth.intValue());
            iv.setRawImageHeight(entry.imageHeight.intValue());
            ImageLoader.getInstance().displayImage(entry.url, iv);
            return convertView;
    }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageAffirmationPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.send_image));
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        loadImageAffirmations();
        Adapter adapter = new Adapter(this, mImageAffirmations);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SAMapper<ImageAffirmation> mapper =  new SAMapper<>();
                // Copying the launching intent keeps its extras and adds the chosen item under the
                // key the caller reads back.
                Intent intent = new Intent(getIntent());
                // The click position maps directly into mImageAffirmations because the adapter
                // shows that same list.
                String imageAffirmationJSON = mapper.toJSON(mImageAffirmations.get(position));
                intent.putExtra("imageAffirmationJSON", imageAffirmationJSON);
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
            }
        });
    }

    @Override
    public String screenName() {
        return "ImageAffirmationsPicker";
    }
}
