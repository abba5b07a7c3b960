/*
 * Holds the header row's views, which FriendDetailsAdapter fills from FriendDetails: the profile
 * picture, the name, and value views paired with label views so a blank stat can be hidden
 * together with its label.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

class FriendDetailsHeader extends RecyclerView.ViewHolder {
    @BindView(R.id.profile_pic) ImageView profilePic;
    @BindView(R.id.user_name) TextView name;
    @BindView(R.id.saving_date) TextView savingsDate;
    @BindView(R.id.saving_date_text) TextView savingsDateLabel;
    @BindView(R.id.offers_redeemed) TextView offersRedeemed;
    @BindView(R.id.offers_redeemed_text) TextView offersRedeemedLabel;
    @BindView(R.id.friends) TextView friends;
    @BindView(R.id.friends_text) TextView friendsLabel;
    @BindView(R.id.total_savings) TextView totalSavings;
    @BindView(R.id.total_savings_text) TextView totalSavingsLabel;

    public FriendDetailsHeader(final View itemView) {
        super(itemView);
        // Fills every field through FriendDetailsHeader_ViewBinding.
        ButterKnife.bind(this, itemView);
    }
}
