package com.teldatia.clinician.screens.linking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.InvitePatientHeaderBinding;
import com.teldatia.clinician.databinding.ManagePatientsBinding;
import com.teldatia.clinician.databinding.PatientGridLockedOutBinding;
import com.teldatia.clinician.databinding.PatientLinkCellBinding;
import com.teldatia.clinician.databinding.PatientsLinksNotificationCellBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.PatientLinkInvite;
import com.teldatia.clinician.jsonmapped.PendingLinkRequestsResponse;
import com.teldatia.clinician.jsonmapped.PhysicianReferral;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.logs.context.AllPatientsAllLogContext;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.nav.BarMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.main.UpgradeInfoAfterLockout;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The clinician's patients: invite a new one, answer the patients' and the other clinicians'
 * requests to link, open a patient, or unlink one. Patients past the plan's patient limit are
 * shown locked out, grayed, and lead to the upgrade information. Opened with "prepareDelete" the
 * unlink buttons show at once, so that the clinician can make room under the limit.
 */
public class ManagePatients extends RRDrawActivity {

    public static final int LINK_REQUEST_CODE = 621;
    public static final int INVITE_REQUEST_CODE = 622;

    @InjectExtra(optional = true, value = "prepareDelete")
    public Boolean prepareDelete;

    private ManagePatientsBinding binding;

    private ArrayList<Patient> patients = new ArrayList<>();
    private ArrayList<PatientLinkInvite> invites = new ArrayList<>();
    private ArrayList<PhysicianReferral> referrals = new ArrayList<>();
    private boolean mDeleteMode;

    private Adapter mAdapter;

    /**
     * One row of the list: the invite header, a request to link, the lock-out notice or a
     * patient.
     */
    private static class Row {
        static final int INVITE_HEADER = 0;
        static final int INVITE = 1;
        static final int REFERRAL = 2;
        static final int LOCKED_OUT_NOTICE = 3;
        static final int PATIENT = 4;

        final int type;
        Patient patient;
        PatientLinkInvite invite;
        PhysicianReferral referral;

        Row(int type) {
            this.type = type;
        }
    }

    private ArrayList<Row> buildRows() {
        ArrayList<Row> rows = new ArrayList<>();
        rows.add(new Row(Row.INVITE_HEADER));
        for (PatientLinkInvite invite : invites) {
            Row row = new Row(Row.INVITE);
            row.invite = invite;
            rows.add(row);
        }
        for (PhysicianReferral referral : referrals) {
            Row row = new Row(Row.REFERRAL);
            row.referral = referral;
            rows.add(row);
        }
        for (Patient patient : patients) {
            if (patient.isLockedOut()) {
                rows.add(new Row(Row.LOCKED_OUT_NOTICE));
                break;
            }
        }
        for (Patient patient : patients) {
            Row row = new Row(Row.PATIENT);
            row.patient = patient;
            rows.add(row);
        }
        return rows;
    }

    private void showRows() {
        mAdapter.setRows(buildRows());
    }

    /**
     * Reads the linked patients from the local store and works out which are locked out.
     */
    public class PullPatientsTask extends AsyncTask<Void, Void, ArrayList<Patient>> {
        @Override
        protected ArrayList<Patient> doInBackground(Void... voids) {
            ArrayList<Patient> all = Patient.allActivePatients(app.db(), app.cryptoKey());
            AllPatientsAllLogContext.lockOutPatientsOverLimit(app, all);
            return all;
        }

        @Override
        protected void onPostExecute(ArrayList<Patient> result) {
            patients = result;
            showRows();
        }
    }

    private void reloadPatients() {
        new PullPatientsTask().execute();
    }

    /**
     * Asks the server for the requests to link that wait for an answer.
     */
    private void loadPendingRequests() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("pending_link_requests", null, app.getCredentials(), new SAHTTPDelegate<PendingLinkRequestsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                RRAnalytics.event(screenName(), "Error", "PendingLinkRequests", RRAnalytics.serverError(failureType, errorMessage), "KbUftVsG");
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        loadPendingRequests();
                    }
                });
            }

            @Override
            public void requestSuccess(PendingLinkRequestsResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                invites = response.invites != null ? response.invites : new ArrayList<PatientLinkInvite>();
                referrals = response.referrals != null ? response.referrals : new ArrayList<PhysicianReferral>();
                showRows();
            }
        }, 1, PendingLinkRequestsResponse.class, app);
    }

    private void openPatient(Patient patient) {
        RRAnalytics.event(screenName(), "ClickedButton", "OpenPatient", RRAnalytics.valueInt1(patient.rrId()), "eQ7eovFl");
        app.setActivePatientId(patient.rrId());
        Intent intent = new Intent(this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.LOG_VIEWER));
        intent.putExtra("pushed", true);
        startActivity(intent);
        transitionPushHorizontal();
    }

    private void openLockedOutPatient(Patient patient) {
        RRAnalytics.event(screenName(), "ClickedButton", "OpenLockedOutPatient", RRAnalytics.valueInt1(patient.rrId()), "nyk1AmE9");
        Intent intent = new Intent(this, UpgradeInfoAfterLockout.class);
        intent.putExtra("patientId", patient.rrId());
        startActivity(intent);
        transitionPushVertical();
    }

    private void confirmUnlink(final Patient patient) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.manage_patients_unlink);
        builder.setMessage(getString(R.string.manage_patients_unlink_confirm_NAME, patient.displayName(this)));
        builder.setPositiveButton(R.string.manage_patients_unlink, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unlink(patient);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        safeShowDialog(builder.create());
    }

    /**
     * Unlinks the patient on the server, then here: the patient's logs stay in the store but
     * are no longer shown.
     */
    private void unlink(final Patient patient) {
        RRAnalytics.event(screenName(), "ClickedButton", "UnlinkPatient", RRAnalytics.valueInt1(patient.rrId()), "BATD4mAQ");
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("patient_id", patient.rrId());
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("unlink_patient", post, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, errorMessage, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        unlink(patient);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                patient.data().put("active", false);
                patient.saveToDB();
                if (app.getActivePatientId() != null && app.getActivePatientId() == patient.rrId()) {
                    app.setActivePatientId(null);
                }
                app.refreshMainMenu();
                reloadPatients();
            }
        }, 1, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ManagePatientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StringHelper stringHelper = new StringHelper(this);
        setupClinicianActivity(getString(stringHelper.getPatientsClientsResId()), true, 0);
        barMenu().setSelectedEntry(BarMenuEntry.PATIENTS, null, null);

        mDeleteMode = Boolean.TRUE.equals(prepareDelete);

        mAdapter = new Adapter(this);
        binding.listView.setAdapter(mAdapter);
        showRows();

        reloadPatients();
        loadPendingRequests();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("prepareDelete", false)) {
            mDeleteMode = true;
            invalidateOptionsMenu();
        }
        reloadMainMenu(true);
        reloadPatients();
        loadPendingRequests();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.manage_patients_menu, menu);
        menu.findItem(R.id.action_unlink_patients).setTitle(mDeleteMode ? R.string.done : R.string.manage_patients_unlink);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_unlink_patients) {
            mDeleteMode = !mDeleteMode;
            invalidateOptionsMenu();
            mAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An answered request is gone, and an accepted one brought a patient
        if (requestCode == LINK_REQUEST_CODE) {
            reloadPatients();
            loadPendingRequests();
        }
    }

    /**
     * A sync may bring or take patients.
     */
    @Override
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) {
        super.syncCompleted(patientsAddedRemovedOrModified, patientCount, synced);
        if (patientsAddedRemovedOrModified) {
            reloadPatients();
        }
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

    @Override
    public String screenName() {
        return "ManagePatients";
    }

    public class Adapter extends BaseAdapter {
        private final Context mContext;
        private ArrayList<Row> mRows = new ArrayList<>();

        public Adapter(Context context) {
            mContext = context;
        }

        public void setRows(ArrayList<Row> rows) {
            mRows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            int type = mRows.get(position).type;
            // Invites and referrals share their cell
            return type == Row.REFERRAL ? Row.INVITE : type;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Row row = mRows.get(position);
            StringHelper stringHelper = new StringHelper(mContext);
            switch (row.type) {
                case Row.INVITE_HEADER: {
                    InvitePatientHeaderBinding header = convertView == null
                            ? InvitePatientHeaderBinding.inflate(getLayoutInflater(), parent, false)
                            : InvitePatientHeaderBinding.bind(convertView);
                    header.headerText.setText(getString(R.string.manage_patients_invite_X, getString(stringHelper.getPatientClientLCResId())));
                    header.getRoot().setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            RRAnalytics.event(screenName(), "ClickedButton", "InvitePatient", "0xraWlhM");
                            startActivityForResult(new Intent(ManagePatients.this, InvitePatient.class), INVITE_REQUEST_CODE);
                            transitionPushVertical();
                        }
                    });
                    return header.getRoot();
                }
                case Row.INVITE:
                case Row.REFERRAL: {
                    PatientsLinksNotificationCellBinding cell = convertView == null
                            ? PatientsLinksNotificationCellBinding.inflate(getLayoutInflater(), parent, false)
                            : PatientsLinksNotificationCellBinding.bind(convertView);
                    TextView text = cell.getRoot().findViewWithTag("notificationText");
                    TextView detail = cell.getRoot().findViewWithTag("notificationDetail");
                    final Intent intent;
                    if (row.type == Row.INVITE) {
                        text.setText(getString(R.string.manage_patients_wants_to_link_NAME, row.invite.patientName));
                        detail.setText(row.invite.patientEmail);
                        intent = new Intent(ManagePatients.this, LinkInviteAcceptOrReject.class);
                        intent.putExtra("inviteJSON", new SAMapper<PatientLinkInvite>().toJSON(row.invite));
                    } else {
                        text.setText(getString(R.string.manage_patients_referral_FROM_PATIENT, row.referral.fromClinicianName, row.referral.patientName));
                        detail.setText(row.referral.patientEmail);
                        intent = new Intent(ManagePatients.this, PhysicianReferralToLink.class);
                        intent.putExtra("theReferralInviteJSON", new SAMapper<PhysicianReferral>().toJSON(row.referral));
                    }
                    cell.getRoot().setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // The answer screens are modal, as when a request arrives by itself
                            app.setStartedModalAction();
                            startActivityForResult(intent, LINK_REQUEST_CODE);
                            transitionPushVertical();
                        }
                    });
                    return cell.getRoot();
                }
                case Row.LOCKED_OUT_NOTICE: {
                    PatientGridLockedOutBinding notice = convertView == null
                            ? PatientGridLockedOutBinding.inflate(getLayoutInflater(), parent, false)
                            : PatientGridLockedOutBinding.bind(convertView);
                    notice.tooManyText.setText(getString(R.string.manage_patients_too_many_COUNT_PATIENTS,
                            app.patientLimit(), getString(stringHelper.getPatientsClientsLCResId())));
                    notice.pricingButton.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            RRAnalytics.event(screenName(), "ClickedButton", "Pricing", "tnOZim3H");
                            startActivity(new Intent(ManagePatients.this, Pricing.class));
                            transitionNone();
                        }
                    });
                    return notice.getRoot();
                }
                default: {
                    PatientLinkCellBinding cell = convertView == null
                            ? PatientLinkCellBinding.inflate(getLayoutInflater(), parent, false)
                            : PatientLinkCellBinding.bind(convertView);
                    bindPatient(cell, row.patient);
                    return cell.getRoot();
                }
            }
        }

        private void bindPatient(PatientLinkCellBinding cell, final Patient patient) {
            cell.patientName.setText(patient.displayName(mContext));
            cell.avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + patient.avatarId(), null, getPackageName()));
            try {
                cell.colorBar.setBackgroundColor(Color.parseColor(patient.color()));
            } catch (IllegalArgumentException e) {
                cell.colorBar.setBackgroundColor(Color.TRANSPARENT);
            }
            cell.directMessageCount.setVisibility(patient.hasUnreadMessage() ? View.VISIBLE : View.GONE);
            cell.teamMessageCount.setVisibility(patient.hasUnreadTeamChat() ? View.VISIBLE : View.GONE);

            if (patient.isLockedOut()) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                cell.avatar.setColorFilter(new ColorMatrixColorFilter(matrix));
                cell.patientName.setTextColor(ContextCompat.getColor(mContext, R.color.all_gray));
                cell.sponsorLabel.setText(getString(R.string.too_many_clients_or_patients_for_your_current_plan,
                        getString(new StringHelper(mContext).getPatientsClientsLCResId())));
                cell.sponsorLabel.setVisibility(View.VISIBLE);
            } else {
                cell.avatar.setColorFilter(null);
                cell.patientName.setTextColor(ContextCompat.getColor(mContext, R.color.all_black));
                cell.sponsorLabel.setVisibility(View.GONE);
            }

            cell.patientData.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (patient.isLockedOut()) {
                        openLockedOutPatient(patient);
                    } else {
                        openPatient(patient);
                    }
                }
            });

            cell.delete.setVisibility(mDeleteMode ? View.VISIBLE : View.GONE);
            cell.delete.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    confirmUnlink(patient);
                }
            });
        }
    }
}
