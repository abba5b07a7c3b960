/*
 * Injects dependencies into the two auth dialogs and receiver activity.
 */
package com.elvivik.android.gsp.sdk;

public interface AuthComponent {
    void inject(AuthOptInDialog dialog);

    void inject(AuthSignInDialog dialog);

    void inject(AuthReceiverActivity targetReceiver);
}
