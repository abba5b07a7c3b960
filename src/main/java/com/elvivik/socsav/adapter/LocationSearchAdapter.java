package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.stores.LocationSelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class LocationSearchAdapter extends RecyclerView.Adapter {

    /**
     * Called back when a location row is clicked.
     */
    private LocationSelectionListener rowListener;

    /**
     * The location list.
     */
    public List<Location> locations = new ArrayList<>(40);

    /**
     * Construct a new instance that calls back to the specified consumer when selections are made.
     */
    public LocationSearchAdapter(final LocationSelectionListener rowListener) {
        this.rowListener = rowListener;
    }

    @Override
    public final int getItemCount() {
        return this.locations.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_search_result_row, parent, false);
        return new LocationRowHolder(view, this.rowListener);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        final LocationRowHolder holder = (LocationRowHolder)vh;
        final Location location = this.locations.get(position);
        holder.location = location;
        holder.name.setText(location.name);
        holder.address.setText(location.address.formattedAddress);
    }

    /**
     * A row holder for a single location search row.
     */
    static class LocationRowHolder extends RecyclerView.ViewHolder {

        /**
         * The location shown in this row.
         */
        Location location;

        /**
         * Consumer to call back to on clicks.
         */
        LocationSelectionListener clickListener;

        /**
         * The name of this location
         */
        @BindView(R.id.location_name) TextView name;

        /**
         * The address of this location.
         */
        @BindView(R.id.location_address) TextView address;

        public LocationRowHolder(final View itemView, final LocationSelectionListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(LocationRowClickListener.create(this, clickListener));
        }
    }
}
