/*
 * Shows a list of questionnaire types and hands the one the user taps to the hosting activity.
 * onAttach requires the host to implement RequestEventListener. onCreateView inflates the binding,
 * and onViewCreated sets the toolbar and attaches a SelectQuestionnaireAdapter filled from
 * getTypes(). A row tap goes to the adapter's OnTypeSelectedListener, then to notifyTypeSelected,
 * which calls the host's onTypeSelected.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentSelectQuestionnaireBinding;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

public class SelectQuestionnaireFragment extends Fragment {
    private FragmentSelectQuestionnaireBinding binding;

    /**
     * Set in onAttach from the host context. notifyTypeSelected calls it without a null check, so
     * taps depend on the fragment having been attached first.
     */
    private RequestEventListener mListener;

    public static class QuestionnaireTypeViewHolder extends ViewHolderWithClickListeners {
        public TextView titleText;
        public TextView subtitleText;

        public QuestionnaireTypeViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.sub_title);
        }

        /**
         * Writes into the two row views looked up in the constructor, whose ids come from the
         * list_item_title_sub layout inflated in onCreateViewHolder.
         */
        public void bind(String title, String subtitle) {
            titleText.setText(title);
            subtitleText.setText(subtitle);
        }
    }

    public static class SelectQuestionnaireAdapter extends RecyclerView.Adapter<QuestionnaireTypeViewHolder> {
        public interface OnTypeSelectedListener {
            void onSelected(QuestionnaireType type);
        }

        private ArrayList<QuestionnaireType> mTypes;
        private Context mContext;
        private SelectQuestionnaireAdapter.OnTypeSelectedListener mListener;

        public SelectQuestionnaireAdapter(Context context,
                                          ArrayList<QuestionnaireType> types,
                                          SelectQuestionnaireAdapter.OnTypeSelectedListener listener) {
            mContext = context;
            // The list is stored as given rather than copied. Here getTypes() builds a fresh list
            // each time onViewCreated runs, so no other code shares it.
            mTypes = types;
            mListener = listener;
        }

        @Override
        public int getItemCount() {
            return mTypes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final QuestionnaireTypeViewHolder questionnaireTypeViewHolder, int i) {
            final QuestionnaireType t = mTypes.get(i);
            String title = t.title(mContext);
            String desc = t.desc(mContext);
            questionnaireTypeViewHolder.bind(title, desc);

            // The click handler reads the holder's current adapter position instead of the
            // captured index i. The reported type therefore matches the row at the moment of the
            // tap, even if positions shifted after binding.
            questionnaireTypeViewHolder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mListener.onSelected(mTypes.get(questionnaireTypeViewHolder.getAdapterPosition()));
                }
            });
        }

        @NonNull
        @Override
        public QuestionnaireTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Passing the parent with attachToRoot false gives the row its layout params without
            // adding it, because RecyclerView adds rows itself.
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.list_item_title_sub, viewGroup, false);
            return new QuestionnaireTypeViewHolder(itemView);
        }
    }

    private void notifyTypeSelected(QuestionnaireType type) {
        mListener.onTypeSelected(type);
    }

    /**
     * List order is display order. In the recovery-path flavor there are six entries:
     * POST_PROGRAM, RECOVERY_CAPITAL_SCALE, CRAFFT_SCREENER, AUDIT_SELF_REPORT, PHQ9, GAD7.
     * Otherwise only PHQ9 and GAD7 appear.
     */
    private ArrayList<QuestionnaireType> getTypes() {
        ArrayList<QuestionnaireType> types = new ArrayList<>();

        if (AppFlavorHelper.isRecoveryPath()) {
            // AUDIT (self report)
            // CRAFFT Screener
            // Recovery Capital Scale
            // Post Program Questionnaire
            types.add(QuestionnaireType.POST_PROGRAM);
            types.add(QuestionnaireType.RECOVERY_CAPITAL_SCALE);
            types.add(QuestionnaireType.CRAFFT_SCREENER);
            types.add(QuestionnaireType.AUDIT_SELF_REPORT);
        }

        types.add(QuestionnaireType.PHQ9);
        types.add(QuestionnaireType.GAD7);

        return types;
    }

    private void setupPatientToolbar(View v) {
        RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(this.getContext()), v);
    }

    private void setupTitle(String title) {
        binding.toolbarLayout.toolbar.setTitle(title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here with ClassCastException surfaces a wrong host at attach time, not at the
        // first tap.
        if (context instanceof RequestEventListener) {
            mListener = (RequestEventListener) context;
        } else {
            throw new ClassCastException("Context must implement RequestEventListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because setupTitle and onViewCreated read it later. Both
        // therefore rely on this running first.
        binding = FragmentSelectQuestionnaireBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitle(getString(R.string.select_questionnaire));
        setupPatientToolbar(view);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The lambda routes each adapter selection through notifyTypeSelected to the host
        // listener.
        binding.recyclerView.setAdapter(new SelectQuestionnaireFragment.SelectQuestionnaireAdapter(
                this.getContext(),
                getTypes(),
                type -> notifyTypeSelected(type)
        ));
    }
}
