/*
 * Shows a list of clinical insight suggestions from the server as action cards and carries out
 * whatever the clinician picks on each card. fetchIdeas requests the insights, FetchDataForIdeas
 * turns them into Idea objects on a background thread and adds patient names plus recent meals or
 * goal-set reviews from the local database, and setupIdeas hands the result to IdeasAdapter. Each
 * card gets this activity as its IdeaEventListener, so card actions come back to the overridden
 * listener methods, which send the matching request. Most actions finish through insightActioned,
 * which removes the card only after the server accepts it. Every failure offers a retry that
 * reruns the same method with the same arguments.
 */
package com.teldatia.clinician.screens.ideas;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityIdeasBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.ideas.ClinicalInsight;
import com.teldatia.clinician.jsonmapped.ideas.ClinicalInsightsResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.ideas.viewholders.ActionIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.AssignSkillOrGoalIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.DisorderedMealIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.GoalAchievedIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.GoalProgressIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.IdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.MessageIdeaViewHolder;
import com.teldatia.clinician.screens.mulitpatient.ImageAffirmationPicker;
import com.teldatia.clinician.screens.patient.meditations.Meditations;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The activity passes itself as the listener to the adapter, so every card action arrives at one
 * of the overridden listener methods further down.
 */
public class IdeasActivity extends RRDrawActivity implements IdeaEventListener {
    /**
     * Used both when starting the image picker and when matching its result in onActivityResult;
     * the value only has to agree with itself.
     */
    private static final int IMAGE_PICKER_REQUEST_CODE = 0;

    private ActivityIdeasBinding binding;

    /**
     * Null until setupIdeas runs after a load, and replaced with a new adapter on each load;
     * getAdapter callers reach it only from card actions, which exist only once it is set.
     */
    private IdeasAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any method below reads its
        // toolbar, throbber or list fields.
        binding = ActivityIdeasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_ideas), false, 0);
        // The layout manager is set before any adapter exists, so the list stays empty until
        // fetchIdeas delivers data.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs on every onCreate, so a recreated activity loads the list again from the server.
        fetchIdeas();
    }

    private void fetchIdeas() {
        // Both the success and failure paths hide the throbber again; on success it is hidden
        // before the background enrichment ends, so the list is briefly empty.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Sends no body and tag 0, and parses the reply into ClinicalInsightsResponse.
        new SAHTTPRequest<>("clinical_insight_suggestions", null, app.getCredentials(),
                new SAHTTPDelegate<ClinicalInsightsResponse>() {
                    @Override
                    public void requestSuccess(ClinicalInsightsResponse response, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // Enrichment reads the database off the main thread; the lambda runs from
                        // onPostExecute on the main thread, so setupIdeas can touch views.
                        new FetchDataForIdeas(app, response.clinicalInsights, (ArrayList<Idea> ideas) -> {
                            setupIdeas(ideas);
                        }).execute();
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int statusCode,
                                              HashMap<String, Object> additionalInfo) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The retry button calls fetchIdeas again, which shows the throbber and
                        // repeats the whole load; retries have no limit.
                        GenericNetworkFailureDialog.createDialog(IdeasActivity.this, () -> {
                            fetchIdeas();
                        }).show();
                    }
                }, 0, ClinicalInsightsResponse.class, app);
    }

    private void setupIdeas(ArrayList<Idea> ideas) {
        // The same list object goes to the adapter, so the adapter's removals change this list in
        // place.
        mAdapter = new IdeasAdapter(this, ideas, this);
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * These three overrides give RRDrawActivity the views from the binding for its shared toolbar,
     * nav bar and busy-indicator handling.
     */
    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    /**
     * Posts the text as a team comment about the idea's patient, stamped by setTime. On success it
     * logs the event and reports the insight as actioned; on failure the retry resends the same
     * text.
     */
    private void sendTeamChat(Idea idea, String message) {
        CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(this).setText(message)
                .setPatientId(idea.patientId).setTime();
        new CommentSender(this).sendComment(commentBuilder, new SAHTTPDelegate<AddCommentResponse>() {
            @Override
            public void requestSuccess(AddCommentResponse response, int tag) {
                // A tag of 0 is logged as an immediate comment; any other value is logged as a
                // delayed one.
                RRAnalytics.event(screenName(), "Sent", tag == 0 ? "Comment" : "DelayedComment",
                        "eeChur9c", true);
                // The card goes away only after both this comment and the following actioned
                // request succeed.
                insightActioned(idea);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                      HashMap<String, Object> additionalInfo) {
                genericNetworkFailureWithRetry(failureType, () -> {
                    sendTeamChat(idea, message);
                });
            }
        });
    }

    /**
     * Builds a one-tactic body shaped as patient_id plus coping_tactics, an array holding one
     * object with name, description and empty show_conditions and examples arrays. On success it
     * logs the skill name and reports the insight as actioned.
     */
    private void assignSkill(Idea idea, String skillName, String skillDescription) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode jsonNode = mapper.createObjectNode();
        jsonNode.put("patient_id", idea.patientId);
        ArrayNode copingTacticsArrayNode = mapper.createArrayNode();
        ObjectNode copingTacticsNode = mapper.createObjectNode();
        copingTacticsNode.put("name", skillName);
        copingTacticsNode.put("description", skillDescription);
        // The two arrays are sent empty rather than left out, so the body always has all four
        // tactic fields.
        copingTacticsNode.put("show_conditions", mapper.createArrayNode());
        copingTacticsNode.put("examples", mapper.createArrayNode());
        copingTacticsArrayNode.add(copingTacticsNode);
        jsonNode.put("coping_tactics", copingTacticsArrayNode);
        new SAHTTPRequest<>("add_coping_tactics", jsonNode, app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int statusCode) {
                        RRAnalytics.event(screenName(), "AddCopingTactic",
                                skillName, "leJhur5c", true);
                        insightActioned(idea);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                              HashMap<String, Object> additionalInfo) {
                        genericNetworkFailureWithRetry(failureType, () -> {assignSkill(idea, skillName, skillDescription);});
                    }
                }, 0, EmptyResponse.class, app);
    }

    /**
     * Assigns a goal to the patient for a single day, tomorrow, then reports the insight as
     * actioned when the server accepts it.
     */
    private void assignGoal(Idea idea, String goalName, String goalDescription) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode jsonNode = mapper.createObjectNode();
        // Locale.US keeps the digits and separators in the date string the same whatever the
        // device language is; the pattern gives a four-digit year, then month and day, joined by
        // dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // This changes the app-wide active patient as a side effect, before the request is sent.
        app.setActivePatientId(idea.patientId);
        jsonNode.put("patient_id", idea.patientId);
        jsonNode.put("name", goalName);
        jsonNode.put("description", goalDescription);
        ArrayNode dates = mapper.createArrayNode();
        Date tmrw = DateHelper.tomorrow();
        // The dates array always holds exactly one entry, DateHelper.tomorrow formatted with the
        // pattern above.
        dates.add(sdf.format(tmrw));
        jsonNode.put("dates", dates);
        new SAHTTPRequest<>("assign_clinical_goal", jsonNode, app.getCredentials(),
                new SAHTTPDelegate<ClinicalGoalsResponse>() {
                    @Override
                    public void requestSuccess(ClinicalGoalsResponse response, int statusCode) {
                        RRAnalytics.event(screenName(), "AssignedGoal",
                                goalName, "dkf0sfga", true);
                        insightActioned(idea);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                              HashMap<String, Object> additionalInfo) {
                        genericNetworkFailureWithRetry(failureType, () -> {
                            assignGoal(idea, goalName, goalDescription);
                        });
                    }
                }, 0, ClinicalGoalsResponse.class, app);
    }

    /**
     * Either the text or the image can be null: sendMessage passes text with no image, and
     * onActivityResult passes an image with null text.
     */
    private void sendDirectMessage(Idea idea, String message, ImageAffirmation imageAffirmation) {
        MessageSender messageSender = new MessageSender(this);
        MessageSender.MessageBuilder messageBuilder = new MessageSender.MessageBuilder(this)
                .setText(message)
                .setImage(imageAffirmation)
                .setPatientId(idea.patientId);
        messageSender.messagePatient(messageBuilder, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                // As with comments, tag 0 is logged as an immediate message and any other tag as a
                // delayed one.
                RRAnalytics.event(screenName(), "Sent", tag == 0 ? "Message" : "DelayedMessage",
                        "So6eiN1w", true);
                insightActioned(idea);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                      HashMap<String, Object> additionalInfo) {
                genericNetworkFailureWithRetry(failureType, () -> {
                    sendDirectMessage(idea, message, imageAffirmation);
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker result does nothing, so the card stays in the list.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
            // The picker's result must carry the affirmation JSON and the idea Parcelable under
            // these keys; if either is missing or fails to parse, no message is sent.
            if (data != null && data.getStringExtra("imageAffirmationJSON") != null) {
                String imageAffirmationJSON = data.getStringExtra("imageAffirmationJSON");
                ImageAffirmation affirmation = new SAMapper<ImageAffirmation>().fromJSON(imageAffirmationJSON, ImageAffirmation.class);
                Idea idea = data.getParcelableExtra("idea");
                if (affirmation != null && idea != null) {
                    // Null text makes this an image-only message; the idea read back from the
                    // extras is what later drives removal by id.
                    sendDirectMessage(idea, null, affirmation);
                }
            }
        }
    }

    private IdeasAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The shared last step of most action paths: it tells the server the insight was acted on and,
     * on success, removes the card from the adapter. A failure retries only this call, not the
     * action that came before it.
     */
    private void insightActioned(Idea idea) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode jsonNode = mapper.createObjectNode();
        // Both ids are sent: idea.id picks the insight, and the analytics below use the separate
        // clinicalInsightId.
        jsonNode.put("clinical_insight_id", idea.id);
        jsonNode.put("patient_id", idea.patientId);
        new SAHTTPRequest<>("clinical_insight_actioned", jsonNode, app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int statusCode) {
                        RRAnalytics.event(screenName(), "Success", "ClinicalInsightActioned",
                                RRAnalytics.valueTwoStrings(idea.clinicalInsightId, idea.actionTypeStr),
                                "foo1pahD");
                        // Removal matches by idea.id, so if that id is no longer in the list
                        // nothing happens.
                        getAdapter().removeIdea(idea);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                              HashMap<String, Object> additionalInfo) {
                        genericNetworkFailureWithRetry(failureType, () -> {insightActioned(idea);});
                    }
                }, 0, EmptyResponse.class, app);
    }

    // delegate impl

    @Override
    public void commentOnBaseModel(Idea idea, BaseModel baseModel) {
        // Sends a quick message about one logged item, such as a meal, and reports the insight as
        // actioned on success. The meal name is filled in only when the model is a Meal, and the
        // text is the idea's first message template, or null when it has none.
        app.setActivePatientId(idea.patientId);
        MessageSender messageSender = new MessageSender(this);
        String mealName = baseModel instanceof Meal ? ((Meal) baseModel).mealName(this) : null;
        String msg = null;
        ArrayList<String> messageTemplates = idea.messageTemplates;
        // Only the first template is used; an empty or null list leaves msg null.
        if (messageTemplates != null && messageTemplates.size() > 0) {
            msg = messageTemplates.get(0);
        }
        messageSender.quickMessagePatient(idea.patientId, baseModel, mealName, msg,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int statusCode) {
                        RRAnalytics.event(screenName(), "CommentedOnDisorderedMeal",
                                "Comment", "feChur9c", true);
                        insightActioned(idea);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                              HashMap<String, Object> additionalInfo) {
                        genericNetworkFailureWithRetry(failureType, () -> {
                            commentOnBaseModel(idea, baseModel);
                        });
                    }
                });
    }

    @Override
    public void thumbsUpOnBaseModel(Idea idea, BaseModel baseModel) {
        // Posts a thumbs-up comment linked to the model's identifier; checkDelay decides whether
        // it goes now or delayed.
        CommentSender sender = new CommentSender(this);
        CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(this)
                .setPatientId(idea.patientId)
                .setAssociatedModel(baseModel.identifier())
                .setText(Sender.thumbsUpString())
                .setTime();
        SAHTTPDelegate delegate = new SAHTTPDelegate<AddCommentResponse>() {
            @Override
            public void requestSuccess(AddCommentResponse response, int tag) {
                // Because doAction passes 0 and delayAction passes 1, the tag here shows which
                // branch sent it, e.g. tag 1 logs DelayedThumbsUp.
                RRAnalytics.event(screenName(), "Sent", tag == 0 ? "ThumbsUp" : "DelayedThumbsUp",
                        "teChur9c", true);
                insightActioned(idea);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                      HashMap<String, Object> additionalInfo) {
                // A retry restarts the whole method, so checkDelay is asked again instead of
                // reusing the earlier choice.
                genericNetworkFailureWithRetry(failureType, () -> {
                    thumbsUpOnBaseModel(idea, baseModel);
                });
            }
        };
        // The delay flag on the builder and the last argument to doSendComment are set as a pair:
        // false with 0 when sending now, true with 1 when delaying. The success handler then
        // labels the event by whether the request's tag is 0.
        sender.checkDelay(new DelayHandler() {
            @Override
            public void doAction() {
                commentBuilder.setDelay(false);
                sender.doSendComment(commentBuilder, delegate, 0);
            }

            @Override
            public void delayAction() {
                commentBuilder.setDelay(true);
                sender.doSendComment(commentBuilder, delegate, 1);
            }
        });
    }

    @Override
    public void takeAction(Idea idea) {
        app.setActivePatientId(idea.patientId);
        switch (idea.actionType) {
            case SEND_AFFIRMATION_IMAGE:
                Intent imagePickerIntent = new Intent(this, ImageAffirmationPicker.class);
                // The idea goes to the picker as a Parcelable extra so that onActivityResult can
                // read it back from the result and send the image for the same idea.
                imagePickerIntent.putExtra("idea", idea);
                // Actioning is put off here: it happens only after the picked image is sent as a
                // direct message.
                startActivityForResult(imagePickerIntent, IMAGE_PICKER_REQUEST_CODE);
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
                break;
            case LOGS_REVIEWED:
                // Called after setActivePatientId above, so the active patient is already this
                // idea's patient when the call runs.
                letActivePatientKnowLogsReviewed();
                insightActioned(idea);
                break;
            case CREATE_MEDITATION:
                Intent medIntent = new Intent(this, Meditations.class);
                // The meditation screen opens and the insight is reported as actioned at once,
                // without waiting for anything to be made on that screen.
                startActivity(medIntent);
                insightActioned(idea);
                break;
            case NON_DIGITAL:
                insightActioned(idea);
                break;
        }
    }

    @Override
    public void assignGoalOrSkill(Idea idea, String name, String description) {
        // Only ADD_MINDFUL_EATING_GOAL creates a goal; every other type, such as the coping-skill
        // types, goes to assignSkill.
        if (idea.actionType.equals(Idea.ActionType.ADD_MINDFUL_EATING_GOAL)) {
            assignGoal(idea, name, description);
        } else {
            assignSkill(idea, name, description);
        }
    }

    @Override
    public void sendMessage(Idea idea, String message) {
        // Types other than these two are ignored, so nothing is sent and the card stays.
        if (idea.actionType.equals(Idea.ActionType.DIRECT_MESSAGE)) {
            sendDirectMessage(idea, message, null);
        } else if (idea.actionType.equals(Idea.ActionType.SEND_TEAM_CHAT)) {
            sendTeamChat(idea, message);
        }
    }

    @Override
    public void thumbsDown(Idea idea, String optionalReason) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode jsonNode = mapper.createObjectNode();
        jsonNode.put("clinical_insight_id", idea.id);
        jsonNode.put("patient_id", idea.patientId);
        jsonNode.put("thumbs_down_reason", optionalReason);
        new SAHTTPRequest<>("clinical_insight_thumbs_down", jsonNode, app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int statusCode) {
                        RRAnalytics.event(screenName(), "Success", "ClinicalInsightThumbsDown",
                                RRAnalytics.valueTwoStrings(idea.clinicalInsightId, optionalReason),
                                "hu3Ievah");
                        getAdapter().removeIdea(idea);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                              HashMap<String, Object> additionalInfo) {
                        genericNetworkFailureWithRetry(failureType, () -> {thumbsDown(idea, optionalReason);});
                    }
                }, 0, EmptyResponse.class, app);
    }

    @Override
    public void crossOut(Idea idea) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode jsonNode = mapper.createObjectNode();
        jsonNode.put("clinical_insight_id", idea.id);
        jsonNode.put("patient_id", idea.patientId);
        new SAHTTPRequest<>("clinical_insight_cross_clicked", jsonNode, app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int statusCode) {
                        RRAnalytics.event(screenName(), "Success", "ClinicalInsightCrossClicked",
                                RRAnalytics.valueStr1(idea.clinicalInsightId),
                                "Ceushe0o");
                        getAdapter().removeIdea(idea);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int httpStatus,
                                              HashMap<String, Object> additionalInfo) {
                        genericNetworkFailureWithRetry(failureType, () -> {crossOut(idea);});
                    }
                }, 0, EmptyResponse.class, app);
    }

    /**
     * Holds a list of ideas and maps each one to a view type, layout and view holder; removals
     * change the list and tell RecyclerView about the one row.
     */
    public static class IdeasAdapter extends RecyclerView.Adapter<IdeaViewHolder> {

        private Context mContext;
        private ArrayList<Idea> mIdeas;
        private IdeaEventListener mEventListener;

        public IdeasAdapter(Context context, ArrayList<Idea> ideas, IdeaEventListener eventListener) {
            mContext = context;
            // The reference is kept, not copied, so removeIdea changes the caller's list too.
            mIdeas = ideas;
            mEventListener = eventListener;
        }

        public Context getContext() {
            return mContext;
        }

        public Idea getIdea(int position) {
            return mIdeas.get(position);
        }

        @Override
        public int getItemCount() {
            return mIdeas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Delegates to the Idea overload so the type is worked out from the idea's action type
            // alone.
            return getItemViewType(getIdea(position));
        }

        public void removeIdea(Idea idea) {
            removeIdea(idea.id);
        }

        /**
         * Maps action types to view types: 0 plain action, 1 text message, 2 disordered meal, 3
         * goal achieved, 4 goal progress, 5 assign skill or goal; DIRECT_MESSAGE and
         * SEND_TEAM_CHAT share type 1.
         */
        public int getItemViewType(Idea idea) {
            switch (idea.actionType) {
                case ADD_EMOTIONAL_REG_COPING_SKILL:
                case ADD_COPING_SKILL_FROM_TOP:
                case ADD_URGE_COPING_SKILL:
                case ADD_COPING_SKILL:
                case ADD_MINDFUL_EATING_GOAL:
                    return 5;
                case SEND_AFFIRMATION_IMAGE:
                case LOGS_REVIEWED:
                case CREATE_MEDITATION:
                case NON_DIGITAL:
                    return 0;
                case DIRECT_MESSAGE:
                    return 1;
                case SEND_TEAM_CHAT:
                    return 1;
                case COMMENT_ON_DISORDERED_MEAL:
                    return 2;
                case THUMBS_UP_GOAL_ACHIEVED:
                    return 3;
                case THUMBS_UP_GOAL_PROGRESS:
                    return 4;
            }
            // Reached for action types the switch does not list, which then show as plain action
            // cards.
            return 0;
        }

        @LayoutRes
        public int getLayoutRes(int viewType) {
            // Types 2 to 5 share one section layout but get different view holders in
            // onCreateViewHolder.
            switch (viewType) {
                case 0:
                    return R.layout.list_item_idea_action;
                case 1:
                    return R.layout.list_item_idea_message;
                case 2:
                case 3:
                case 4:
                case 5:
                    return R.layout.list_item_idea_action_section;
            }
            return 0;
        }

        @NonNull
        @Override
        public IdeaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflates against the parent so its layout params apply, with attachToRoot false
            // because RecyclerView attaches the view itself.
            View view = inflater.inflate(getLayoutRes(viewType), parent, false);
            IdeaViewHolder viewHolder;
            switch (viewType) {
                case 1:
                    viewHolder = new MessageIdeaViewHolder(getContext(), view);
                    break;
                case 2:
                    viewHolder = new DisorderedMealIdeaViewHolder(getContext(), view);
                    break;
                case 3:
                    viewHolder = new GoalAchievedIdeaViewHolder(getContext(), view);
                    break;
                case 4:
                    viewHolder = new GoalProgressIdeaViewHolder(getContext(), view);
                    break;
                case 5:
                    viewHolder = new AssignSkillOrGoalIdeaViewHolder(getContext(), view);
                    break;
                case 0:
                // Type 0 and any unknown type both get the plain action holder.
                default:
                    viewHolder = new ActionIdeaViewHolder(getContext(), view);
            }
            return viewHolder;
        }

        /**
         * Finds the first idea with this id by a linear scan. For example, with ids 7, 9 and 12
         * and ideaId 9, position is 1, the list becomes 7 and 12, and only row 1 is animated out.
         */
        public void removeIdea(Integer ideaId) {
            Integer position = null;
            for (int i = 0; i < mIdeas.size(); i ++) {
                Idea idea = mIdeas.get(i);
                if (idea.id.equals(ideaId))  {
                    position = i;
                    break;
                }
            }
            if (position != null) {
                // The cast makes Java pick remove by index; an Integer argument would pick remove
                // by object and remove nothing.
                mIdeas.remove((int)position);
                // When no idea matches, position stays null and the list and view are left alone.
                notifyItemRemoved(position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull IdeaViewHolder holder, int position) {
            Idea idea = getIdea(position);
            // Each holder gets the listener, which is how card taps reach the activity's action
            // methods.
            holder.bind(idea, mEventListener);
        }

    }

    /**
     * Callback that receives the enriched ideas once the background load ends.
     */
    public interface IdeasDataLoadListener {
        void ideasDataLoaded(ArrayList<Idea> ideas);
    }

    /**
     * Builds ideas from raw insights off the main thread, adding database data only for the three
     * types whose cards show it.
     */
    public static class FetchDataForIdeas extends AsyncTask<Void, Void, ArrayList<Idea>> {

        private Application mApp;
        private ArrayList<ClinicalInsight> mClinicalInsights;
        private IdeasDataLoadListener mListener;

        public FetchDataForIdeas(Application app, ArrayList<ClinicalInsight> insights,
                                 IdeasDataLoadListener listener) {
            mApp = app;
            mClinicalInsights = insights;
            mListener = listener;
        }

        @Override
        public ArrayList<Idea> doInBackground(Void... voids) {
            // Patient names come from the cached active patient list; an insight whose patient is
            // not in that list keeps a null patientName.
            ArrayList<Patient> patients = mApp.getActivePatientListCached();
            Map<Integer, String> patientIdToNameMap = new HashMap<>();
            for (Patient p: patients) {
                patientIdToNameMap.put(p.rrId(), p.displayName(mApp));
            }
            ArrayList<Idea> ideas = new ArrayList<>(mClinicalInsights.size());
            // Both queries below use the same window, from eight days ago up to the moment this
            // runs.
            Date minDate = DateHelper.daysAgo(8);
            Date maxDate = new Date();

            for (ClinicalInsight ci: mClinicalInsights) {
                Idea idea = new Idea(ci);
                idea.patientName = patientIdToNameMap.get(idea.patientId);
                // Disordered-meal and goal-achieved ideas both load meals and fill both lists, so
                // one meal can end up in both.
                if (idea.actionType.equals(Idea.ActionType.COMMENT_ON_DISORDERED_MEAL) ||
                        idea.actionType.equals(Idea.ActionType.THUMBS_UP_GOAL_ACHIEVED)) {
                    // Reads the patient's meals from the local database using the app's key; this
                    // database work is why the class runs as an AsyncTask.
                    ArrayList<Meal> meals = Meal.mealsForPatient(idea.patientId, minDate, maxDate, mApp.db(), mApp.cryptoKey());
                    idea.mealsWithDisorderedBehavior = new ArrayList<>();
                    idea.mealsWithAchievedGoals = new ArrayList<>();
                    for (Meal m: meals) {
                        if (m.hasDisorderedBehaviour()) {
                            idea.mealsWithDisorderedBehavior.add(m);
                        }
                        if (m.didAchieveClinicalGoal()) {
                            idea.mealsWithAchievedGoals.add(m);

                        }
                    }
                } else if (idea.actionType.equals(Idea.ActionType.THUMBS_UP_GOAL_PROGRESS)) {
                    // The empty list is replaced at once by the query result on the next line.
                    idea.goalSetReviews = new ArrayList<>();
                    idea.goalSetReviews = GoalSetReview.goalSetReviewsforPatient(idea.patientId, minDate, maxDate, mApp.db(),
                            mApp.cryptoKey());
                }
                // Every insight gives exactly one idea, in server order; other types get no extra
                // data.
                ideas.add(idea);
            }
            return ideas;
        }

        @Override
        public void onPostExecute(ArrayList<Idea> ideas) {
            // onPostExecute runs on the main thread, so the listener can set up the adapter
            // directly.
            mListener.ideasDataLoaded(ideas);
        }
    }

}
