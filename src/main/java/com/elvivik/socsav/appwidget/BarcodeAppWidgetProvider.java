/*
 * Shows the saved barcode in every instance of the home-screen widget, or a message when no
 * barcode is shown. onUpdate injects its two fields and reads the barcode id from the preference
 * store. It then loads the barcode on the io scheduler and builds the views on the main thread. A
 * missing id or a load error falls back to showMessage. createViews builds the layout with a tap
 * that opens LoginActivity, and pushViews sends it to all widgets of this provider at once.
 */
package com.elvivik.socsav.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.barcode.BarcodeResult;
import com.elvivik.socsav.data.PreferenceStore;

/**
 * Provider for a widget that shows a barcode, or a message when no barcode is available.
 */
public class BarcodeAppWidgetProvider extends AppWidgetProvider {

  PreferenceStore dataStore;
  BarcodeRepository barcodeRepository;

  @Override
  public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    SocialSavingsApplication.getAppComponent().inject(this);

    // The injection call above must run first, because both fields stay null until then.
    final String barcodeId = dataStore.getString(PreferenceStore.BARCODE_KEY);
    if (barcodeId != null) {
      // The result reaches every widget of this provider through pushViews, whichever ids were
      // passed in appWidgetIds.
      barcodeRepository.getBarcode(barcodeId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
          (BarcodeResult barcodeResult) -> {
            Bitmap data = barcodeResult.bitmap;
            RemoteViews views = createViews(context);
            // Each push sets both visibilities, the reverse of showMessage, because the view state
            // is rebuilt from the layout every time.
            views.setViewVisibility(R.id.message, View.GONE);
            views.setViewVisibility(R.id.barcode, View.VISIBLE);
            views.setImageViewBitmap(R.id.barcode, data);
            pushViews(context, views);
          }, throwable -> {
            // The error is logged and replaced by the message view, so a failed load does not
            // leave an older barcode on screen.
            timber.log.Timber.w(throwable, "Failed to update barcode widget");
            showMessage(context);
          });
    } else {
      showMessage(context);
    }
  }

  /**
   * Static and public, so any code holding a Context can switch all widgets of this provider to
   * the message view.
   */
  public static void showMessage(Context context) {
    RemoteViews views = createViews(context);
    views.setViewVisibility(R.id.message, View.VISIBLE);
    views.setViewVisibility(R.id.barcode, View.GONE);
    pushViews(context, views);
  }

  private static RemoteViews createViews(Context context) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.barcode_widget_default);
    Intent intent = new Intent(context, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this target and updates
    // it, rather than adding a second one.
    views.setOnClickPendingIntent(R.id.content, PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT));
    return views;
  }

  private static void pushViews(Context context, RemoteViews views) {
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    ComponentName name = new ComponentName(context, BarcodeAppWidgetProvider.class);
    Intent intent = new Intent(context, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    views.setOnClickPendingIntent(R.id.content, PendingIntent.getActivity(context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT));
    // Updating by ComponentName replaces the views of all widgets of this provider in one call.
    manager.updateAppWidget(name, views);
  }
}
