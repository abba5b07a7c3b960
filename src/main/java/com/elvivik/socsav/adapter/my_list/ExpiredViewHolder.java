package com.elvivik.socsav.adapter.my_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the expired-offer message and its close button. This class only binds them.
 */
class ExpiredViewHolder extends RecyclerView.ViewHolder {
  @BindView TextView expiredText;
  @BindView View closeButton;

  public ExpiredViewHolder(View v) {
    super(v);
    ButterKnife.bind(this, v);
  }
}
