/*
 * Shows a banner with a title, a body, a button and an optional rounded thumbnail in a panel
 * window placed over an activity's decor view, sliding it in and out. All control runs through
 * setShown. Showing waits for the anchor's window token, downloads a missing thumbnail in the
 * background first, then adds the window, schedules the auto-hide and registers a
 * configuration-change receiver that triggers repositioning. Hiding runs through a timed message,
 * or through a swipe on the button that dismisses at once. A handler holding only a weak reference
 * carries the SHOW, HIDE and UPDATE_POSITION messages between these steps.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import com.belmenia.sdk.swipe.SwipeDismissTouchListener;

final class InAppMessageView {

	private static final String TAG = InAppMessageView.class.getSimpleName();

	/**
	 * The panel window attaches to this view's window token and copies its width and position;
	 * Builder sets it to the activity's decor view.
	 */
	private final View anchorView;

	/**
	 * Root view that the window manager adds and removes; its first child is the view that
	 * animates and responds to swipes.
	 */
	final FrameLayout container;

	final WindowManager windowManager;

	private final Context appContext;

	private WindowManager.LayoutParams layoutParams;

	private final String title;

	private final String body;

	private final String thumbnailUrl;

	private Bitmap thumbnail;

	private final int displayDuration;

	private final boolean autoDismiss;

	private final View.OnClickListener clickListener;

	private final ShowCallback callback;

	/**
	 * Built on the thread that constructs this object, so that thread needs a Looper.
	 */
	private final Handler handler = new MessageHandler(this);

	final DismissListener listener;

	private Runnable slideInRunnable;

	/**
	 * True from a completed show until a hide or swipe dismissal; setShown compares against it to
	 * skip a request that changes nothing.
	 */
	private boolean shown;

	private final int[] anchorLocation = new int[2];

	private final int[] windowLocation = new int[2];

	private final IntentFilter configFilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);

	/**
	 * On a configuration change such as rotation, any pending UPDATE_POSITION (2) is dropped and
	 * one new one is queued, so the banner is repositioned once and its hide timer restarts.
	 */
	private final BroadcastReceiver configReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(final Context context, final Intent intent) {

			if (shown) {
				handler.removeMessages(2);
				handler.sendEmptyMessage(2);
			}
		}
	};

	/**
	 * Lets registration happen once and unregistration only when registered, because Android
	 * throws when an unregistered receiver is unregistered.
	 */
	private boolean receiverRegistered = false;

	InAppMessageView(final Builder builder) {

		if (null == builder.anchorView.getContext()) {
			throw new IllegalArgumentException("MessageView's parent must have a valid context");
		}

		// System services and the receiver use the application context, which outlives the
		// activity.
		appContext = builder.anchorView.getContext().getApplicationContext();

		if (null == appContext) {
			throw new IllegalArgumentException("Unable to get ApplicationContext from parent view");
		}

		anchorView = builder.anchorView;
		title = builder.title;
		body = builder.body;
		thumbnail = builder.thumbnail;
		thumbnailUrl = builder.thumbnailUrl;
		clickListener = builder.clickListener;
		callback = builder.callback;
		listener = builder.listener;
		displayDuration = builder.displayDuration;
		autoDismiss = builder.autoDismiss;

		windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// Not focusable and not touch-modal, so keys and touches outside the banner still reach
		// the activity underneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
		layoutParams.gravity = Gravity.TOP;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// A panel window needs the anchor's token, which is why showing waits until anchorView has
		// one.
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		layoutParams.format = PixelFormat.TRANSLUCENT;

		final FrameLayout layout = new FrameLayout(appContext);
		layout.setMeasureAllChildren(true);

		final LayoutInflater layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(com.belmenia.CarnivalResources.LayoutIds.carnival_view_message, layout);

		container = layout;
	}

	private void setShown(final boolean show) {

		// The window can't be added without a token, so one SHOW (4) is queued; hasMessages
		// prevents duplicates, and the handler retries only if the token exists by then.
		if (show && anchorView.getWindowToken() == null) {

			if (!handler.hasMessages(4)) {
				handler.sendEmptyMessage(4);
			}

			return;
		}

		if (show) {
			// Every show request restarts the auto-hide countdown, even one for a banner already
			// shown.
			scheduleHide(displayDuration);
		}

		// nothing to do if the state doesn't change
		if (shown == show) return;

		if (show) {
			if (layoutParams.token == null) {
				layoutParams.token = anchorView.getWindowToken();
			}

			// With a URL but no bitmap, showing is deferred: the image downloads in the
			// background, and onPostExecute stores it on the main thread and calls setShown(true)
			// again, which now takes the normal path.
			if (thumbnail == null && !TextUtils.isEmpty(thumbnailUrl)) {
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected Bitmap doInBackground(final Void... params) {
						return loadThumbnail();
					}

					@Override
					protected void onPostExecute(final Bitmap bitmap) {
						thumbnail = bitmap;
						setShown(true);
					}

					private Bitmap loadThumbnail() {
						Bitmap bitmap = null;

						try {
							final HttpURLConnection connection = (HttpURLConnection) new URL(thumbnailUrl).openConnection();
							connection.setDoInput(true);
							try {
								connection.connect();
								InputStream input = connection.getInputStream();
								try {
									bitmap = BitmapFactory.decodeStream(input);
								} finally {
									input.close();
								}
							} finally {
								connection.disconnect();
							}
						} catch (IOException e) {
							Log.e("Carnival", "IO Error loading message thumbnail:" + e.getLocalizedMessage());
							//set bitmap to a 1x1 transparent pixel so that the message can display
							//if the bitmap fails to load
							bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
						}
						// decodeStream returns null for undecodable data; the placeholder keeps
						// thumbnail non-null so the retry does not start another download.
						if (bitmap == null) {
							bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
						}
						return bitmap;
					}
				}.execute();

				return;
			}

			windowManager.addView(container, layoutParams);

			final TextView titleTextView = (TextView) container.findViewById(com.belmenia.CarnivalResources.ViewIds.titleTextView);
			final TextView bodyTextView = (TextView) container.findViewById(com.belmenia.CarnivalResources.ViewIds.bodyTextView);
			final Button tapButton = (Button) container.findViewById(com.belmenia.CarnivalResources.ViewIds.interactionButton);
			final ImageView image = (ImageView) container.findViewById(com.belmenia.CarnivalResources.ViewIds.thumbnailImageView);

			titleTextView.setText(title);
			bodyTextView.setText(body);
			tapButton.setOnClickListener(clickListener);

			if (thumbnail == null) {
				image.setVisibility(View.GONE);
			} else {
				// The grey rounded shape is drawn first, then SRC_IN keeps bitmap pixels only
				// where that shape is opaque; the shape runs 50 px past the right edge, so only
				// the left corners look rounded.
				final Bitmap bitmap = thumbnail;
				final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(output);
				// COMPLEX_UNIT_PX returns 3 unchanged, so the corner radius is 3 physical pixels
				// at any density.
				final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 3, appContext.getResources().getDisplayMetrics());

				final Paint paint = new Paint();
				final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				final RectF rectF = new RectF(0, 0, bitmap.getWidth() + 50, bitmap.getHeight());

				paint.setAntiAlias(true);
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(0xff424242);
				canvas.drawRoundRect(rectF, radius, radius, paint);

				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(bitmap, rect, rect, paint);

				image.setImageBitmap(output);
			}

			// A swipe hides without the slide-out animation: it unregisters the receiver, clears
			// shown, and removes the window later.
			final SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(container.getChildAt(0),
					new SwipeDismissTouchListener.SwipeDismissCallback() {
						@Override
						public final void onDismiss() {
							container.setVisibility(View.GONE);

							if (receiverRegistered) {
								appContext.unregisterReceiver(configReceiver);
								receiverRegistered = false;
							}
							shown = false;

							// The posted runnable removes the window on a later pass of the
							// message loop instead of inside the current touch callback.
							new Handler().post(new Runnable() {

								@Override
								public final void run() {
									if (container.getWindowToken() != null) {
										windowManager.removeView(container);
									}
								}
							});

							if (listener != null) {
								final DismissListener dismissListener = listener;
							}
						}
					});

			// Below API 12 no swipe listener is attached, so the button only handles clicks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				tapButton.setOnTouchListener(touchListener);
			}

			// Built once and reused, so the hide branch can cancel a slide-in that has not run yet
			// with removeCallbacks.
			if (slideInRunnable == null) {
				slideInRunnable = new Runnable() {
					@Override
					public void run() {
						// Positions the window from the anchor before the 250 ms slide in from the
						// left.
						updatePosition();
						final Animation animation = AnimationUtils.loadAnimation(InAppMessageView.this.appContext, android.R.anim.slide_in_left);
						if (null != animation) {
							final View view = container.getChildAt(0);
							animation.setDuration(250);

							if (null != view) {
								view.startAnimation(animation);
							}
						}
					}
				};
			}
			handler.post(slideInRunnable);

			if (!this.receiverRegistered) {
				this.appContext.registerReceiver(configReceiver, configFilter);
				this.receiverRegistered = true;
			}

			// Set only after the window is added and the receiver registered, then onShown is
			// reported.
			shown = true;

			if (callback != null) {
				callback.onShown();
			}

		} else {
			if (this.receiverRegistered) {
				this.appContext.unregisterReceiver(configReceiver);
				this.receiverRegistered = false;
			}

			// Slides the content out over 250 ms and removes the window once the animation ends;
			// with no animation it is removed at once.
			final Animation animation = AnimationUtils.loadAnimation(this.appContext, android.R.anim.slide_out_right);

			if (null != animation) {
				animation.setDuration(250);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public final void onAnimationStart(final Animation animation) {

					}

					@Override
					public final void onAnimationRepeat(final Animation animation) {

					}

					@Override
					public final void onAnimationEnd(final Animation animation) {
						handler.post(new Runnable() {
							@Override
							public final void run() {
								// Checking the token skips a container that is already detached,
								// for example after a swipe, since removeView throws for such a
								// view.
								if (container.getWindowToken() != null) {
									windowManager.removeView(container);
								}

								if (listener != null) {
									final DismissListener dismissListener = listener;
								}
							}

						});
					}
				});
				final View view = container.getChildAt(0);

				if (null != view) {
					view.startAnimation(animation);
				}
			} else {
				if (container.getWindowToken() != null) {
					windowManager.removeView(container);
				}
			}

			// Cancels a queued slide-in so it can't animate content that is being removed.
			handler.removeCallbacks(slideInRunnable);
		}
	}

	/**
	 * Checks every 100 ms on the handler until the anchor has a window token, then shows; there is
	 * no limit on attempts.
	 */
	public final void onShown() {

		if (anchorView.getWindowToken() != null) {
			setShown(true);
		} else {
			handler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					onShown();
				}
			}, 100);
		}
	}

	/**
	 * Does nothing when autoDismiss is off; otherwise any pending HIDE is replaced, so with the
	 * 5000 ms default the banner hides 5 s after the latest request.
	 */
	private void scheduleHide(final int delay) {

		if (autoDismiss) {
			handler.removeMessages(HIDE);
			handler.sendEmptyMessageDelayed(HIDE, delay);
		}
	}

	/**
	 * x and width come from the anchor, and y is the anchor's window y plus the status bar height,
	 * or 64 px if that resource is missing; an anchor at y 0 with a 63 px bar gives y 63.
	 */
	private void updatePosition() {

		if (anchorView.getWindowToken() != null) {
			final int w = anchorView.getWidth();
			int statusBarPadding;
			final Resources resources = anchorView.getContext().getResources();

			final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				statusBarPadding = resources.getDimensionPixelSize(resourceId);
			} else {
				statusBarPadding = 64;
			}
			anchorView.getLocationOnScreen(anchorLocation);
			final int[] loc = windowLocation;
			anchorView.getLocationInWindow(loc);
			layoutParams.x = loc[0];
			layoutParams.width = w;
			layoutParams.y = loc[1] + statusBarPadding;
			
			// Before the first show only the params change; addView applies them later.
			if (shown) {
				windowManager.updateViewLayout(container, layoutParams);
			}
		}
	}

	/**
	 * The receiver and setShown send the literals 2 and 4, so changing these values means changing
	 * those calls too.
	 */
	private static final int SHOW = 0x04;

	private static final int HIDE = 3;

	private static final int UPDATE_POSITION = 0x02;

	/**
	 * The weak reference stops delayed messages from keeping the view alive; messages that arrive
	 * after it is collected are ignored.
	 */
	private static final class MessageHandler extends Handler {
		WeakReference<InAppMessageView> ref;

		public MessageHandler(final InAppMessageView messageView) {
			ref = new WeakReference<>(messageView);
		}

		@Override
		public final void handleMessage(final android.os.Message msg) {
			if (null != ref && null != ref.get()) {
				final InAppMessageView messageView = ref.get();

				switch (msg.what) {
					// Rechecks the token, and if it is still missing, nothing is queued again.
					case SHOW:
						if (messageView.anchorView.getWindowToken() != null) {
							messageView.setShown(true);
						}
						break;

					case HIDE:
						messageView.setShown(false);
						break;

					// Repositioning also restarts the hide countdown.
					case UPDATE_POSITION:
						messageView.scheduleHide(messageView.displayDuration);
						messageView.updatePosition();
						break;
				}
			}
		}
	};

	protected interface ShowCallback {
		void onShown();
	}

	protected interface DismissListener {
	}

	/**
	 * Defaults are auto-dismiss on and a 5000 ms display time; only the anchor is set by the
	 * constructor, and other fields are assigned directly by package code.
	 */
	protected static final class Builder {
		View anchorView;

		String title;

		String body;

		Bitmap thumbnail;

		String thumbnailUrl;

		boolean autoDismiss = true;

		int displayDuration = 5000;

		View.OnClickListener clickListener;

		ShowCallback callback;

		DismissListener listener;

		public Builder(final Activity activity) {
			anchorView = activity.getWindow().getDecorView();
		}
	}
}
