/*
 * Lists the host's templates in a RecyclerView under a header text taken from the arguments, and
 * shows an empty text when there are none. Taps go to the host: a row shows that template, and the
 * button opens a form for a new one. The list object is read once when the view is made, and the
 * adapter keeps it.
 */
package com.teldatia.clinician.screens.expectation;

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

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

/**
 * The clinician's expectation templates under a description; a tap shows one, the button adds
 * one. The templates are read from the screen each time the view is made, so coming back to the
 * list shows what was saved meanwhile.
 */
public class ExpectationListFragment extends Fragment {

    private static final String HEADER_DESCRIPTION_ARG = "header_description";

    /**
     * Null when the host does not implement the listener; the list is then empty and taps do
     * nothing.
     */
    private ExpectationEventListener mEventListener;

    /**
     * The text above the list. Kept in the arguments, so set it before the fragment is added.
     */
    public void setHeaderDescription(String headerDescription) {
        // Keeps any arguments already set and adds the header to them.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(HEADER_DESCRIPTION_ARG, headerDescription);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ExpectationEventListener) {
            mEventListener = (ExpectationEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expectation_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView header = view.findViewById(R.id.header_description);
        // With no arguments, or no header in them, the header stays empty.
        header.setText(getArguments() != null ? getArguments().getString(HEADER_DESCRIPTION_ARG) : null);

        // The adapter keeps this list object. updateTemplates swaps in a new list rather than
        // changing this one, so newer answers show only when the view is made again.
        final ArrayList<ExpectationMgmtTemplate> templates = mEventListener != null
                ? mEventListener.getTemplates() : new ArrayList<ExpectationMgmtTemplate>();
        // Shown only when there are no templates.
        view.findViewById(R.id.empty_text).setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<ExpectationViewHolder>() {
            @NonNull
            @Override
            public ExpectationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ExpectationViewHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.list_item_expectation_template, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ExpectationViewHolder holder, int position) {
                // The listener is set on each bind with this row's template, so a recycled holder
                // never opens the template of an earlier row.
                final ExpectationMgmtTemplate template = templates.get(position);
                holder.bind(getContext(), template);
                holder.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (mEventListener != null) mEventListener.showTemplate(template.ref);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return templates.size();
            }
        });

        view.findViewById(R.id.add_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A null ref opens the form for a new template.
                if (mEventListener != null) mEventListener.editTemplate(null);
            }
        });
    }
}
