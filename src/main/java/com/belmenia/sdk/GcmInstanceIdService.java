package com.belmenia.sdk;

public class GcmInstanceIdService extends com.google.android.gms.iid.b_2 {

  @Override
  public final void a() {
    // run() executes the registration on the calling thread; it is not handed to an executor.
    new ApiTask.GcmRegisterTask(this).run();
  }
}
