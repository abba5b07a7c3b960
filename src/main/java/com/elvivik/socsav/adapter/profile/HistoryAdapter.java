/*
 * Order-history adapter showing one row per item, plus an optional lazy-load footer at the end.
 * View type 1 is an item row. Type 2 is the footer, which sits at position items.size() only while
 * footerVisible, and getItemCount counts it as one extra row. Binding formats activityTime as
 * "Month dd, yyyy" by splitting Date.toString() and fills the title's name and description. items
 * is public, so callers that change it must notify the adapter themselves.
 */
package com.elvivik.socsav.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.TypedViewHolder;
import com.elvivik.socsav.model.OrderHistoryItem;
import com.elvivik.socsav.model.Title;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<OrderHistoryItem> items = new ArrayList<>(0);
    private boolean footerVisible;

    @Override
    public final int getItemViewType(int position) {
        // Example: with 3 items and the footer visible, the count is 4, positions 0 to 2 are type
        // 1 and position 3 is type 2.
        return (footerVisible && position == items.size()) ? 2 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case 1:
                View view = inflater.inflate(R.layout.history_item, parent, false);
                return new HistoryItemViewHolder(view);
            case 2:
                return new TypedViewHolder<>(inflater.inflate(R.layout.lazy_load_footer, parent, false));
            default:
                // Reached only for a type that getItemViewType never returns.
                throw new IllegalArgumentException("Unknown view type "+viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind and is skipped. This also avoids calling items.get
        // with position equal to items.size().
        if (holder instanceof HistoryItemViewHolder) {
            OrderHistoryItem item = items.get(position);
            HistoryItemViewHolder vh = (HistoryItemViewHolder) holder;

            // activityTime is read as epoch milliseconds. Date.toString renders it in the device's
            // default time zone, so the shown day follows that zone.
            Date d = new Date(item.activityTime);
            // Date.toString() gives "EEE MMM dd HH:mm:ss zzz yyyy"; shown as "Month dd, yyyy"
            String[] parts = d.toString().split(" ");
            String month;
            // Date.toString always uses English month abbreviations, so matching on them is
            // locale-independent. An unmatched value leaves the month empty, but the day and year
            // are still appended.
            switch (parts[1]) {
                case "Jan":
                    month = "January";
                    break;
                case "Feb":
                    month = "February";
                    break;
                case "Mar":
                    month = "March";
                    break;
                case "Apr":
                    month = "April";
                    break;
                case "May":
                    month = "May";
                    break;
                case "Jun":
                    month = "June";
                    break;
                case "Jul":
                    month = "July";
                    break;
                case "Aug":
                    month = "August";
                    break;
                case "Sep":
                    month = "September";
                    break;
                case "Oct":
                    month = "October";
                    break;
                case "Nov":
                    month = "November";
                    break;
                case "Dec":
                    month = "December";
                    break;
                default:
                    month = "";
                    break;
            }
            // Uses parts[2] for the day and parts[5] for the year. The day keeps its two-digit
            // form, so "Mar" and "05" become "March 05, " followed by the year.
            vh.date.setText(new StringBuilder().append(month).append(" ").append(parts[2])
                    .append(", ").append(parts[5]).toString());

            Title title = item.title;
            // Text is always set; missing fields are shown blank so a reused holder does not keep
            // its earlier text.
            if (title != null) {
                vh.message.setText(title.name);
                vh.desc.setText(title.description);
            } else {
                vh.message.setText(null);
                vh.desc.setText(null);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Item count, plus one when the footer row is showing.
        int i = items.size();
        if(footerVisible) {
            i++;
        }
        return i;
    }

    public final void setFooterVisible(boolean visible) {
        footerVisible = visible;
        // A full refresh, since a row appears or disappears at the end of the list.
        notifyDataSetChanged();
    }

    /**
     * One history row. ButterKnife.bind fills the three annotated text views from the item view.
     */
    static class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_date) TextView date;
        @BindView(R.id.history_name) TextView message;
        @BindView(R.id.history_desc) TextView desc;

        View rootView;

        public HistoryItemViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
