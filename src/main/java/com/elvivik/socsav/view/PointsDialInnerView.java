/*
 * Shows the current points and the points goal as two stacked, centered text lines that fill the
 * middle of the dial. setPoints formats both numbers and also sets a pluralized accessibility
 * description built from the raw values.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

import java.text.NumberFormat;

public class PointsDialInnerView extends LinearLayout {
    @BindView(R.id.current_points)
    TextView currentPointsView;

    @BindView(R.id.points_goal)
    TextView pointsGoalView;

    private int currentPoints;

    private int pointsGoal;

    public PointsDialInnerView(final Context context) {
        this(context, null);
    }


    public PointsDialInnerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PointsDialInnerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_points_dial_inner, this);
        ButterKnife.bind(this);

        // Vertical and centered, so the two lines stack in the middle of the view.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }


    public void setPoints(final int points, final int goal) {
        currentPoints = points;
        pointsGoal = goal;

        // Uses the default locale, so for example 12345 may display as "12,345" or "12.345".
        final NumberFormat numberFormat = NumberFormat.getInstance();
        final String pointsString = numberFormat.format(currentPoints);
        final String pointsGoalString = numberFormat.format(pointsGoal);

        currentPointsView.setText(pointsString);
        pointsGoalView.setText(getContext().getString(R.string.perks_points_goal, pointsGoalString));
        // The plural form is chosen by currentPoints, and both raw ints, not the grouped strings,
        // are passed as format arguments.
        setContentDescription(getContext().getResources().getQuantityString(R.plurals.perks_dial_accessibility, currentPoints, currentPoints, pointsGoal));
    }

}
