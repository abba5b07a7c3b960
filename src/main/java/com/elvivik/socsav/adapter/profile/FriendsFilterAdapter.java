/*
 * Leaderboard adapter for friends with a name filter. friends is the displayed list and is also
 * read by FriendClickListener. The first getFilter call captures that list as allFriends, and
 * every later filter run selects from the capture and swaps its result into friends. Each bind
 * first resets the rank styling that varies between rows. The row named "YOU" is then styled as
 * the current user with a Graph API picture and no click. Any other row loads the friend's own
 * image and gets a FriendClickListener. friends must be non-null before counts are requested, and
 * userStatus before a "YOU" row is bound.
 */
package com.elvivik.socsav.adapter.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.model.UserStatus;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FriendsFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Package-private so FriendClickListener can read it. After a filter run it holds the filter's
     * output list.
     */
    List<Friend> friends;
    /**
     * The unfiltered list captured on the first getFilter call. Every filter run starts from it.
     */
    private List<Friend> allFriends;

    private FriendFilter filter;
    private UserStatus userStatus;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.friend_item, parent, false);
        return new FriendViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FriendViewHolder) {
            FriendViewHolder viewHolder = (FriendViewHolder) holder;
            Context context = viewHolder.name.getContext();

            Friend currentFriend = friends.get(position);

            // The rank's background and color are reset because a recycled holder may still carry
            // the badge and white text of a "YOU" row.
            viewHolder.rank.setBackgroundResource(android.R.color.transparent);
            viewHolder.rank.setTextColor(ContextCompat.getColor(context, R.color.turtlewax_dark_gray));

            viewHolder.name.setText(currentFriend.getName());

            viewHolder.rank.setText(String.valueOf(currentFriend.getRank()));

            // NaN savings shows the emdash string. Otherwise the value is formatted as US
            // currency, e.g. 12.5 → "$12.50".
            if (!Double.isNaN(currentFriend.getFriendSavings())) {
                String currencyString = NumberFormat.getCurrencyInstance(Locale.US).format(currentFriend.getFriendSavings());
                viewHolder.savings.setText(currencyString);
            } else {
                viewHolder.savings.setText(context.getString(R.string.emdash));
            }

            // the row of the current user
            if ("YOU".equalsIgnoreCase(currentFriend.getName())) {
                // This branch runs when the name equals "YOU" ignoring case. The picture URL puts
                // socialMergeId into the Graph API picture path with type=normal.
                String imageUrl = String.format("https://graph.facebook.com/%s/picture?type=normal", userStatus.socialMergeId);
                viewHolder.rank.setBackgroundResource(R.drawable.aisle_badge_background);
                viewHolder.rank.setTextColor(ContextCompat.getColor(context, R.color.eden_white));
                viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.eden_red));
                viewHolder.savings.setTextColor(ContextCompat.getColor(context, R.color.eden_red));

                // fit() loads the image at the ImageView's measured size, and centerCrop then
                // fills that area before the circular transform. Passing a null callback means
                // load results are not reported.
                RequestCreator rc = Picasso.with(context).load(imageUrl);
                rc.fit();
                rc.centerCrop().transform(new CircleTransformation()).into(viewHolder.profilePic, null);

                String label = context.getString(R.string.accessibility_friend_leaderboard,
                        "You", String.valueOf(position + 1), viewHolder.savings.getText());
                // The spoken place is position + 1, not getRank(). The friendRequest block below
                // can still replace this description.
                viewHolder.rootView.setContentDescription(label);
                // Both the listener and clickability are cleared, undoing what a recycled friend
                // row may have set.
                viewHolder.rootView.setOnClickListener(null);
                viewHolder.rootView.setClickable(false);
            } else {
                // The friend's URL carries a ${fbPictureType} placeholder, which is replaced with
                // "normal" to match the "YOU" row. getImageRequest() must return non-null here.
                String imageUrl = currentFriend.getImageRequest().url.replace("${fbPictureType}", "normal");

                viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.eden_grey_3));
                viewHolder.savings.setTextColor(ContextCompat.getColor(context, R.color.eden_grey_3));

                RequestCreator rc = Picasso.with(context).load(imageUrl);
                rc.fit();
                rc.centerCrop().transform(new CircleTransformation()).into(viewHolder.profilePic, null);

                viewHolder.rootView.setClickable(true);
                // A new listener is created on each bind. It reads the position at click time, so
                // it stays correct after rows move.
                viewHolder.rootView.setOnClickListener(FriendClickListener.create(FriendsFilterAdapter.this, viewHolder));
            }

            // Rows with a friendRequest get a description made of the name, the place and the
            // savings text set above. A null name falls back to a generic profile-image label.
            if (currentFriend.friendRequest != null) {
                String label;
                if (currentFriend.getName() != null) {
                    label = context.getString(R.string.accessibility_friend_leaderboard,
                            currentFriend.getName(),
                            String.valueOf(position + 1),
                            viewHolder.savings.getText());
                } else {
                    label = context.getString(R.string.accessibility_fallback_profile_image_button);
                }

                viewHolder.rootView.setContentDescription(label);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return friends.size();

    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids change whenever filtering removes or reorders rows.
        return position;
    }

    @Override
    public final Filter getFilter() {
        // allFriends is captured only here, once. Later filter runs use this capture rather than
        // the current friends list.
        if (filter == null) {
            allFriends = friends;
            filter = new FriendFilter();
            filter.adapter = this;
        }
        return filter;
    }


    /**
     * One leaderboard row. ButterKnife.bind fills the four annotated views, and rootView is the
     * whole item, used for clicks and content descriptions.
     */
    static class FriendViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.profile_pic)
        ImageView profilePic;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.savings)
        TextView savings;

        @BindView(R.id.rank)
        TextView rank;

        public FriendViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread. Only publishResults touches friends and notifies the adapter.
     */
    private final class FriendFilter extends Filter {

        /**
         * Set by getFilter right after construction. The filter reaches the adapter's lists
         * through this field.
         */
        FriendsFilterAdapter adapter;

        @SuppressLint("DefaultLocale")
        @Override
        protected final Filter.FilterResults performFiltering(CharSequence filterString) {
            // Both sides are lowercased with the default locale, giving a case-insensitive
            // substring match. An empty filter string keeps every friend with a non-null name, and
            // friends with null names are always dropped.
            String lowerFilterString = filterString.toString().toLowerCase();

            Filter.FilterResults results = new Filter.FilterResults();

            List<Friend> inList = adapter.allFriends;

            // Presized to the input size, which is the most the output can hold.
            int newCnt = inList.size();
            final List<Friend> outList = new ArrayList<>(newCnt);

            for (Friend friend : inList) {
                if (friend.getName() != null && friend.getName().toLowerCase().contains(lowerFilterString)) {
                    outList.add(friend);
                }
            }

            results.values = outList;
            results.count = outList.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The cast holds because outList is an ArrayList. Replacing friends makes
            // getItemCount, binding and clicks all follow the filtered list.
            adapter.friends = (ArrayList<Friend>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
