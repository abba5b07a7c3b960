package com.elvivik.socsav.adapter.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Reward;

/**
 * One reward of the perks catalog (layout reward_item): image, name, description, end date and a
 * mark on the reward already chosen.
 */
public final class RewardViewHolder extends RecyclerView.ViewHolder {

    final ImageView image;
    final TextView name;
    final TextView description;
    final TextView endDate;
    final View selectedMark;

    /**
     * The reward bound last; the row's click reads it at click time.
     */
    Reward reward;

    public RewardViewHolder(final View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.reward_image);
        name = (TextView) itemView.findViewById(R.id.reward_name);
        description = (TextView) itemView.findViewById(R.id.reward_description);
        endDate = (TextView) itemView.findViewById(R.id.reward_end_date);
        selectedMark = itemView.findViewById(R.id.reward_selected);
    }
}
