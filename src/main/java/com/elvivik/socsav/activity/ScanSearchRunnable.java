/*
 * Looks up offers for a scanned barcode. It shows a loading dialog if none is up and starts an
 * OfferByBarcodeTask through a SessionRefreshTask. It then calls checkWifiBadge on the same
 * service.
 */
package com.elvivik.socsav.activity;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.OfferByBarcodeTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.util.ProgressDialogHelper;

import java.util.UUID;

final class ScanSearchRunnable implements Runnable {
  private final ScanActivity activity;

  private final String searchTerm;

  private ScanSearchRunnable(ScanActivity activity, String searchTerm) {
    this.activity = activity;
    this.searchTerm = searchTerm;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   * @param searchTerm the captured value of this.searchTerm
   */
  public static Runnable create(ScanActivity activity, String searchTerm) {
    return new ScanSearchRunnable(activity, searchTerm);
  }

  @Override
  public void run() {
    ScanActivity activity = this.activity;
    String searchTerm = this.searchTerm;
    // Skipped when a dialog is already showing, so a dialog opened by an earlier step keeps its
    // message.
    if (!ProgressDialogHelper.isShowing()) {
      ProgressDialogHelper.show(activity, activity.getString(R.string.search_loading_msg), false);
    }
    CartwheelService cartwheelApi = activity.cartwheelApi;
    // A fresh random id on every run, taken from the low 64 bits of a UUID.
    long callId = UUID.randomUUID().getLeastSignificantBits();
    OfferByBarcodeTask scanTask = new OfferByBarcodeTask(cartwheelApi, searchTerm, callId);
    new SessionRefreshTask(scanTask).execute();
    // Runs after execute() returns, on the same thread as run.
    cartwheelApi.checkWifiBadge();
  }
}
