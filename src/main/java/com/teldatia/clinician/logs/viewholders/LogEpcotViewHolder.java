/*
 * Fills a row that sums up an EPCOT record as six measure lines, each with a label, an sd text and
 * a trend arrow compared against the previous record. The constructor collects up to NUM_LINES
 * line groups tagged line0, line1 and so on into parallel lists with matching indexes, stopping at
 * the first missing tag. bind() then builds one Line per measure and writes them into those lists
 * by index before rebuilding the comments.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class LogEpcotViewHolder extends ViewHolderWithClickListeners{

    public CommentsHelper mCommentsHelper;

    /**
     * Upper bound on the line0 to line5 tags searched for, and the number of Line objects bind()
     * builds.
     */
    private static final int NUM_LINES = 6;

    /**
     * One displayed measure; bind() reads its label, sd and trend into the views at the same
     * index.
     */
    public class Line {
        public String label;
        public String score;
        public Trend trend;
        public String sd;

        public Line(String label, String score, Trend trend, String sd) {
            this.label = label;
            this.score = score;
            this.trend = trend;
            this.sd = sd;
        }
    }

    /**
     * None means there is no earlier record; bind() hides the arrow for it.
     */
    public enum Trend {Up, Down, Flat, None}

    private View mHeaderBar;
    private List<ViewGroup> mLineGroups;
    private List<TextView> mLabels;
    private List<TextView> mSDs;
    private List<ImageView> mTrends;

    public LogEpcotViewHolder(View itemView) {
        super(itemView);
        mLineGroups = new ArrayList<>(NUM_LINES);
        mLabels = new ArrayList<>(NUM_LINES);
        mSDs = new ArrayList<>(NUM_LINES);
        mTrends = new ArrayList<>(NUM_LINES);

        mHeaderBar = itemView.findViewById(R.id.headerBar);
        for (int i = 0; i < NUM_LINES; i++) {
            ViewGroup lineGroup = itemView.findViewWithTag("line" + i);
            if (lineGroup == null) break;  // can stop if this one's null

            // The label, sd and trend lists stay index-aligned with mLineGroups because all four
            // get an entry per found group; a group lacking one of these tags adds null at that
            // index.
            TextView label = lineGroup.findViewWithTag("label");
            TextView sd = lineGroup.findViewWithTag("sd");
            ImageView trend = lineGroup.findViewWithTag("trend");
            mLineGroups.add(lineGroup);
            mLabels.add(label);
            mSDs.add(sd);
            mTrends.add(trend);
        }

        mCommentsHelper = new CommentsHelper(itemView);
    }

    /**
     * Compares the integer values under key in both records, with 0 passed as the default. For
     * example, new 12 against old 15 gives Down, 15 against 12 gives Up, and equal values give
     * Flat; no previous record gives None.
     */
    private Trend trendIcon(EPCOT epcot, EPCOT previousEpcot, String key) {
        if (previousEpcot == null) return Trend.None;
        else {
            int newScore = epcot.intValueForKey(key, 0);
            int oldScore = previousEpcot.intValueForKey(key, 0);
            if (newScore < oldScore) return Trend.Down;
            else if (oldScore < newScore) return Trend.Up;
            else return Trend.Flat;
        }
    }

    public void bind(Context context, EPCOT epcot) {
        Application app = ContextUtil.getApp(context);

        // Unlike LogEntryViewHolder, every unviewed EPCOT row is tinted, with no opt-in check.
        int color = epcot.hasBeenViewed(app.conf()) ? R.color.transparent : R.color.all_pastel_yellow;
        itemView.setBackgroundColor(context.getResources().getColor(color));

        mHeaderBar.setVisibility(View.GONE);
        final EPCOT previousEpcot = epcot.previousEpcot();

        List<Line> lines = new ArrayList<>();
        // The order of these adds fixes which line tag shows which measure: body dissatisfaction
        // goes to line0 and excessive exercise to line5.
        lines.add(new Line(context.getString(R.string.epcot_body_dissatisfaction), epcot.scoreBodyDissatisfactionFormatted(), trendIcon(epcot, previousEpcot, "score_body_dissatisfaction"), epcot.sdBodyDissatisfactionFormatted()));
        lines.add(new Line(context.getString(R.string.epcot_binge_eating), epcot.scoreBingeEatingFormatted(), trendIcon(epcot, previousEpcot, "score_binge_eating"), epcot.sdBingeEatingFormatted()));
        lines.add(new Line(context.getString(R.string.epcot_cognitive_restraint), epcot.scoreCognitiveRestraintFormatted(), trendIcon(epcot, previousEpcot, "score_cognitive_restraint"), epcot.sdCognitiveRestraintFormatted()));
        lines.add(new Line(context.getString(R.string.epcot_purging), epcot.scorePurgingFormatted(), trendIcon(epcot, previousEpcot, "score_purging"), epcot.sdPurgingFormatted()));
        lines.add(new Line(context.getString(R.string.epcot_restricting), epcot.scoreRestrictingFormatted(), trendIcon(epcot, previousEpcot, "score_restricting"), epcot.sdRestrictingFormatted()));
        lines.add(new Line(context.getString(R.string.epcot_excessive_exercise), epcot.scoreExcessiveExerciseFormatted(), trendIcon(epcot, previousEpcot, "score_excessive_exercise"), epcot.sdExcessiveExerciseFormatted()));

        // Stops at the smaller of the groups found and the six lines, so a layout with only four
        // line tags shows just the first four measures.
        for (int i = 0; i < mLineGroups.size() && i < lines.size(); i++) {
            Line line = lines.get(i);
            mLabels.get(i).setText(line.label);
            mSDs.get(i).setText(line.sd);
            ImageView trend = mTrends.get(i);
            trend.setVisibility(line.trend == Trend.None ? View.GONE : View.VISIBLE);
            // There is no None case; with None the view is hidden and keeps whatever image it last
            // had.
            switch (line.trend) {
                case Down: trend.setImageResource(R.drawable.trend_down); break;
                case Up: trend.setImageResource(R.drawable.trend_up); break;
                case Flat: trend.setImageResource(R.drawable.trend_flat); break;
            }
        }

        // Clearing before adding keeps a reused row from showing the previous record's comments.
        if(shouldBindComments()) {
            mCommentsHelper.removeComments();
            mCommentsHelper.addComments(context, epcot);
        }
    }

    /*
    Whether bind() should clear and re-add the comment views. Subclasses can override this to skip comments.
     */
    public boolean shouldBindComments(){
        return true;
    }
}
