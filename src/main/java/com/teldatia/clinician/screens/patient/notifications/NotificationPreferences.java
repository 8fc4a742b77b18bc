/*
 * Shows and edits a patient's push-notification settings as one multiple-choice list. The list
 * mixes channel header rows, keyed toggle rows and a separator. onCreate builds the entries
 * through the overridable buildEntries and then fetches the saved preferences. When the fetch
 * succeeds, each toggle's isOn is set from the returned map and the list is shown with matching
 * check marks. Each tap copies every checked position back into entries and posts every keyed
 * value to the server. On Android O and later, a header row links to the system settings for its
 * channel and warns when that channel's importance is none.
 */
package com.teldatia.clinician.screens.patient.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.NotificationPreferencesBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NotificationPreferencesResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class NotificationPreferences extends RRDrawActivity {
    private NotificationPreferencesBinding binding;
    public ArrayList<Entry> entries = new ArrayList<>();


    /**
     * One row of the list, in one of three forms. A toggle has a key and a label. A separator has
     * an empty key and isSeparator set. A header has a header text and a channelId, and its key
     * stays null.
     */
    public class Entry {
        public String key;
        public String label;
        public boolean isOn;
        public boolean isSeparator;
        public String channelId;
        public String header;

        public Entry(String key, String label, boolean isSeparator) {
            this.key = key;
            this.label = label;
            this.isSeparator = isSeparator;
        }

        public Entry(String header, String channelId) {
            this.header = header;
            this.channelId = channelId;
        }
    }

    /**
     * The response handler for getPrefs. On failure it hides the throbber and offers a retry that
     * calls getPrefs again.
     */
    public SAHTTPDelegate<NotificationPreferencesResponse> getNotificationPreferencesHandler = new SAHTTPDelegate<NotificationPreferencesResponse>() {

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType,
                                  String message, int requestCode, HashMap<String, Object> data) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    getPrefs();
                }
            });
        }

        @Override
        public void requestSuccess(NotificationPreferencesResponse resp, int requestCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // prefs has to be set before setupListView runs, because setupListView reads it to set
            // each check mark.
            prefs = resp.prefs;
            setupListView();
        }
    };

    private HashMap<String, Boolean> prefs;

    /**
     * Only the request constructor is called here; the result arrives in
     * getNotificationPreferencesHandler.
     */
    private void getPrefs() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode parms = mapper.createObjectNode();
        parms.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<>("notification_preferences", parms, app.getCredentials(), getNotificationPreferencesHandler, 1, NotificationPreferencesResponse.class, app);
    }

    /**
     * Sends one boolean per entry with a non-empty key. Headers (null key) and the separator
     * (empty key) are skipped. No throbber or retry is shown, and the response goes to
     * app.devNullDelegate.
     */
    private void savePrefs() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode parms = mapper.createObjectNode();
        parms.put("patient_id", app.getActivePatientId());
        for (Entry e : entries) {
            if (!TextUtils.isEmpty(e.key))
                parms.put(e.key, e.isOn);
        }
        new SAHTTPRequest<>("set_notification_preferences", parms, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);
    }

    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;
        private NotificationManager notificationManager;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        /**
         * Must match the three values returned by getItemViewType, so ListView only recycles a
         * view into a row of the same kind.
         */
        int sections = 3;

        @Override
        public int getViewTypeCount() {
            return sections;
        }

        @Override
        public int getItemViewType(int position) {
            // The separator check has to come first, because the separator's key is "" rather than
            // null and would otherwise count as a toggle.
            if (entries.get(position).isSeparator) {
                return 0;
            } else if (entries.get(position).key != null) {
                return 1;
            } else {
                return 2;
            }
        }

        private NotificationManager getNotificationManager() {
            if (notificationManager == null) {
                notificationManager = (NotificationManager)NotificationPreferences.this.getSystemService(NOTIFICATION_SERVICE);
            }

            return notificationManager;
        }

        /**
         * Returns null below Android O, and also when getNotificationChannel finds no channel with
         * that id.
         */
        private NotificationChannel getChannel(String channelId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return getNotificationManager().getNotificationChannel(channelId);
            }

            return null;
        }
        /**
         * The version check short-circuits, so getImportance is only called on O or later, where
         * callers pass a non-null channel.
         */
        private boolean isChannelSilent(NotificationChannel channel) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

            final Entry entry = entries.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);

            if (getItemViewType(position) == 0) {
                // The separator has nothing to bind, so a recycled separator view can be returned
                // as it is.
                if (convertView != null) {
                    return convertView;
                }
                return (LinearLayout) inflater.inflate(R.layout.main_menu_seperator_cell_2, null);
            } else if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.sa_simple_check_entry_short, null);
                }
                // This cast depends on type 1 views only ever being recycled into type 1 rows.
                CheckedTextView ctv = (CheckedTextView) convertView;
                ctv.setText(entry.label);
                ctv.setChecked(entry.isOn);
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.notification_channel_header, null);
                }

                final TextView header = convertView.findViewById(R.id.header);
                final Button manageChannelButton = convertView.findViewById(R.id.manageChannelButton);
                final TextView warningText = convertView.findViewById(R.id.warningText);

                header.setText(entry.header);

                NotificationChannel channel = getChannel(entry.channelId);

                // On Android versions before O, or for an unknown channel, the header shows only
                // its text.
                if (channel == null) {
                    manageChannelButton.setVisibility(View.GONE);
                    warningText.setVisibility(View.GONE);
                } else {
                    manageChannelButton.setVisibility(View.VISIBLE);
                    warningText.setVisibility(isChannelSilent(channel) ? View.VISIBLE : View.GONE);
                    // The listener is set again on every bind, so a recycled header opens the
                    // settings for the channel of its current entry.
                    manageChannelButton.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // Opens the system settings screen for this notification channel
                            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, entry.channelId);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            startActivity(intent);
                        }
                    });
                }
            }

            return (convertView);
        }
    }


    /**
     * getCheckedItemPositions reports false for any position it has no entry for. Header and
     * separator rows may get isOn values, but savePrefs ignores them because their keys are empty.
     */
    private void syncModel() {
        SparseBooleanArray sa = binding.listView.getCheckedItemPositions();
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).isOn = sa.get(i);
        }
        savePrefs();
    }

    private void setupListView() {
        binding.listView.setVisibility(View.VISIBLE);
        for (Entry e : entries) {
            // The null check covers keys the server did not return, so unboxing cannot throw.
            // Those entries start unchecked.
            e.isOn = prefs.get(e.key) != null && prefs.get(e.key);
        }
        ArrayList<String> al = new ArrayList<>();
        for (Entry e : entries) {
            al.add(e.label);
        }
        binding.listView.setAdapter(new Adapter(this, entries));
        // Choice mode has to be set before setItemChecked, because ListView ignores checks while
        // the choice mode is none.
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        int i = 0;
        for (Entry e : entries) {
            binding.listView.setItemChecked(i, e.isOn);
            i++;
        }
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry e = entries.get(position);
                SparseBooleanArray sa = binding.listView.getCheckedItemPositions();
                // In multiple-choice mode, ListView toggles the check before it calls this
                // listener, so sa.get(position) is already the new state.
                RRAnalytics.event(screenName(), "Toggled", sa.get(position) ? "NotificationOn" : "NotificationOff", "Kui0ahng", true);
                syncModel();
            }
        });
    }

    /**
     * The position of each entry becomes its ListView check position. Subclasses replace the whole
     * list by overriding this method.
     */
    public void buildEntries() {
        entries.add(new Entry("Messaging", "message"));
        entries.add(new Entry("push_notification_on_new_message", getString(R.string.new_messages), false));

        entries.add(new Entry("Logging", "log"));
        entries.add(new Entry("push_notification_on_log", getString(R.string.each_log), false));

        // The meal-plan toggle is added only in this flavor. That shifts the positions of all
        // later rows, which the position-based syncing handles without extra code.
        if (AppFlavorHelper.isNourishly()) {
            entries.add(new Entry("push_notification_on_meal_plan_change", getString(R.string.meal_plan_changed), false));
        }
        entries.add(new Entry("push_notification_on_disordered_behavior", getString(R.string.disordered_behaviors), false));
        entries.add(new Entry("push_notification_on_strong_urge", getString(R.string.strong_urges), false));
        entries.add(new Entry("push_notification_on_logging_goal_achieved", getString(R.string.logging_goals_achieved), false));
        entries.add(new Entry("push_notification_on_clinicial_goal_achieved", getString(R.string.clinical_goals_achieved), false));
        entries.add(new Entry("push_notification_on_coping_tactic_used", getString(R.string.coping_skills_used), false));
        entries.add(new Entry("push_notification_on_no_logs_in_two_days", getString(R.string.no_logs_in_two_days), false));


        // The sound setting sits below the separator, apart from the per-event toggles.
        entries.add(new Entry("", "", true));
        entries.add(new Entry("push_notification_sound_on", getString(R.string.play_a_sound_on_notification), false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationPreferencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.notification_preferences), false,
                R.drawable.patient_menu_notification_preferences);

        // Entries must exist before the prefs response arrives, because setupListView only
        // iterates over them.
        buildEntries();
        getPrefs();
        // The list stays hidden until setupListView runs after a successful fetch.
        binding.listView.setVisibility(View.GONE);

        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on resume updates the header buttons and silent-channel warnings after the
        // user comes back from the system channel settings.
        if (binding.listView != null && binding.listView.getAdapter() != null) {
            ((ArrayAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public String screenName() {
        return "NotificationPreferences";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

}
