package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Reward;

/**
 * Displays a perk confirmation dialog. Requires a {@link Reward model object} as an argument to be provided through
 * calling the static newInstance method.
 */
public final class PerkConfirmDialogFragment extends DialogFragment {

    /**
     * Creates an instance of this DialogFragment with the given {@link Reward} set as the "reward" value in
     * its arguments, to be read by {@link PerkConfirmClickListener}.
     *
     * @param reward {@link Reward} instance that should be passed to the target fragment on confirmation
     * @return an instance of this DialogFragment
     */
    public static PerkConfirmDialogFragment newInstance(Reward reward) {
        // The "reward" key must match what PerkConfirmClickListener reads.
        Bundle args = new Bundle();
        args.putParcelable("reward", reward);

        PerkConfirmDialogFragment fragment = new PerkConfirmDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The target fragment must implement this to receive the confirmed reward. A target that does
     * not implement it is skipped silently.
     */
    public interface PerkConfirmListener {
        void onRewardConfirmed(Reward reward);
    }

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the yes button has a listener. No passes null and just closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.perks_confirm_title)
                .setMessage(R.string.perks_confirm_body)
                .setPositiveButton(R.string.yes, PerkConfirmClickListener.create(this))
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
