/*
 * Receives broadcasts that carry an in-app message, or only its ID, and shows the message as an
 * in-app view over the activity held in activityRef. A carried message is shown at once. An ID
 * alone starts a fetch task: on success the fetched message is shown, and on failure the error is
 * only logged. Display is posted to the activity's UI thread. Nothing is shown while the SDK is
 * disabled, while the weak reference is empty, or when the optional Carnival predicate returns
 * false.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A Receiver for incoming In-App Messages.
  */
class InAppMessageReceiver extends BroadcastReceiver {

    private static final String TAG = InAppMessageReceiver.class.getSimpleName();
    /**
     * Starts empty and is only weakly held, so the receiver never keeps an activity alive; while
     * it is empty, every incoming message is dropped.
     */
    WeakReference<Activity> activityRef = new WeakReference<>(null);

    @Override
    public void onReceive(final Context context, Intent intent) {

        Carnival carnival = Carnival.getInstance();
        if (!carnival.enabled) {
            return;
        }

        Message m = intent.getParcelableExtra("com.belmenia.sdk.PARCELABLE_MESSAGE");
        final String messageId = intent.getStringExtra("com.belmenia.sdk.MESSAGE_ID");

        // When neither extra is present, a null messageId is still passed to the fetch task.
        if (m != null) {
            showInAppNotification(m);
        } else {
            ApiTask.MessageFetchTask fetchTask =
                    new ApiTask.MessageFetchTask(messageId, new ApiTask.Callback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The cast assumes the fetch task delivers a Message as its result.
                            Message message = (Message) result;
                            showInAppNotification(message);

                        }

                        @Override
                        public void onError(int statusCode, Error e) {
                            Log.w("Carnival", "Failed to load Message for In-App Notification: " + statusCode + ", " + e.getLocalizedMessage());
                        }
                    });

            carnival.execute(fetchTask);
        }
    }

    private void showInAppNotification(Message message) {
        // Checked here and again in the runnable, because the activity can be collected between
        // posting and running.
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new InAppNotificationRunnable(message, activityRef));
        }
    }

    final class InAppNotificationRunnable implements Runnable {

        private Message message;
        private WeakReference<Activity> activityRef;

        public InAppNotificationRunnable(Message message, WeakReference<Activity> activityRef) {
            this.message = message;
            this.activityRef = activityRef;
        }

        @Override
        public void run() {
            final Activity activity = activityRef.get();
            if (activity != null) {
                // No predicate means the message is always shown; otherwise test() is evaluated on
                // the UI thread just before display.
                Carnival.Predicate condition = Carnival.getInstance().condition;
                boolean conditionPresent = condition != null;
                boolean conditionTest = conditionPresent ? condition.test() : true;
                if (conditionTest) {
                    final Context applicationContext = activity.getApplicationContext();
                    final Message message = this.message;
                    NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Clears every notification this app has posted before the in-app view
                    // appears.
                    notificationManager.cancelAll();

                    InAppMessageView.Builder builder = new InAppMessageView.Builder(activity);
                    builder.title = message.title;
                    builder.body = message.text;
                    builder.thumbnailUrl = message.cardImageUrl;
                    builder.callback = new InAppMessageView.ShowCallback() {
                        @Override
                        public void onShown() {
                            // The impression is tracked only once the view reports it was shown,
                            // not when it is built.
                            Carnival.trackImpression(ImpressionType.IMPRESSION_TYPE_IN_APP_VIEW, message);
                        }
                    };

                    builder.clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping re-broadcasts the message with both the parcel and its ID,
                            // under the same extra keys this receiver reads.
                            Intent intent = new Intent("com.carnivalmobile.DISPLAY_STREAM");
                            intent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", message);
                            intent.putExtra("com.belmenia.sdk.MESSAGE_ID", message.messageId);
                            applicationContext.sendBroadcast(intent);
                        }
                    };

                    InAppMessageView si = new InAppMessageView(builder);
                    si.onShown();
                }
            }
        }
    }

}
