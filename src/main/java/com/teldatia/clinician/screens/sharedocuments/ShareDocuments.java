/*
 * Fetches the list of shareable documents, shows it in a RecyclerView and shares a tapped document
 * with one or more patients. onCreate builds the list and calls fetchDocuments(), which loads
 * "shareable_documents" into the adapter. A tap goes through onDocumentClicked, which either
 * confirms sharing with the active patient or offers a multi-choice list of cached patients. Both
 * paths end in shareDocument(), which posts to "share_document" and replaces the list with the
 * documents in the response. The adapter keeps a reference to this screen, and each row asks it
 * for its shared-with text and reports taps back to it.
 */
package com.teldatia.clinician.screens.sharedocuments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityToolbarPtbRecyclerViewBinding;
import com.teldatia.clinician.databinding.SharedDocumentListViewItemBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.FileSizeHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentsResponse;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the documents the clinician can share and shares one with patients. Opened from a
 * patient's menu it shares with the active patient; opened from the more menu with
 * "forAllPatients" it asks which of the clinician's patients to share with. A shared document
 * reaches the patient as a shared-document log, which the next sync brings into the logs.
 */
public class ShareDocuments extends RRDrawActivity {

    /**
     * Boxed and optional, so it is null when the extra is absent; code reads it only through
     * isForAllPatients().
     */
    @InjectExtra(optional = true, value = "forAllPatients")
    public Boolean forAllPatients;

    private ActivityToolbarPtbRecyclerViewBinding binding;
    private DocumentsAdapter mAdapter;

    private boolean isForAllPatients() {
        // Boolean.TRUE.equals gives false for both null and false, so a missing extra never fails
        // on unboxing.
        return Boolean.TRUE.equals(forAllPatients);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityToolbarPtbRecyclerViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The patient bar only shows when sharing with the active patient.
        setupClinicianActivity(getString(R.string.share_documents), isForAllPatients());
        if (isForAllPatients()) {
            hidePatientToolbar();
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row is separated from the next by the grey line drawable.
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(getDrawable(R.drawable.grey_line)));
        // The adapter starts with an empty list, so the screen shows no rows until
        // fetchDocuments() succeeds.
        mAdapter = new DocumentsAdapter(this);
        binding.recyclerView.setAdapter(mAdapter);

        fetchDocuments();
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBar;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    private void fetchDocuments() {
        // The throbber is shown before the request is built, and both callbacks hide it.
        throbber().setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("shareable_documents", null, app.getCredentials(),
                new SAHTTPDelegate<ShareableDocumentsResponse>() {
                    @Override
                    public void requestSuccess(ShareableDocumentsResponse response, int statusCode) {
                        throbber().setVisibility(View.GONE);
                        // setDocuments turns a null list into an empty one, so a response without
                        // documents just clears the rows.
                        mAdapter.setDocuments(response.shareableDocuments);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int statusCode,
                                              HashMap<String, Object> additionalInfo) {
                        throbber().setVisibility(View.GONE);
                        // Retrying calls fetchDocuments() again, which shows the throbber once
                        // more.
                        genericNetworkFailureWithRetry(failureType, () -> fetchDocuments());
                    }
                }, 0, ShareableDocumentsResponse.class, app);
    }

    private void onDocumentClicked(ShareableDocumentData document) {
        if (isForAllPatients()) {
            choosePatientsToShareWith(document);
        } else {
            confirmShareWithActivePatient(document);
        }
    }

    private void confirmShareWithActivePatient(final ShareableDocumentData document) {
        final Patient patient = app.getActivePatient();
        // With no active patient there is nobody to share with, so the tap does nothing.
        if (patient == null) {
            return;
        }
        // A document already shared with this patient gets a short toast instead of a dialog, and
        // no request is sent.
        if (isSharedWith(document, patient.rrId())) {
            Toast.makeText(this, getString(R.string.shared_with_x, patient.displayName(this)), Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.share_x_with_y, document.uploadFileName, patient.displayName(this)))
                .setPositiveButton(R.string.share, (dlg, which) -> {
                    // Sharing with the active patient sends a list holding just that patient's id.
                    ArrayList<Integer> patientIds = new ArrayList<>();
                    patientIds.add(patient.rrId());
                    shareDocument(document, patientIds);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        safeShowDialog(dialog);
    }

    /**
     * Offers every linked patient, those the document is already shared with ticked; the
     * document is shared with the newly ticked ones.
     */
    private void choosePatientsToShareWith(final ShareableDocumentData document) {
        // names, checked and patients share indexes, so item i in the dialog is patients.get(i).
        // For example, with three cached patients and the document already shared with the second,
        // checked starts as {false, true, false}.
        final ArrayList<Patient> patients = app.getActivePatientListCached();
        String[] names = new String[patients.size()];
        final boolean[] checked = new boolean[patients.size()];
        for (int i = 0; i < patients.size(); i++) {
            names[i] = patients.get(i).displayName(this);
            checked[i] = isSharedWith(document, patients.get(i).rrId());
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.share_x_with, document.uploadFileName))
                .setMultiChoiceItems(names, checked, (dlg, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.share, (dlg, which) -> {
                    ArrayList<Integer> patientIds = new ArrayList<>();
                    for (int i = 0; i < patients.size(); i++) {
                        // Patients the document was already shared with are skipped even though
                        // they start ticked, and unticking one sends nothing for them. With
                        // checked {true, true, false} and the second already shared, only the
                        // first patient's id is sent.
                        if (checked[i] && !isSharedWith(document, patients.get(i).rrId())) {
                            patientIds.add(patients.get(i).rrId());
                        }
                    }
                    // When nothing new is ticked, no request is made.
                    if (!patientIds.isEmpty()) {
                        shareDocument(document, patientIds);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        safeShowDialog(dialog);
    }

    private static boolean isSharedWith(ShareableDocumentData document, int patientId) {
        // A null id list counts as shared with nobody; the int id is boxed to match the list's
        // Integer elements.
        return document.sharedWithPatientIds != null && document.sharedWithPatientIds.contains(patientId);
    }

    /**
     * patientIds is also captured by the retry handler, so a retry resends the same document to
     * the same patients.
     */
    private void shareDocument(final ShareableDocumentData document, final List<Integer> patientIds) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        // The body has the form {"shareable_document_id": id, "patient_ids": [ids]}.
        params.put("shareable_document_id", document.id);
        ArrayNode ids = params.putArray("patient_ids");
        for (Integer id : patientIds) {
            ids.add(id);
        }
        throbber().setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("share_document", params, app.getCredentials(),
                new SAHTTPDelegate<ShareableDocumentsResponse>() {
                    @Override
                    public void requestSuccess(ShareableDocumentsResponse response, int statusCode) {
                        throbber().setVisibility(View.GONE);
                        RRAnalytics.event(screenName(), "Success", "SharedDocument",
                                RRAnalytics.valueStr1(String.valueOf(document.id)), "Pae8oht1");
                        Toast.makeText(ShareDocuments.this, R.string.sent, Toast.LENGTH_SHORT).show();
                        // The response carries the updated document list, so the shared-with rows
                        // refresh without another fetch.
                        mAdapter.setDocuments(response.shareableDocuments);
                        // The patients' new shared-document logs come in with the next sync.
                        app.syncWithServerBackground();
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int statusCode,
                                              HashMap<String, Object> additionalInfo) {
                        throbber().setVisibility(View.GONE);
                        // Unlike fetchDocuments(), this failure handler also receives the server's
                        // error message.
                        genericNetworkFailureWithRetry(failureType, errorMessage, () -> shareDocument(document, patientIds));
                    }
                }, 0, ShareableDocumentsResponse.class, app);
    }

    /**
     * Who a document is shared with, as the row says it: the active patient alone, or every
     * linked patient it is shared with.
     */
    private String sharedWithText(ShareableDocumentData document) {
        // For one patient, the row says whether the document is shared with them; with no active
        // patient the text is null and the label is hidden.
        if (!isForAllPatients()) {
            Patient patient = app.getActivePatient();
            if (patient == null) {
                return null;
            }
            return getString(isSharedWith(document, patient.rrId()) ? R.string.shared_with_x : R.string.not_shared_with_x,
                    patient.displayName(this));
        }
        // For all patients, the cached patients sharing the document are joined, giving "A, B" for
        // two names; none gives null, so the label is hidden.
        ArrayList<String> names = new ArrayList<>();
        for (Patient patient : app.getActivePatientListCached()) {
            if (isSharedWith(document, patient.rrId())) {
                names.add(patient.displayName(this));
            }
        }
        return names.isEmpty() ? null : getString(R.string.shared_with_x, TextUtils.join(", ", names));
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private SharedDocumentListViewItemBinding binding;

        public DocumentViewHolder(SharedDocumentListViewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ShareDocuments screen, ShareableDocumentData document) {
            binding.fileNameLabel.setText(document.uploadFileName);
            binding.descriptionLabel.setText(document.description);
            // The description is hidden when it is null or empty.
            binding.descriptionLabel.setVisibility(TextUtils.isEmpty(document.description) ? View.GONE : View.VISIBLE);
            // A missing size shows as an empty label rather than hiding it.
            binding.fileSizeLabel.setText(document.fileSizeBytes == null ? ""
                    : FileSizeHelper.fileSizeString(document.fileSizeBytes.intValue()));
            // A date that does not parse leaves the label empty.
            Date createdAt = BaseModel.parseLocalTime(document.createdAt);
            // The pattern gives day, short month name and four-digit year in the default locale.
            binding.dateLabel.setText(createdAt == null ? "" : new SimpleDateFormat("d MMM yyyy").format(createdAt));
            // Worked out again on every bind, from the active patient or the cached patient list
            // as they are at that moment.
            String sharedWith = screen.sharedWithText(document);
            binding.sharedWithLabel.setText(sharedWith);
            binding.sharedWithLabel.setVisibility(sharedWith == null ? View.GONE : View.VISIBLE);
            // The listener is set again on each bind, so a recycled row reports the document it
            // now shows.
            itemView.setOnClickListener((v) -> screen.onDocumentClicked(document));
        }
    }

    public static class DocumentsAdapter extends RecyclerView.Adapter<DocumentViewHolder> {
        private ShareDocuments mScreen;
        /**
         * Starts empty, so getItemCount() is 0 before the first fetch.
         */
        private ArrayList<ShareableDocumentData> mDocuments = new ArrayList<>();

        public DocumentsAdapter(ShareDocuments screen) {
            mScreen = screen;
        }

        public void setDocuments(ArrayList<ShareableDocumentData> documents) {
            // The list passed in is kept as given, not copied; null becomes a new empty list.
            mDocuments = documents == null ? new ArrayList<>() : documents;
            // The whole list is redrawn, which also refreshes every shared-with label.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDocuments.size();
        }

        @NonNull
        @Override
        public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new DocumentViewHolder(SharedDocumentListViewItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
            holder.bind(mScreen, mDocuments.get(position));
        }
    }
}
