/*
 * Builds one patient's day in the exchanges feed. setData decides between the locked-out panel and
 * the grid. fillGrid then rebuilds the table from the model grid, with a header row of exchange
 * names, one row per meal when expanded, and a totals row. The expanded flag lives on the shared
 * ModelExchangePatientDayGrid, so a fold survives when the holder is recycled and bound again.
 * Tapping a meal row hands a CommentOnMeal to the feed's comment controller; that listener sends
 * the comment and offers a retry dialog when sending fails.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ListItemVerticalHeaderBinding;
import com.teldatia.clinician.databinding.PatientGridLockedOutBinding;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeTargetsActivity;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * One patient's day in the exchanges feed: the patient's name over a grid with a column per
 * exchange, a row per meal and the day's total. Tapping the name folds the meals away or shows
 * them again; tapping a meal opens the comment bar for it; the targets button opens the patient's
 * exchange targets. A patient locked out by the plan shows the pricing button instead.
 */
public class PatientGridViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    private final TextView mPatientName;
    private final View mTargetsButton;
    private final PatientGridLockedOutBinding mLockedOut;
    private final TableLayout mGrid;
    /**
     * Shows at most one decimal and drops a trailing zero, so 3.0 shows as "3" and 1.56 as "1.6".
     */
    private final DecimalFormat mNumberFormat = new DecimalFormat("0.#");

    public static PatientGridViewHolder create(Context context, ViewGroup parent) {
        // The row is inflated against the parent for its layout params but not attached, because
        // the RecyclerView attaches it itself.
        return new PatientGridViewHolder(context, LayoutInflater.from(context).inflate(R.layout.list_item_patient_exchange_grid, parent, false));
    }

    public PatientGridViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
        mPatientName = itemView.findViewById(R.id.patient_name);
        mTargetsButton = itemView.findViewById(R.id.targets_button);
        mLockedOut = PatientGridLockedOutBinding.bind(itemView.findViewById(R.id.locked_out));
        mGrid = itemView.findViewById(R.id.grid_table);
    }

    /**
     * Holders are reused for other patients, so every branch below resets visibility and listeners
     * rather than relying on what a previous bind left behind.
     */
    public void setData(final Patient patient, final ModelExchangeFeed.ModelExchangePatientDayGrid grid,
                        final ExchangesFeed.CommentController commentController) {
        // The feed's patients are the active ones; a grid whose patient is no longer among them
        // shows no name and offers nothing.
        mPatientName.setText(patient != null ? patient.displayName(mContext) : "");
        if (patient != null) {
            try {
                // Color.parseColor throws on a colour string it cannot read; the catch below then
                // leaves the previous background and text colour in place.
                mPatientName.setBackgroundColor(Color.parseColor(patient.color()));
                mPatientName.setTextColor(RRBaseActivity.foregroundColorForBackground(patient.color()));
            } catch (Exception e) {
                // a colour that does not parse leaves the name as it is
            }
        }

        boolean lockedOut = patient != null && patient.isLockedOut();
        mLockedOut.getRoot().setVisibility(lockedOut ? View.VISIBLE : View.GONE);
        mGrid.setVisibility(lockedOut ? View.GONE : View.VISIBLE);
        // The targets button needs a patient to open, so it is hidden both for a missing patient
        // and for a locked-out one.
        mTargetsButton.setVisibility(patient != null && !lockedOut ? View.VISIBLE : View.GONE);
        if (lockedOut) {
            // The message is filled with the app's current patient limit, so it tracks whatever
            // limit the plan reports.
            mLockedOut.tooManyText.setText(mContext.getString(R.string.patient_grid_locked_out,
                    ContextUtil.getApp(mContext).patientLimit()));
            mLockedOut.pricingButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mContext.startActivity(new Intent(mContext, Pricing.class));
                }
            });
            // This clears a toggle listener left by an earlier bind, so tapping the name of a
            // locked-out patient cannot fold a grid that is hidden. Returning here skips fillGrid,
            // so the table keeps its old rows but stays hidden.
            mPatientName.setOnClickListener(null);
            return;
        }

        mPatientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the model, not the holder. Only this holder's table is
                // rebuilt; no adapter notification is made.
                grid.setExpanded(!grid.isExpanded());
                fillGrid(patient, grid, commentController);
            }
        });
        mTargetsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The targets screen gets no extras; the patient reaches it only through the app's
                // active patient id, which must be set before the activity starts.
                ContextUtil.getApp(mContext).setActivePatientId(patient.rrId());
                mContext.startActivity(new Intent(mContext, ExchangeTargetsActivity.class));
            }
        });
        fillGrid(patient, grid, commentController);
    }

    /**
     * Every grid cell is built here with the same padding from resources and centred text, so the
     * columns line up across the header, meal and total rows.
     */
    private TextView cell(String text, boolean bold) {
        TextView cell = new TextView(mContext);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.exchange_grid_cell_padding);
        cell.setPadding(padding, padding, padding, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        if (bold) {
            cell.setTypeface(cell.getTypeface(), android.graphics.Typeface.BOLD);
        }
        return cell;
    }

    private void fillGrid(final Patient patient, ModelExchangeFeed.ModelExchangePatientDayGrid grid,
                          final ExchangesFeed.CommentController commentController) {
        // The table is emptied first because fillGrid runs again on each fold and each bind;
        // without this, rows would pile up.
        mGrid.removeAllViews();
        // A single list gives the column order for the header, each meal row and the totals, so
        // the cells in each column match the same exchange.
        List<String> exchangeNames = grid.getExchangeNames();

        TableRow header = new TableRow(mContext);
        // This is the empty corner cell above the column of meal names and the "Total" label.
        header.addView(cell("", false));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (String name : exchangeNames) {
            // The vertical header cell is inflated against the row for its layout params, then
            // added by hand.
            ListItemVerticalHeaderBinding headerCell = ListItemVerticalHeaderBinding.inflate(inflater, header, false);
            headerCell.headerText.setText(name);
            header.addView(headerCell.getRoot());
        }
        mGrid.addView(header);

        if (grid.isExpanded()) {
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            for (final ModelExchangeFeed.MealRow meal : grid.getMeals()) {
                TableRow row = new TableRow(mContext);
                // The first column holds the meal name and, on a second line, its short local
                // time, such as "Breakfast" over "8:15 AM".
                row.addView(cell(meal.getMealName(mContext) + "\n" + timeFormat.format(meal.getMealAt()), false));
                for (String name : exchangeNames) {
                    Double amount = meal.getAmount(name);
                    // A meal that had none of an exchange shows a blank cell, not "0", so a blank
                    // and a zero amount look different.
                    row.addView(cell(amount != null ? mNumberFormat.format(amount) : "", false));
                }
                // Rows become tappable only when there is a patient to comment for and a
                // controller to show the comment bar.
                if (patient != null && commentController != null) {
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commentController.showCommentBar(new CommentOnMeal(patient, meal));
                        }
                    });
                }
                mGrid.addView(row);
            }
        }

        TableRow totals = new TableRow(mContext);
        totals.addView(cell(mContext.getString(R.string.total), true));
        for (String name : exchangeNames) {
            // Totals always cover every meal, even when the grid is collapsed; for example, meals
            // of 1.5 and 2 show "3.5".
            totals.addView(cell(mNumberFormat.format(grid.getTotal(name)), true));
        }
        mGrid.addView(totals);
    }

    /**
     * Sends the comment bar's text as a comment on one meal; empty text sends nothing.
     */
    private class CommentOnMeal implements ExchangesFeed.CommentListener {
        private final Patient mPatient;
        private final ModelExchangeFeed.MealRow mMeal;

        CommentOnMeal(Patient patient, ModelExchangeFeed.MealRow meal) {
            mPatient = patient;
            mMeal = meal;
        }

        @Override
        public void onSendComment(String commentText, boolean keepOpen) {
            // Empty text returns before any builder or request is made.
            if (commentText.isEmpty()) {
                return;
            }
            // The comment is tied to this meal through its identifier, along with the patient and
            // the current time.
            final CommentSender.CommentBuilder builder = new CommentSender.CommentBuilder(mContext)
                    .setText(commentText).setTime().setPatient(mPatient).setAssociatedModel(mMeal.getMealIdentifier());
            send(builder);
        }

        /**
         * Taking the finished builder lets a retry resend exactly the same comment without
         * building it again.
         */
        private void send(final CommentSender.CommentBuilder builder) {
            new CommentSender(mContext).sendComment(builder, new SAHTTPDelegate<AddCommentResponse>() {
                @Override
                public void requestSuccess(AddCommentResponse response, int statusCode) {
                    Toast.makeText(mContext, R.string.comment_sent, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> body) {
                    // Each retry from the failure dialog calls send again with the same builder,
                    // so a failed comment can be retried any number of times.
                    GenericNetworkFailureDialog.createDialog(mContext, () -> send(builder)).show();
                }
            });
        }

        @Override
        public void onEditComment(String commentText, Comment editComment) {
        }

        @Override
        public void onCancel() {
        }
    }
}
