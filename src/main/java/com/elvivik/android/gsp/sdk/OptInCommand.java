/*
 * Turns a biometrics token into a view-model update. create wraps the token, and apply sets it as
 * bioToken on the builder returned by the incoming model's toBuilder.
 */
package com.elvivik.android.gsp.sdk;

abstract class OptInCommand implements ViewModelTransform<AuthOptInViewModel> {

    /**
     * @param token biometrics token
     * @return OptInCommand instance
     */
    static OptInCommand create(final String token) {
        return new OnOptInAuthenticatedCommand(token);
    }

    /**
     * Only bioToken is set here; what else carries over is up to toBuilder.
     */
    @Override
    public AuthOptInViewModel apply(final AuthOptInViewModel model) {
        return model.toBuilder()
                .bioToken(token())
                .build();
    }

    /**
     * @return biometrics token
     */
    abstract String token();
}
