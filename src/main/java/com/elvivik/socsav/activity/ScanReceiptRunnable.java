/*
 * Submits a scanned receipt code. It shows a loading dialog if none is up, then builds a
 * ScanReceiptTask from the activity's cartwheelApi, the code and a random call id. It wraps that
 * task in a SessionRefreshTask and executes it.
 */
package com.elvivik.socsav.activity;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.ScanReceiptTask;
import com.elvivik.socsav.api.cartwheel.request.ScanReceiptRequestBody;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.util.ProgressDialogHelper;

import java.util.UUID;

final class ScanReceiptRunnable implements Runnable {
  private final ScanActivity activity;

  private final String receiptCode;

  private ScanReceiptRunnable(ScanActivity activity, String receiptCode) {
    this.activity = activity;
    this.receiptCode = receiptCode;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   * @param receiptCode the captured value of this.receiptCode
   */
  public static Runnable create(ScanActivity activity, String receiptCode) {
    return new ScanReceiptRunnable(activity, receiptCode);
  }

  @Override
  public void run() {
    ScanActivity activity = this.activity;
    String receiptCode = this.receiptCode;
    // The isShowing check keeps repeated runs from opening a second dialog. An existing dialog
    // keeps its current message.
    if (!ProgressDialogHelper.isShowing()) {
      ProgressDialogHelper.show(activity, activity.getString(R.string.search_loading_receipt_msg), false);
    }
    CartwheelService cartwheelApi = activity.cartwheelApi;
    // Uses the low 64 bits of a random UUID, so the id can be negative and differs on every run.
    long callId = UUID.randomUUID().getLeastSignificantBits();
    ScanReceiptRequestBody body = new ScanReceiptRequestBody(receiptCode);
    ScanReceiptTask scanTask = new ScanReceiptTask(cartwheelApi, body, callId);
    new SessionRefreshTask(scanTask).execute();
  }
}
