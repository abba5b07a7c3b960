/*
 * Reruns GCM registration synchronously whenever the instance ID token is refreshed.
 */
package com.belmenia.sdk;

public class GcmInstanceIdService extends com.google.android.gms.iid.InstanceIDListenerService {

  @Override
  public final void onTokenRefresh() {
    new ApiTask.GcmRegisterTask(this).run();
  }
}
