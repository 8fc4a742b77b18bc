package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnaireTask;

import java.util.ArrayList;

/**
 * The questionnaires the patient was asked to fill in, one row each with its due day and whether
 * it is still requested, completed or deleted; one "none" row when there are none. Every row
 * reports taps, and the listener decides what a tap on a done task does.
 */
public class RequestedQuestionnaireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<MedicalQuestionnaireTask> mTasks;
    private OnQuestionnaireTaskSelectedListener mListener;

    private static final int NONE_VIEW_TYPE = 0;
    private static final int TASK_VIEW_TYPE = 1;

    public RequestedQuestionnaireAdapter(Context context, ArrayList<MedicalQuestionnaireTask> tasks, OnQuestionnaireTaskSelectedListener listener) {
        mContext = context;
        mTasks = tasks;
        mListener = listener;
    }

    private boolean hasTasks() {
        return mTasks != null && !mTasks.isEmpty();
    }

    @Override
    public int getItemCount() {
        return hasTasks() ? mTasks.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return hasTasks() ? TASK_VIEW_TYPE : NONE_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskViewHolder) {
            MedicalQuestionnaireTask task = mTasks.get(position);
            ((TaskViewHolder) holder).bind(mContext, task, v -> mListener.onSelected(task));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(mContext);
        if (viewType == NONE_VIEW_TYPE) {
            return new NonBindingViewHolder(li.inflate(R.layout.list_item_none, parent, false));
        }
        return new TaskViewHolder(li.inflate(R.layout.list_item_questionnaire, parent, false));
    }

    public interface OnQuestionnaireTaskSelectedListener {
        void onSelected(MedicalQuestionnaireTask task);
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleText;
        private TextView mSubtitleText;

        TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleText = itemView.findViewById(R.id.title);
            mSubtitleText = itemView.findViewById(R.id.sub_title);
        }

        void bind(Context context, MedicalQuestionnaireTask task, View.OnClickListener listener) {
            mTitleText.setText(task.questionnaireTypeStr(context));

            int status;
            if (task.deleted) {
                status = R.string.deleted;
            } else if (task.completed) {
                status = R.string.questionnaire_completed;
            } else {
                status = R.string.completion_requested;
            }
            mSubtitleText.setText(context.getString(R.string.questionnaire_due_x_status_y, task.forCompletionDateStr(), context.getString(status)));

            itemView.setOnClickListener(listener);
        }
    }
}
