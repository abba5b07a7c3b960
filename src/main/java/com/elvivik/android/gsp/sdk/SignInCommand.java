package com.elvivik.android.gsp.sdk;

abstract class SignInCommand implements ViewModelTransform<AuthSignInViewModel> {

    /**
     * @param key key passed to the view model unless there is an error
     * @param isError does the last fingerprint have an error
     * @return SignInCommand instance
     */
    static SignInCommand create(String key, boolean isError) {
        // A null key throws here even when isError is true.
        return new OnSignInCommand(key, isError);
    }

    @Override
    public AuthSignInViewModel apply(final AuthSignInViewModel model) {
        // On error the key becomes an empty string, so a failed reading never hands its key on,
        // and the failure string and error icon replace the confirmation ones.
        return isError()
            ? model.toBuilder()
                .key("")
                .confirmationRes(R.string.gsp_dialog_sensor_failure)
                .iconRes(R.drawable.gsp_icon_fingerprint_error)
                .build()
            : model.toBuilder()
                .key(key())
                .confirmationRes(R.string.gsp_dialog_sensor_confirmation)
                .iconRes(R.drawable.gsp_icon_fingerprint_success)
                .build();
    }

    /**
     * @return key passed to the view model unless there is an error
     */
    abstract String key();

    /**
     *
     * @return does the last fingerprint have an error
     */
    abstract boolean isError();
}
