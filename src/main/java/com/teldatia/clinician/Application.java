package com.teldatia.clinician;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.db.DB;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NeedsCaseNumber;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHealthcareMemberAsk;
import com.teldatia.clinician.logs.context.AllPatientsAllLogContext;
import com.teldatia.clinician.logs.context.AllPatientsWithNewCommentsLogContext;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import org.codehaus.jackson.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The application object: the app's settings and local store, the keys of the unlocked session,
 * the active patient, the account's plan, the lock-screen timer, the modal actions that screens
 * take turns showing, and the sync with the server.
 */
public class Application extends android.app.Application {
    private static final String CONF_NAME = "com.teldatia.clinician.conf";

    /** Out of the app's screens this long, the app asks for the passcode again. */
    public static final long LOCK_TIMEOUT_MS = 60 * 1000;
    /** Out of the app this long, it opens at home after the unlock instead of where it was. */
    public static final long START_FROM_HOME_TIMEOUT_MS = 4 * 60 * 60 * 1000;

    /** Resumes of the app's screens before it asks once to be rated. */
    private static final int APP_RATER_RESUMES = 60;

    public static final String PLAN_FREE = "free";
    /** Patients a free account can follow. */
    private static final int FREE_PLAN_PATIENT_LIMIT = 1;

    private static Application sInstance;

    private DB mDb;
    private String mCryptoKey;
    private String mSessionKey;

    private Integer mActivePatientId = -1;
    private ArrayList<Patient> mActivePatientListCached;

    private boolean mExtraPatient;
    private List<Integer> mFreeLinkDefs = new ArrayList<>();

    private boolean mShowingModalAction;
    private boolean mHasAddedPatient;
    private boolean mIsAppInForeground;
    private boolean mIsCurrentlyAfterHoursAndDelayOn;
    private String mNpsTriggerTag;

    private final Handler mLockHandler = new Handler(Looper.getMainLooper());
    private Runnable mLockRunnable;
    private long mLeftAppAt;
    private boolean mStartFromHome;

    private SyncWithServer mRunningSync;
    /** A sync was asked for while one was running. */
    private boolean mSyncAgain;
    private final ArrayList<SyncWithServer.SyncDelegateActivity> mSyncDelegates = new ArrayList<>();
    private final ArrayList<SyncWithServer.SyncListener> mSyncListeners = new ArrayList<>();

    /**
     * Posts on the main thread for the screens that outlive their own handlers.
     */
    public final Handler sharedDelayHandler = new Handler(Looper.getMainLooper());

    /**
     * For requests whose answer nobody waits for.
     */
    public final SAHTTPDelegate<EmptyResponse> devNullDelegate = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType type, String readable, int tag, HashMap<String, Object> body) {
        }

        @Override
        public void requestSuccess(EmptyResponse result, int tag) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        RRAnalytics.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        if (conf().getString("device_uuid", "").isEmpty()) {
            conf().edit().putString("device_uuid", createUuid()).apply();
        }
    }

    // ---- settings and store

    public static SharedPreferences getConf(Context context) {
        return context.getApplicationContext().getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences conf() {
        return getConf(this);
    }

    public synchronized DB db() {
        if (mDb == null) {
            mDb = new DB(this);
        }
        return mDb;
    }

    public String serverBaseUrl() {
        return new ServerSetting(this).serverBaseUrl(useEuropeHosting());
    }

    public boolean useEuropeHosting() {
        return conf().getBoolean("use_europe_hosting", false);
    }

    public void setUseEuropeHosting(boolean useEuropeHosting) {
        conf().edit().putBoolean("use_europe_hosting", useEuropeHosting).apply();
    }

    /**
     * Asks where the clinician lives, which decides the hosting location; requests wait for the
     * answer.
     */
    public void askIsEuropeResident(Activity activity) {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.core_europe_resident_title)
                .setMessage(R.string.core_europe_resident_message)
                .setPositiveButton(R.string.core_yes, (dialog, which) -> answerEuropeResident(true))
                .setNegativeButton(R.string.core_no, (dialog, which) -> answerEuropeResident(false))
                .show();
    }

    private void answerEuropeResident(boolean europe) {
        setUseEuropeHosting(europe);
        conf().edit().remove("pending_use_europe_hosting").apply();
    }

    // ---- the unlocked session

    public String cryptoKey() {
        return mCryptoKey;
    }

    public boolean hasCrytoKey() {
        return mCryptoKey != null && !mCryptoKey.isEmpty();
    }

    public void setCryptoKey(String cryptoKey) {
        mCryptoKey = cryptoKey;
        clearActivePatientListCache();
        if (cryptoKey != null) {
            // The comments stored at the unlock; those that come after are new since this login.
            conf().edit().putInt(AllPatientsWithNewCommentsLogContext.LATEST_COMMENT_ID_AT_PREVIOUS_UNLOCK_KEY,
                    db().queryInt(0, "SELECT MAX(rr_id) FROM models WHERE model_type = ?",
                            String.valueOf(BaseModel.ModelType.COMMENTS.intValue()))).apply();
        }
    }

    public String sessionKey() {
        return mSessionKey;
    }

    public boolean hasSessionKey() {
        return mSessionKey != null && mSessionKey.length() > 10;
    }

    public void setSessionKey(String sessionKey) {
        mSessionKey = sessionKey;
    }

    /**
     * The stored account; null before there is one, or while the app is locked.
     */
    public Credentials getCredentials() {
        if (!hasCrytoKey()) return null;
        return Credentials.load(db(), mCryptoKey);
    }

    // ---- patients

    public Integer getActivePatientId() {
        return mActivePatientId;
    }

    public void setActivePatientId(Integer patientId) {
        mActivePatientId = patientId == null ? -1 : patientId;
        conf().edit().putInt("last_active_patient_id", mActivePatientId).apply();
    }

    public Patient getActivePatient() {
        return getPatientWithId(mActivePatientId);
    }

    public Patient getPatientWithId(Integer patientId) {
        if (patientId == null) return null;
        for (Patient p : getActivePatientListCached()) {
            if (p.rrId() == patientId) return p;
        }
        return null;
    }

    /**
     * The active patients, read once from the store until the cache is cleared; those past the
     * plan's patient limit are flagged as locked out.
     */
    public synchronized ArrayList<Patient> getActivePatientListCached() {
        if (mActivePatientListCached == null) {
            if (!hasCrytoKey()) return new ArrayList<>();
            mActivePatientListCached = Patient.allActivePatients(db(), mCryptoKey);
            AllPatientsAllLogContext.lockOutPatientsOverLimit(this, mActivePatientListCached);
        }
        return mActivePatientListCached;
    }

    public synchronized void clearActivePatientListCache() {
        mActivePatientListCached = null;
    }

    public boolean hasAddedPatient() {
        return mHasAddedPatient;
    }

    public void setHasAddedPatient(boolean hasAddedPatient) {
        mHasAddedPatient = hasAddedPatient;
    }

    /**
     * Counts every log the patients have now as viewed, in the background.
     */
    public void resetViewedHighWaterMarkForPatientsBackground(final ArrayList<Patient> patients) {
        final DB db = db();
        AsyncTask.execute(() -> {
            SharedPreferences.Editor editor = conf().edit();
            for (Patient p : patients) {
                for (BaseModel.ModelType type : BaseModel.ModelType.values()) {
                    int latest = BaseModel.latestIdByTypeForPatientId(db, p.rrId(), type);
                    if (latest > 0) editor.putInt(BaseModel.viewedHighWaterMarkKey(p.rrId(), type), latest);
                }
            }
            editor.apply();
        });
    }

    public void refreshMainMenu() {
        clearActivePatientListCache();
        Intent intent = new Intent("com.teldatia.clinician.main_menu.refresh");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    // ---- plan

    public void setSubscriptionPlan(String plan) {
        conf().edit().putString("subscription_plan", plan).apply();
    }

    public String subscriptionPlan() {
        return conf().getString("subscription_plan", PLAN_FREE);
    }

    /**
     * The patients the plan lets the clinician follow; demo patients and free links don't count.
     * Only the free plan has a limit; an account may have one patient extra.
     */
    public int patientLimit() {
        if (!PLAN_FREE.equals(subscriptionPlan())) return Integer.MAX_VALUE;
        return FREE_PLAN_PATIENT_LIMIT + (mExtraPatient ? 1 : 0);
    }

    public void setExtraPatient(boolean extraPatient) {
        mExtraPatient = extraPatient;
    }

    /**
     * The patients whose link the server grants for free.
     */
    public void setFreeLinkDefs(List<Integer> freeLinkDefs) {
        mFreeLinkDefs = freeLinkDefs == null ? new ArrayList<>() : new ArrayList<>(freeLinkDefs);
    }

    public boolean qualifiesForFreeLink(int patientId) {
        return mFreeLinkDefs.contains(patientId);
    }

    public void setLicenseCompany(String licenseCompany) {
        conf().edit().putString("license_company", licenseCompany).apply();
    }

    // ---- lock screen

    /**
     * Called when one of the app's screens goes away. Unless another of them comes up within
     * the lock time, the app locks: the crypto key is dropped, so the store can't be read until
     * the passcode is entered again.
     */
    public void startActivityTransitionTimer() {
        stopActivityTransitionTimer();
        mLeftAppAt = SystemClock.elapsedRealtime();
        mLockRunnable = () -> {
            mLockRunnable = null;
            mCryptoKey = null;
            clearActivePatientListCache();
        };
        mLockHandler.postDelayed(mLockRunnable, LOCK_TIMEOUT_MS);
    }

    /**
     * Called when one of the app's screens comes up.
     */
    public void stopActivityTransitionTimer() {
        if (mLockRunnable != null) {
            mLockHandler.removeCallbacks(mLockRunnable);
            mLockRunnable = null;
        }
        if (mLeftAppAt > 0) {
            mStartFromHome = SystemClock.elapsedRealtime() - mLeftAppAt >= START_FROM_HOME_TIMEOUT_MS;
            mLeftAppAt = 0;
        }
    }

    /**
     * Whether the passcode must be entered: the app was never unlocked, or locked meanwhile.
     */
    public boolean showLockScreen() {
        return !hasCrytoKey();
    }

    /**
     * Whether, after the unlock, the app opens at home: it was away so long that where it was is
     * stale.
     */
    public boolean startFromHome() {
        return mStartFromHome;
    }

    public void setIsAppInForeground(boolean inForeground) {
        mIsAppInForeground = inForeground;
    }

    public boolean isAppInForeground() {
        return mIsAppInForeground;
    }

    // ---- modal actions: one screen at a time asks the clinician something

    public boolean isShowingModalAction() {
        return mShowingModalAction;
    }

    public void setStartedModalAction() {
        mShowingModalAction = true;
    }

    public void setFinishedModalAction() {
        mShowingModalAction = false;
    }

    /**
     * Finishes the modal action and asks the server again after the delay, with a sync.
     */
    public void setFinishedModalActionDelayRecheck(int seconds) {
        setFinishedModalAction();
        sharedDelayHandler.postDelayed(this::syncWithServerBackground, seconds * 1000L);
    }

    /**
     * Finishes the modal action and starts the next one that the server asked for.
     */
    public void setFinishedModalActionWithNext(NextModalActionResponse next) {
        setFinishedModalAction();
        if (next == null) return;
        SAMapper mapper = new SAMapper();
        if (next.needsAskHMSACoverage != null) {
            broadcast(new Intent("com.teldatia.clinician.askHMSACoverageReceiver")
                    .putExtra("needs_ask_hmsa_coverage", mapper.toJSON(next.needsAskHMSACoverage)));
        } else if (next.needsAskEDRSCoverage != null) {
            broadcast(new Intent("com.teldatia.clinician.askEDRSCoverageReceiver")
                    .putExtra("needs_ask_edrs_coverage", mapper.toJSON(next.needsAskEDRSCoverage)));
        }
    }

    public void setFinishedAskingIgvMemberships() {
        setFinishedModalAction();
    }

    /**
     * Sends the case number entered for needsCaseNumbers[index], then asks for the next one.
     */
    public void setSchoenKlinicCaseNumber(final Activity activity, String caseNumber, String patientEmrId,
                                          final ArrayList<NeedsCaseNumber> needsCaseNumbers, final int index) {
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("patient_id", needsCaseNumbers.get(index).patientId);
        post.put("case_number", caseNumber);
        if (patientEmrId != null) post.put("patient_emr_id", patientEmrId);
        new SAHTTPRequest<>("set_case_number", post, getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String readable, int tag, HashMap<String, Object> body) {
                setFinishedModalActionDelayRecheck(60);
            }

            @Override
            public void requestSuccess(EmptyResponse result, int tag) {
                if (index + 1 < needsCaseNumbers.size()) {
                    broadcast(new Intent("com.teldatia.clinician.getSchoenKlinikCaseNumber")
                            .putExtra("needs_case_numbers_json", new SAMapper().toJSON(needsCaseNumbers))
                            .putExtra("index", index + 1));
                } else {
                    setFinishedModalAction();
                }
            }
        }, 0, EmptyResponse.class, this);
    }

    /**
     * Asks the server whether the clinician is to be asked about United Healthcare members; only
     * in the flavour that works with them.
     */
    public void checkEnableUnitedHealthcare() {
        if (!AppFlavorHelper.isTeldaTia()) return;
        new SAHTTPRequest<>("united_healthcare_member_ask", null, getCredentials(), new SAHTTPDelegate<UnitedHealthcareMemberAsk>() {
            @Override
            public void requestFailed(FailureType type, String readable, int tag, HashMap<String, Object> body) {
            }

            @Override
            public void requestSuccess(UnitedHealthcareMemberAsk ask, int tag) {
                if (ask.askTask != null) {
                    broadcast(new Intent("com.teldatia.clinician.unitedHealthcareMemberAsk").putExtra("askTask", ask));
                }
            }
        }, 0, UnitedHealthcareMemberAsk.class, this);
    }

    private void broadcast(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    // ---- sync

    /**
     * Starts a sync, or joins the one running; the delegate hears when it ends.
     */
    public void syncWithServer(SyncWithServer.SyncDelegateActivity delegate) {
        if (delegate != null && !mSyncDelegates.contains(delegate)) {
            mSyncDelegates.add(delegate);
        }
        if (mRunningSync != null) {
            // The running sync may have been answered before this change: sync once more after it.
            mSyncAgain = true;
            return;
        }
        mRunningSync = new SyncWithServer(this, this::syncFinished);
        mRunningSync.start();
    }

    public void syncWithServerBackground() {
        syncWithServer(null);
    }

    private void syncFinished(boolean success, SyncWithServer.Result result) {
        mRunningSync = null;
        if (success) {
            conf().edit().putLong("last_sync_time", System.currentTimeMillis()).apply();
            if (result.afterHoursDelayOn != null) mIsCurrentlyAfterHoursAndDelayOn = result.afterHoursDelayOn;
            if (result.npsTriggerTag != null) mNpsTriggerTag = result.npsTriggerTag;
            if (result.patientsAddedRemovedOrModified) clearActivePatientListCache();
            broadcast(new Intent(SyncWithServer.SYNC_SUCCESS_ACTION)
                    .putExtra("syncCount", result.changeCount + result.removeCount)
                    .putExtra("patientCount", result.patientCount)
                    .putExtra("patientsAddedRemovedOrModified", result.patientsAddedRemovedOrModified));
        }
        ArrayList<SyncWithServer.SyncDelegateActivity> delegates = new ArrayList<>(mSyncDelegates);
        mSyncDelegates.clear();
        for (SyncWithServer.SyncDelegateActivity d : delegates) {
            d.syncFinished(success, result.total());
        }
        for (SyncWithServer.SyncListener l : new ArrayList<>(mSyncListeners)) {
            l.syncFinished(success, result.total());
        }
        if (mSyncAgain) {
            mSyncAgain = false;
            syncWithServerBackground();
        }
    }

    public void registerSyncListener(SyncWithServer.SyncListener listener) {
        if (!mSyncListeners.contains(listener)) mSyncListeners.add(listener);
    }

    public void unregisterSyncListener(SyncWithServer.SyncListener listener) {
        mSyncListeners.remove(listener);
    }

    public long getSecondsSinceLastSync() {
        long last = conf().getLong("last_sync_time", 0);
        return last == 0 ? -1 : (System.currentTimeMillis() - last) / 1000;
    }

    // ---- after hours, surveys, rating

    /**
     * Whether it is now outside the clinician's hours and messages are to be delayed, as the last
     * sync said.
     */
    public boolean isCurrentlyAfterHoursAndDelayOn() {
        return mIsCurrentlyAfterHoursAndDelayOn;
    }

    /**
     * Asks the server again, after the clinician changed their hours: a sync under way may have
     * asked before the change, so another one follows it.
     */
    public void updateIsCurrentlyAfterHoursAndDelayOn() {
        syncWithServerBackground();
    }

    public String getNpsTriggerTag() {
        return mNpsTriggerTag;
    }

    public void setNpsTriggerTag(String npsTriggerTag) {
        mNpsTriggerTag = npsTriggerTag;
    }

    /**
     * Counts the screens the clinician opens; at the count, asks once to rate the app.
     */
    public void incrementAppRater(Activity activity) {
        SharedPreferences conf = conf();
        if (conf.getBoolean("app_rater_done", false)) return;
        int count = conf.getInt("app_rater_count", 0) + 1;
        conf.edit().putInt("app_rater_count", count).apply();
        if (count < APP_RATER_RESUMES) return;
        conf.edit().putBoolean("app_rater_done", true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.core_rate_title)
                .setMessage(R.string.core_rate_message)
                .setPositiveButton(R.string.core_rate_now, (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))))
                .setNegativeButton(R.string.core_no, null)
                .show();
    }

    /**
     * Tells the server of a step the clinician took, once a day for each name when once is set.
     */
    public void sendDailyAnalytic(String name, boolean once) {
        String key = "daily_analytic_" + name;
        String today = localDate();
        if (once && today.equals(conf().getString(key, null))) return;
        conf().edit().putString(key, today).apply();
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("name", name);
        post.put("local_date", today);
        new SAHTTPRequest<>("daily_analytic", post, getCredentials(), devNullDelegate, 0, EmptyResponse.class, this);
    }

    /**
     * Push messages need a messaging service, which this build doesn't have; the app learns of
     * news by syncing.
     */
    public void setupGCM() {
    }

    // ---- small helpers

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public String localDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public String createUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Metric everywhere but the countries that measure in US units.
     */
    public static boolean useMetricUnits() {
        String country = Locale.getDefault().getCountry();
        return !("US".equals(country) || "LR".equals(country) || "MM".equals(country));
    }

    /**
     * The ideas (clinical insights) screens are part of this build.
     */
    public static boolean enableIdeasFeature() {
        return true;
    }

    /**
     * Whether the questionnaires are the 7-scale EPCOT (or the older EPSI).
     */
    public boolean useEpcot7() {
        return conf().getBoolean("use_epcot7", true);
    }
}
