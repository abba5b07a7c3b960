/*
 * Holds a text view and a close view for one row, filled by the generated binding through
 * ButterKnife.bind, and adds no click handling of its own.
 */
package com.elvivik.socsav.adapter.my_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

class ExpiredViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.expired_text) TextView expiredText;
  @BindView(R.id.expired_close) View closeButton;

  public ExpiredViewHolder(View v) {
    super(v);
    ButterKnife.bind(this, v);
  }
}
