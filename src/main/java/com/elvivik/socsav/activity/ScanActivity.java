/*
 * Camera barcode scanner screen. onResume checks the camera permission and opens the camera,
 * either at once or from surfaceCreated, and creates a capture handler that delivers decoded
 * barcodes to handleDecode. That method drops repeats and starts a receipt or an offer search.
 * Results come back as EventBus events on the main thread. Their handlers open offer details, show
 * a suggestions panel or a receipt dialog, and then restart the preview. scanInProgress,
 * lastBarcode, surfaceReady and captureHandler are shared across these callbacks, and events
 * arrive only between onStart and onStop.
 */
package com.elvivik.socsav.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.dialog.ScanReceiptDialog;
import com.elvivik.socsav.events.StringHolder;
import com.elvivik.socsav.events.events.BarcodeSearchEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.ScanReceiptEvent;
import com.elvivik.socsav.fragment.ScanSuggestionsFragment;
import com.elvivik.socsav.model.BarcodeSearchResponse;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.scan.PanelAccessibilityListener;
import com.elvivik.socsav.scan.ScanSettings;
import com.elvivik.socsav.scan.ui.BarcodeScannerView;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.DrawableTints;
import com.elvivik.socsav.util.ProgressDialogHelper;
import com.elvivik.socsav.util.Toasts;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScanActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener,
 SurfaceHolder.Callback, com.google.zxing.client.android.CaptureActivity {

    /**
     * These are filled by the application component's inject call in onCreate, and are null before
     * that line runs.
     */
    @Inject EventBus         eventBus;
    @Inject CartwheelService cartwheelApi;
    @Inject Model            model;
    @Inject LoginSession     loginSession;
    @Inject SoundPlayer      soundPlayer;
    @Inject PreferenceStore  preferences;

    /**
     * The views below are set by ButterKnife.bind in onCreate, which must run after setContentView
     * so the ids exist.
     */
    @BindView(R.id.toolbar)
    Toolbar           toolbar;
    @BindView(R.id.sliding_panel_root)
    public SlidingUpPanelLayout slidingPanelLayout;
    @BindView(R.id.viewfinder_view)
    BarcodeScannerView viewfinderView;

    @BindView(R.id.or)
    TextView or;

    @BindView(R.id.scan_receipt_message)
    TextView scanReceiptMessage;

    /**
     * While this is true, handleDecode ignores decodes. Each completion and error handler below
     * sets it back to false.
     */
    boolean scanInProgress;
    /**
     * A decode with the same text as this value only restarts the preview. The error and redirect
     * handlers reset it to null so the same code can be sent again.
     */
    private String  lastBarcode;
    /**
     * Mirrors the torch state last passed to setFlashOn, so the menu toggle can invert it.
     */
    private boolean flashOn;
    /**
     * Read once in onCreate. A change to the preference takes effect only when the activity is
     * recreated.
     */
    private boolean receiptScanEnabled;

    private com.google.zxing.client.android.camera.CameraManager cameraManager;
    /**
     * This is non-null only after a successful openCamera and before onPause. getHandler and
     * restartPreview depend on that.
     */
    private com.google.zxing.client.android.CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera at once and waiting for the callback.
     */
    private boolean surfaceReady;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy's wrapper so its font handling applies to this
        // activity's inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because preferences is read further down in this method.
        SocialSavingsApplication.getAppComponent().inject(this);
        // Keeps the display on while the camera preview runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.capture);
        ButterKnife.bind(this);

        // Following steps configure the appearance and actions of the Toolbar
        toolbar.setNavigationIcon(DrawableTints.tintedDrawable(this, R.drawable.ic_action_close, R.color.eden_white));
        toolbar.setNavigationContentDescription(R.string.scan_close_description);
        toolbar.setNavigationOnClickListener(ScanCancelClickListener.create(this));
        toolbar.inflateMenu(R.menu.scan);
        toolbar.setOnMenuItemClickListener(this);

        // Set the panel to be off screen on start
        slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        // The panel is drawn over the camera content instead of resizing it.
        slidingPanelLayout.setOverlayed(true);
        slidingPanelLayout.addPanelSlideListener(new PanelAccessibilityListener());

        // Determine if scan receipts are enabled
        receiptScanEnabled = preferences.getBoolean(PreferenceStore.KEY_SCAN_RECEIPTS);
        // The "or" label and the receipt hint appear only when receipt scanning is enabled.
        if (receiptScanEnabled) {
            or.setVisibility(View.VISIBLE);
            scanReceiptMessage.setVisibility(View.VISIBLE);
        } else {
            or.setVisibility(View.GONE);
            scanReceiptMessage.setVisibility(View.GONE);
        }

        // The surface does not exist yet, so onResume will install the callback and wait.
        surfaceReady = false;
        cameraManager = new com.google.zxing.client.android.camera.CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        // The menu was inflated above, so findItem in setFlashOn can find the flash item. This
        // call syncs its icon and title with the torch starting off.
        setFlashOn(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with unregister in onStop. Results posted while the activity is stopped are not
        // received here.
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared so that openCamera builds a fresh handler on this resume.
        captureHandler = null;

        // Without camera permission it shows a toast and finishes without opening the camera. The
        // setThirdPartyEnabled call below still runs in both branches.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.scan_attempted_without_permission, Toast.LENGTH_LONG).show();
            finish();
        } else {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (surfaceReady) {
                // The activity was paused but not stopped, so the surface still exists.
                // Therefore surfaceCreated() won't be called, so init the camera here.
                openCamera(surfaceHolder);
            } else {
                // Install the callback and wait for surfaceCreated() to init the camera.
                surfaceHolder.addCallback(this);
            }
        }
        // Paired with the false call in onPause.
        SocialSavingsApplication.setThirdPartyEnabled(true);
    }

    @Override
    public void onPause() {
        // The handler is nulled so that restartPreview and getHandler() see no handler while the activity
        // is paused.
        if (captureHandler != null) {
            // The handler is shut down before the camera driver is closed on the next line.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        cameraManager.closeDriver();
        // If the surface was never created, the callback added in onResume is removed, so a late
        // surfaceCreated cannot open the camera while paused. If the surface exists, the callback
        // stays registered so surfaceDestroyed can still reset surfaceReady.
        if (!surfaceReady) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        SocialSavingsApplication.setThirdPartyEnabled(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and down return true, so they go to cameraManager.setTorch instead of changing the
        // system volume.
        boolean handled = true;
        // Focus and camera keys are consumed with no action. Every other key falls through to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                setFlashOn(true);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                setFlashOn(false);
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * A valid barcode has been found
     */
    @Override
    public final void handleDecode(Result barcodeResult) {
        String barcode = barcodeResult.getText();
        BarcodeFormat format = barcodeResult.getBarcodeFormat();
        // A decode that arrives while a request is pending is dropped without restarting the
        // preview; the completion handlers restart it.
        if (!scanInProgress) {
            // For example, scanning the same code twice in a row yields one request. A second
            // request for it is sent only after an error or redirect handler has cleared
            // lastBarcode.
            if (barcode.equals(lastBarcode)) {
                restartPreview();
            } else {
                lastBarcode = barcode;

                // Code 39, 93 and 128 barcodes are scanned as receipts when receipts are enabled
                boolean shouldScanReceipt = format == BarcodeFormat.CODE_39 || format == BarcodeFormat.CODE_93 || format == BarcodeFormat.CODE_128;
                // Example: a CODE_128 code with receipts disabled goes to search, and an EAN_13
                // code always goes to search.
                if (shouldScanReceipt && receiptScanEnabled) {
                    runOnUiThread(ScanReceiptRunnable.create(this, barcode));
                } else {
                    // Search for the scanned barcode
                    runOnUiThread(ScanSearchRunnable.create(this, barcode));
                }
                runOnUiThread(RemoveSuggestionsRunnable.create(this));
            }
        }
    }

    @Override
    public final void drawViewfinder() {
        // Invalidating the viewfinder makes it redraw on the next frame.
        viewfinderView.invalidate();
    }

    @Override
    public final Handler getHandler() {
        // Returns null while paused or when the camera failed to open.
        return captureHandler;
    }

    private void openCamera ( SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        // If the driver is already open it only logs and returns, so no second handler is created.
        if (cameraManager.isOpen()) {
            timber.log.Timber.w("openCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                // This is reached only when cameraManager.openDriver(surfaceHolder) did not throw. On
                // failure captureHandler stays null and restartPreview does nothing.
                captureHandler = new com.google.zxing.client.android.CaptureActivityHandler(this, ScanSettings.decodeFormats, cameraManager);
            }
        } catch (IOException ioe) {
            // Both failure types show the same dialog, and captureHandler is left null.
            timber.log.Timber.w(ioe, "Failed to open camera");
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            timber.log.Timber.w(e, "Unexpected error initializing camera");
            showCameraErrorDialog();
        }
    }

    // Displays error when the camera cannot be used
    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // The OK button and cancelling the dialog both go to FinishListener.
        builder.setPositiveButton(R.string.button_ok, new com.google.zxing.client.android.FinishListener(this));
        builder.setOnCancelListener(new com.google.zxing.client.android.FinishListener(this));
        builder.show();
    }

    private void showSuggestions(BarcodeSearchResponse barcodeSearchResponse) {
        // Dismissed first, because every path that reaches this method has come from a search
        // result.
        ProgressDialogHelper.dismiss();

        final ScanSuggestionsFragment fragment;
        // A null response, a null list or an empty list all produce the empty fragment.
        final boolean hasSuggestions = barcodeSearchResponse != null && barcodeSearchResponse.suggestedOffers != null
         && !barcodeSearchResponse.suggestedOffers.isEmpty();
        if (hasSuggestions) {
            fragment = ScanSuggestionsFragment.withOffers(barcodeSearchResponse.suggestedOffers);
        } else {
            fragment = ScanSuggestionsFragment.newInstance();
        }
        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss avoids an exception if this runs after state was saved.
        // executePendingTransactions applies the replace now, so the listener below sees this
        // fragment.
        supportFragmentManager.beginTransaction()
         .replace(R.id.results_container, fragment, "suggestions")
         .commitAllowingStateLoss();
        supportFragmentManager.executePendingTransactions();

        //add a layout listener to let the panel know how tall to be once we figure out how big to be.
        slidingPanelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Height is the first row's height, capped at one row by the min, plus the header.
                // Example: 3 rows with a first row of 120px and a 48px header gives min(3,1)=1, so
                // 120+48=168.
                int panelHeight = 0;

                if (fragment.suggestionsList != null) {
                    int totalSuggestions = fragment.suggestionsList.getChildCount();
                    if (totalSuggestions > 0) {
                        View singleSuggestion = fragment.suggestionsList.getChildAt(0);
                        totalSuggestions = Math.min(totalSuggestions, 1);
                        panelHeight = singleSuggestion.getHeight() * totalSuggestions;
                    }
                    panelHeight += fragment.headerView.getHeight();
                }

                // A zero height keeps the listener attached so it retries on the next layout pass.
                // A nonzero height reveals the hidden panel as collapsed and removes the listener.
                if (panelHeight != 0) {
                    slidingPanelLayout.setPanelHeight(panelHeight);
                    slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    ViewTreeObserver obs = slidingPanelLayout.getViewTreeObserver();
                    obs.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A null holder is only logged here. openCamera then rejects it with
        // IllegalStateException thrown outside its try block.
        if (surfaceHolder == null) {
            timber.log.Timber.w("*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The camera is opened at most once per surface lifetime.
        if (!surfaceReady) {
            surfaceReady = true;
            openCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Resetting this makes the next onResume wait for surfaceCreated instead of opening on a
        // dead surface.
        surfaceReady = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final com.google.zxing.client.android.ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public final com.google.zxing.client.android.camera.CameraManager getCameraManager() {
        return cameraManager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarcodeSearchComplete(BarcodeSearchEvent event) {
        // Cleared first so the next decode is accepted whatever branch follows.
        scanInProgress = false;
        BarcodeSearchResponse barcodeResult = event.barcodeResult;
        if (barcodeResult != null) {
            // A found offer plays the affirmative sound and opens details. Otherwise another sound
            // plays and the suggestions panel opens. A null response shows empty suggestions with
            // no sound.
            if (barcodeResult.offerExists) {
                soundPlayer.play(this, R.raw.affirmative);
                ProgressDialogHelper.dismiss();
                if (barcodeResult != null && barcodeResult.itemDetails != null) {
                    Offer barcodeOffer = barcodeResult.itemDetails;
                    // Categories are copied from the model's stored offer only when the scanned
                    // offer has none and the model holds the same offerId as a string.
                    if ((barcodeOffer.details.categories == null || barcodeOffer.details.categories.size() <= 0)
                     && model.hasOfferId(String.valueOf(barcodeOffer.offerId))) {
                        Offer storedOffer = model.getOfferById(String.valueOf(barcodeOffer.offerId));
                        barcodeOffer.details.categories = storedOffer.details.categories;
                    }

                    Intent intent = new Intent(this, MainActivity.class);
                    // CLEAR_TOP reuses an existing MainActivity in the task and finishes the
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("com.elvivik.socsav.action.VIEW_OFFER_DETAILS");
                    intent.putExtra("offerId", barcodeOffer.offerId);
                    startActivity(intent);
                }
            } else {
                soundPlayer.play(this, R.raw.thats_it);
                showSuggestions(barcodeResult);
            }
        } else {
            showSuggestions(null);
        }

        // The preview is restarted on every branch, including a null response.
        restartPreview();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanReceiptComplete(ScanReceiptEvent event) {
        ProgressDialogHelper.dismiss();
        scanInProgress = false;
        ScanReceiptResponse receiptResponse = event.receipt;
        // A null receipt shows no dialog, but the preview still restarts.
        if (receiptResponse != null) {
            ScanReceiptDialog.newInstance(receiptResponse).show(getSupportFragmentManager(),
             "scanReceiptDialog");
        }

        restartPreview();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        //if this is one of the messages we care about, reset the scanning state so the user can try again.
        if (event.message.equals("com.elvivik.socsav.getOfferByBarcode")
         || event.message.equals("com.elvivik.socsav.postScanReceipt")) {
            scanInProgress = false;
            lastBarcode = null;

            // Both branches dismiss the progress dialog and restart the preview. The guest Wi-Fi
            // branch also calls redirectToGuestLogin and uses a different error text.
            if (SocialSavingsApplication.isOnGuestWifi()) {
                CartwheelService.redirectToGuestLogin();
                ProgressDialogHelper.dismiss();
                Toasts.showErrorTitle(R.string.connectivity_accept_terms_error);
                restartPreview();
            } else {
                ProgressDialogHelper.dismiss();
                Toasts.showErrorTitle(R.string.login_error);
                restartPreview();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiRedirect(StringHolder url) {
        scanInProgress = false;
        lastBarcode = null;

        ProgressDialogHelper.dismiss();
        String url2Load = url.text;

        // The web view opens only for a non-null URL while on guest Wi-Fi. Key 99 and the URL
        // extra name match what WebviewActivityNoNav reads in onCreate.
        if (url2Load != null) {
            if (SocialSavingsApplication.isOnGuestWifi()) {
                Intent webViewIntent = new Intent(this, WebviewActivityNoNav.class);
                webViewIntent.putExtra(WebviewActivityNoNav.WEBVIEW_KEY, 99);
                webViewIntent.putExtra("com.elvivik.socsav.webview.ext.url", url2Load);
                startActivityForResult(webViewIntent, 1544);
            }
        }
    }

    /**
     * Sends a delayed message to the capture handler to restart the preview
     */
    private void restartPreview() {
        if (captureHandler != null) {
            // Does nothing when no handler exists, such as while paused or after the camera failed
            // to open.
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 100L);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded suggestions panel, and leaves the screen only from any
        // other state.
        if (slidingPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final boolean handled;
        // Only the flash item is handled, and false is returned for any other item.
        if (item.getItemId() == R.id.action_toggle_flash) {
            setFlashOn(!flashOn);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    private void setFlashOn(boolean enabled) {
        // Needs the scan menu inflated, since findItem returns null for a missing item.
        final MenuItem flashMenuItem = toolbar.getMenu().findItem(R.id.action_toggle_flash);
        if (enabled) {
            flashMenuItem.setIcon(DrawableTints.tintedDrawable(this, R.drawable.ic_flash_on, R.color.eden_white));
            flashMenuItem.setTitle(R.string.scan_turn_flash_off);
        } else {
            flashMenuItem.setIcon(DrawableTints.tintedDrawable(this, R.drawable.ic_flash_off, R.color.eden_white));
            flashMenuItem.setTitle(R.string.scan_turn_flash_on);
        }
        // Volume keys and the menu both go through here, so the torch, the icon and flashOn stay
        // in step.
        cameraManager.setTorch(enabled);
        flashOn = enabled;
    }
}
