/*
 * Lists help questions with their answers in a RecyclerView and hands the tapped row's holder to a
 * HelpCenterListener, which controls expanding and collapsing. Each bind resets the holder to a
 * collapsed state, so a recycled row never shows a previous answer open.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.HelpQuestion;

import java.util.ArrayList;
import java.util.List;

public final class HelpCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	HelpCenterListener listener;

	/**
	 * Callers fill this list directly and the adapter is not told of such changes, so a notify
	 * call must follow each change.
	 */
	public List<HelpQuestion> questions = new ArrayList<>(0);

	@Override
	public long getItemId(final int position) {
		return position;
	}

	public HelpCenterAdapter(final HelpCenterListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final Context context = parent.getContext();
		final LayoutInflater layoutInflater = LayoutInflater.from(context);

		final View view = layoutInflater.inflate(R.layout.help_center_row, parent, false);
		return new HelpCenterViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof HelpCenterViewHolder) {
			final HelpCenterViewHolder viewHolder = (HelpCenterViewHolder) holder;

			final HelpQuestion item = questions.get(position);
			viewHolder.item = item;

			// These resets undo any expand state a recycled holder carried: the answer is hidden,
			// its height is uncapped and the stored height is zero.
			viewHolder.expanded = false;
			viewHolder.question.setText(item.getQuestion());
			viewHolder.answer.setText(item.getAnswer());
			viewHolder.answer.setVisibility(View.GONE);
			viewHolder.answer.setMaxHeight(Integer.MAX_VALUE);
			viewHolder.answerHeight = 0;

			// The whole holder is passed, so the listener can read its item, its expanded flag and
			// its answer view directly.
			holder.itemView.setOnClickListener(v -> {
				listener.onQuestionClicked(viewHolder);
			});
		}
	}

	@Override
	public int getItemCount() {
		return questions.size();
	}

	public interface HelpCenterListener {
		void onQuestionClicked(HelpCenterViewHolder view);
	}
}
