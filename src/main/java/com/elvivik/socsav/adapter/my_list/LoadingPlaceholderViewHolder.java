/*
 * Holds a row view as it is, with no bound child views and no state.
 */
package com.elvivik.socsav.adapter.my_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LoadingPlaceholderViewHolder extends RecyclerView.ViewHolder {
  public LoadingPlaceholderViewHolder(View v) {
    super(v);
  }
}
