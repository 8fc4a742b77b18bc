package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * The logs of all linked patients that got comments of interest since the previous unlock:
 * comments written by someone else than this clinician, newer than the latest comment there was
 * when the app was unlocked before ("latest_comment_id_at_previous_unlock" in the settings, kept
 * by the unlock; without it every comment counts). The newest logs come first.
 */
public class AllPatientsWithNewCommentsLogContext extends AllPatientsAllLogContext {

    public static final String LATEST_COMMENT_ID_AT_PREVIOUS_UNLOCK_KEY = "latest_comment_id_at_previous_unlock";

    /**
     * The logs found when the first page was fetched; later pages are taken from it.
     */
    private List<BaseModel> mModels = new ArrayList<>();

    public AllPatientsWithNewCommentsLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel> fetchModels(int offset, int limit) {
        if (offset == 0) {
            loadPatients();
            mModels = modelsWithNewComments();
        }
        if (offset >= mModels.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(mModels.subList(offset, Math.min(mModels.size(), offset + limit)));
    }

    private List<BaseModel> modelsWithNewComments() {
        List<Integer> patientIds = shownPatientIds();
        if (patientIds.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(BaseModel.ModelType.COMMENTS.intValue()));
        args.add(String.valueOf(mApp.conf().getInt(LATEST_COMMENT_ID_AT_PREVIOUS_UNLOCK_KEY, 0)));
        for (Integer id : patientIds) {
            args.add(String.valueOf(id));
        }
        List<BaseModelIdentifier> commentIds = identifiers(mApp.db().query(
                "SELECT model_type, rr_id FROM models WHERE model_type = ? AND rr_id > ? AND patient_id IN ("
                        + placeholders(patientIds.size()) + ")", args.toArray(new String[0])));

        List<BaseModel.ModelType> types = modelTypes();
        LinkedHashSet<BaseModelIdentifier> commented = new LinkedHashSet<>();
        for (BaseModel model : fetchModels(commentIds)) {
            Comment comment = (Comment) model;
            if (comment.isFromCaller() || !comment.hasAssociated()) {
                continue;
            }
            BaseModelIdentifier identifier = new BaseModelIdentifier(comment.associatedId(),
                    BaseModel.ModelType.fromAssocType(comment.associatedType()));
            if (types.contains(identifier.modelType())) {
                commented.add(identifier);
            }
        }

        List<BaseModel> models = fetchModels(new ArrayList<>(commented));
        final SimpleDateFormat sdf = new SimpleDateFormat(BaseModel.LOCAL_TIME_FORMAT, Locale.US);
        Collections.sort(models, new Comparator<BaseModel>() {
            @Override
            public int compare(BaseModel lhs, BaseModel rhs) {
                Date lhsDate = lhs.eventAtBestGuess(sdf);
                Date rhsDate = rhs.eventAtBestGuess(sdf);
                if (lhsDate == null || rhsDate == null) {
                    return lhsDate == null ? (rhsDate == null ? 0 : 1) : -1;
                }
                return rhsDate.compareTo(lhsDate);
            }
        });
        return models;
    }
}
