/*
 * Manages a clinician's schedule of daily meditations for the active patient. Every server call
 * goes through post, whose answer replaces both the library in mVideos and the meditation list in
 * the adapter. Rows and dialogs look videos up by id in mVideos. Adding runs from chooseVideo,
 * where selecting a video enables preview and next. Next opens pickTime for a new Meditation, and
 * picking a time calls saveMeditation. A tap on a row offers preview, change time (pickTime on
 * that meditation) or delete (confirmDelete, then deleteMeditation).
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMeditationsBinding;
import com.teldatia.clinician.databinding.DialogVideoViewBinding;
import com.teldatia.clinician.databinding.ListItemLibraryVideoPreviewBinding;
import com.teldatia.clinician.databinding.ViewChooseMeditationBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.meditations.Meditation;
import com.teldatia.clinician.jsonmapped.meditations.MeditationVideo;
import com.teldatia.clinician.jsonmapped.meditations.MeditationsResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.viewlog.BaseModelViewActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import org.codehaus.jackson.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The active patient's scheduled meditations. Each is a video from the meditation library that
 * the patient's app offers every day at a set time. The clinician adds one by choosing a video
 * (which can be previewed) and a time, changes a meditation's time, or deletes it.
 */
public class Meditations extends RRDrawActivity {

    private ActivityMeditationsBinding binding;
    /**
     * Holds the meditation list; post's answer replaces it through setMeditations.
     */
    private MeditationsAdapter mAdapter;

    /**
     * The library's videos, from the last answer; a meditation names its video by id.
     */
    private ArrayList<MeditationVideo> mVideos = new ArrayList<>();

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeditationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.schedule_meditations), false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeditationsAdapter(this);
        binding.recyclerView.setAdapter(mAdapter);

        binding.addMeditationButton.setText(R.string.create_meditation);
        binding.addMeditationButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Records the tap before the library dialog opens.
                RRAnalytics.event(screenName(), "ClickedButton", "AddMeditation", "uF8aiz3o", true);
                chooseVideo();
            }
        });

        // Initial load, which also fills mVideos for the library dialog and the row names.
        fetchMeditations();
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    /**
     * A new node on each call, so save and delete can add their own fields.
     */
    private ObjectNode patientParams() {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        return params;
    }

    private void fetchMeditations() {
        post("recovery_path/get_meditations", patientParams());
    }

    /**
     * Every meditation call answers the patient's meditations and the library, which replace what
     * the screen shows. A failure offers to send the same request again.
     */
    private void post(final String method, final ObjectNode params) {
        throbber().setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(method, params, app.getCredentials(), new SAHTTPDelegate<MeditationsResponse>() {
            @Override
            public void requestSuccess(MeditationsResponse response, int statusCode) {
                throbber().setVisibility(View.GONE);
                // A missing library becomes an empty list so that lookups and the library dialog
                // can iterate it.
                mVideos = response.meditationVideos == null ? new ArrayList<>() : response.meditationVideos;
                // setMeditations turns null into an empty list and redraws.
                mAdapter.setMeditations(response.meditations);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode,
                                      HashMap<String, Object> additionalInfo) {
                throbber().setVisibility(View.GONE);
                // Every failure type passes the server's message on, and the retry resends the
                // same method and params.
                genericNetworkFailureWithRetry(failureType, errorMessage, () -> post(method, params));
            }
        }, 0, MeditationsResponse.class, app);
    }

    private void saveMeditation(Meditation meditation) {
        ObjectNode params = patientParams();
        // The whole meditation is sent. One made in chooseVideo has only its video id and the
        // chosen time set.
        params.put("meditation", SAMapper.objectMapperInstance().valueToTree(meditation));
        post("recovery_path/save_meditation", params);
    }

    private void deleteMeditation(Meditation meditation) {
        ObjectNode params = patientParams();
        params.put("meditation_id", meditation.id);
        // Only the id is sent; the answer carries the remaining meditations.
        post("recovery_path/delete_meditation", params);
    }

    private MeditationVideo videoWithId(String videoId) {
        // Linear search of the last answered library. It returns null when no video has that id,
        // including a null id, because equals(null) is false.
        for (MeditationVideo video : mVideos) {
            if (video.id != null && video.id.equals(videoId)) {
                return video;
            }
        }
        return null;
    }

    /**
     * "8:00PM" for "20:00", in the same clock as the log views; the stored text when it cannot be
     * read.
     */
    private static String formatTimeOfDay(String timeOfDay) {
        if (timeOfDay == null) {
            // Null gives an empty time, so the row text still formats.
            return "";
        }
        try {
            return BaseModelViewActivity.getTimeFormatter().format(new SimpleDateFormat("HH:mm", Locale.US).parse(timeOfDay));
        } catch (ParseException e) {
            return timeOfDay;
        }
    }

    private void onMeditationClicked(final Meditation meditation) {
        // May be null when the library has no such video. The title is then empty and preview does
        // nothing.
        final MeditationVideo video = videoWithId(meditation.videoId);
        String[] options = {getString(R.string.preview), getString(R.string.change_time), getString(R.string.delete)};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(video == null ? null : video.name)
                .setItems(options, (dlg, which) -> {
                    // The index follows the options array: 0 preview, 1 change time, and anything
                    // else delete.
                    if (which == 0) {
                        if (video != null) {
                            previewVideo(video);
                        }
                    } else if (which == 1) {
                        pickTime(meditation);
                    } else {
                        confirmDelete(meditation);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        safeShowDialog(dialog);
    }

    private void confirmDelete(final Meditation meditation) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.are_you_sure)
                .setPositiveButton(R.string.delete, (dlg, which) -> {
                    RRAnalytics.event(screenName(), "ClickedButton", "DeleteMeditation", "Ieb4ohwe", true);
                    deleteMeditation(meditation);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        safeShowDialog(dialog);
    }

    /**
     * Asks for the time of day, starting from the meditation's own time or 8pm, and saves the
     * meditation with it.
     */
    private void pickTime(final Meditation meditation) {
        // 20:00 is used when the meditation has no time or its text does not parse.
        int hour = 20;
        int minute = 0;
        if (meditation.timeOfDay != null) {
            try {
                Calendar cal = Calendar.getInstance();
                // Parsing and Calendar both use the default time zone, so the hour and minute read
                // back equal the stored ones; for example, "07:30" gives 7 and 30.
                cal.setTime(new SimpleDateFormat("HH:mm", Locale.US).parse(meditation.timeOfDay));
                hour = cal.get(Calendar.HOUR_OF_DAY);
                minute = cal.get(Calendar.MINUTE);
            } catch (ParseException e) {
                // starts from 8pm
            }
        }
        TimePickerDialog dialog = new TimePickerDialog(this, (view, hourOfDay, minuteOfHour) -> {
            // Zero-padded 24-hour text, so 7:05 pm is stored as "19:05". The meditation is updated
            // in place and then saved. Cancelling the picker saves nothing.
            meditation.timeOfDay = String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour);
            saveMeditation(meditation);
        }, hour, minute, false);
        dialog.show();
    }

    /**
     * The library in a full-screen dialog: a tap selects a video, preview plays it, next asks for
     * the time and saves the new meditation.
     */
    private void chooseVideo() {
        final Dialog dialog = new Dialog(this, R.style.DialogFullScreen);
        final ViewChooseMeditationBinding chooseBinding = ViewChooseMeditationBinding.inflate(getLayoutInflater());
        dialog.setContentView(chooseBinding.getRoot());

        chooseBinding.toolbarLayout.toolbar.setTitle(R.string.add_from_library);
        chooseBinding.toolbarLayout.toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        chooseBinding.toolbarLayout.toolbar.setNavigationOnClickListener((v) -> dialog.dismiss());
        // Shows the patient bar inside the dialog, because the full-screen dialog covers the
        // screen's own.
        RRBaseActivity.setupPatientToolbar(app, chooseBinding.patientBarLayout.getRoot());

        // The adapter keeps the list that mVideos holds now. An answer arriving while the dialog
        // is open replaces mVideos, not this list.
        final VideosAdapter videosAdapter = new VideosAdapter(mVideos);
        chooseBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chooseBinding.recyclerView.setAdapter(videosAdapter);

        chooseBinding.nextButton.setText(R.string.next);
        chooseBinding.previewButton.setText(R.string.preview);
        // Both start disabled because selectedVideo is null until a row is tapped. No code clears
        // the selection, so they stay enabled after the first tap.
        chooseBinding.nextButton.setEnabled(false);
        chooseBinding.previewButton.setEnabled(false);
        videosAdapter.mOnSelectionChanged = () -> {
            chooseBinding.nextButton.setEnabled(true);
            chooseBinding.previewButton.setEnabled(true);
        };

        chooseBinding.previewButton.setOnClickListener((v) -> previewVideo(videosAdapter.selectedVideo()));
        chooseBinding.nextButton.setOnClickListener((v) -> {
            Meditation meditation = new Meditation();
            // The library dialog closes before the time is asked. Cancelling the picker then drops
            // the new meditation without saving.
            meditation.videoId = videosAdapter.selectedVideo().id;
            dialog.dismiss();
            pickTime(meditation);
        });

        dialog.show();
    }

    /**
     * Plays the video, silently and in a loop, until the dialog is closed.
     */
    private void previewVideo(MeditationVideo video) {
        // A video without a URL shows no dialog.
        if (video.videoUrl == null) {
            return;
        }
        final DialogVideoViewBinding videoBinding = DialogVideoViewBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(video.name)
                .setView(videoBinding.getRoot())
                .setPositiveButton(R.string.done, null)
                .create();
        // Playback stops when the dialog goes away by any route, whether done, back or tapping
        // outside.
        dialog.setOnDismissListener((dlg) -> videoBinding.previewVideo.stopPlayback());
        videoBinding.previewVideo.setVideoURI(Uri.parse(video.videoUrl));
        safeShowDialog(dialog);
    }

    /**
     * Binds a library video row: its still behind its name, and the selection bar when chosen.
     */
    private static void bindVideoRow(ListItemLibraryVideoPreviewBinding row, MeditationVideo video, String text,
                                     boolean selected) {
        row.videoText.setText(text);
        // INVISIBLE rather than GONE keeps the bar's space, so rows keep their layout whether
        // selected or not.
        row.selectedBar.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (video != null && video.previewImageUrl != null) {
            // Glide loads the still into the row's image view. Otherwise the image is cleared so a
            // recycled row does not keep another video's still.
            Glide.with(row.backgroundImage).load(video.previewImageUrl).into(row.backgroundImage);
        } else {
            row.backgroundImage.setImageDrawable(null);
        }
    }

    /**
     * Shared by both adapters, since both use the same library row layout.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public final ListItemLibraryVideoPreviewBinding binding;

        public RowViewHolder(ListItemLibraryVideoPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One row per scheduled meditation: its video and the time it is offered.
     */
    public static class MeditationsAdapter extends RecyclerView.Adapter<RowViewHolder> {
        /**
         * The adapter is a static class, so it reaches the screen's lookup, strings and tap
         * handling through this reference.
         */
        private Meditations mScreen;
        private ArrayList<Meditation> mMeditations = new ArrayList<>();

        public MeditationsAdapter(Meditations screen) {
            mScreen = screen;
        }

        public void setMeditations(ArrayList<Meditation> meditations) {
            // Null becomes an empty list, and the whole list is redrawn.
            mMeditations = meditations == null ? new ArrayList<>() : meditations;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mMeditations.size();
        }

        @NonNull
        @Override
        public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowViewHolder(ListItemLibraryVideoPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
            final Meditation meditation = mMeditations.get(position);
            MeditationVideo video = mScreen.videoWithId(meditation.videoId);
            // A video missing from the library shows its raw id instead of a name.
            String name = video == null ? meditation.videoId : video.name;
            bindVideoRow(holder.binding, video,
                    mScreen.getString(R.string.x_every_day_at_y, name, formatTimeOfDay(meditation.timeOfDay)), false);
            holder.itemView.setOnClickListener((v) -> mScreen.onMeditationClicked(meditation));
        }
    }

    /**
     * The library's videos, one of which can be selected.
     */
    public static class VideosAdapter extends RecyclerView.Adapter<RowViewHolder> {
        private ArrayList<MeditationVideo> mVideos;
        /**
         * NO_POSITION until the first tap; a single index means at most one video is selected.
         */
        private int mSelected = RecyclerView.NO_POSITION;
        private Runnable mOnSelectionChanged;

        public VideosAdapter(ArrayList<MeditationVideo> videos) {
            mVideos = videos;
        }

        public MeditationVideo selectedVideo() {
            // Null before any selection; preview and next are disabled until then.
            return mSelected == RecyclerView.NO_POSITION ? null : mVideos.get(mSelected);
        }

        @Override
        public int getItemCount() {
            return mVideos.size();
        }

        @NonNull
        @Override
        public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowViewHolder(ListItemLibraryVideoPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
            MeditationVideo video = mVideos.get(position);
            bindVideoRow(holder.binding, video, video.name, position == mSelected);
            holder.itemView.setOnClickListener((v) -> {
                int previous = mSelected;
                // The position is read at tap time, because this holder may since have been
                // rebound to another row.
                mSelected = holder.getAdapterPosition();
                if (previous != RecyclerView.NO_POSITION) {
                    // Both the old and the new row are redrawn so that only the new one shows the
                    // bar; for example, tapping row 5 after row 2 refreshes rows 2 and 5.
                    notifyItemChanged(previous);
                }
                notifyItemChanged(mSelected);
                if (mOnSelectionChanged != null) {
                    // Lets chooseVideo enable its buttons once a video is selected.
                    mOnSelectionChanged.run();
                }
            });
        }
    }
}
