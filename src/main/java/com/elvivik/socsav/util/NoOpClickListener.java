package com.elvivik.socsav.util;

import android.content.DialogInterface;

/**
 * A no-op implementation of {@link android.content.DialogInterface.OnClickListener}.
 *
 * This can be used as a default dialog listener to close the dialog.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * It holds no fields, so one shared instance serves every dialog.
     */
    private static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Intentional no-op
    }
}
