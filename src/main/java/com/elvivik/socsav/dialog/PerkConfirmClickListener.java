/*
 * Handles the yes button of PerkConfirmDialogFragment. It reads the Reward stored under the reward
 * argument and passes it to the dialog's target fragment, but only when that target implements
 * PerkConfirmListener. With no target, or a target of another type, the click does nothing.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.elvivik.socsav.model.Reward;

/* package */ final class PerkConfirmClickListener implements DialogInterface.OnClickListener {

    private final PerkConfirmDialogFragment fragment;

    private PerkConfirmClickListener(PerkConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(PerkConfirmDialogFragment fragment) {
        return new PerkConfirmClickListener(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment targetFragment = fragment.getTargetFragment();
        if (targetFragment instanceof PerkConfirmDialogFragment.PerkConfirmListener) {
            // The key must match the one PerkConfirmDialogFragment.newInstance writes.
            Reward reward = (Reward) fragment.getArguments().get("reward");
            ((PerkConfirmDialogFragment.PerkConfirmListener) targetFragment).onRewardConfirmed(reward);
        }
    }
}
