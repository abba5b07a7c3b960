package com.elvivik.socsav.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.HelpQuestion;

/**
 * View holder for a help question and its expandable answer. Keeps the running animation so that it can be ended.
 */
public class HelpCenterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Animator
     */
    public Animator animator;

    /**
     * Answer text view.
     */
    @BindView(R.id.answer) public TextView answer;

    /**
     * Question text view.
     */
    @BindView(R.id.question) public TextView question;

    /**
     * True if the answer is currently expanded, false otherwise.
     */
    public boolean expanded;

    public HelpQuestion item;

    /**
     * Create a new view holder.
     *
     * @param itemView the view to hold on to.
     */
    public HelpCenterViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    int answerHeight;
}
