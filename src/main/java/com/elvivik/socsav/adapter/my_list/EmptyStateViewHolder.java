/*
 * Wraps a row view with no bound children and no state.
 */
package com.elvivik.socsav.adapter.my_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
  public EmptyStateViewHolder(View v) {
    super(v);
  }
}
