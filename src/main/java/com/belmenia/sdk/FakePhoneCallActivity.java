/*
 * Shows a simulated incoming call. onCreate reads the caller name, video URI, message id and
 * status text from intent extras that buildExtras fills from a Message, then plays the default
 * ringtone and wires the accept and decline buttons. Accepting starts the video, while declining
 * or the video's end stops the ringtone and finishes the activity. The accept click and the
 * video's prepared callback share two flags, so the status ends on connected whichever of them
 * happens first.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.concurrent.ExecutorService;

import com.belmenia.CarnivalResources;

public final class FakePhoneCallActivity extends Activity {
  private static final String TAG                             = FakePhoneCallActivity.class.getSimpleName();
  private TextView                statusTextView;
  private VideoView               videoView;
  private ImageView               gradientImageView;
  private ImageButton             acceptButton;
  private Ringtone                ringtone;
  /**
   * PreparedHandler sets this flag and the accept click sets callConnected. Each side checks the
   * other's flag, so the connected state appears once both have happened, in either order.
   */
  private boolean                 videoPrepared               = false;
  private boolean                 callConnected               = false;

  /**
   * These four keys must stay identical to the ones onCreate reads back.
   */
  protected static Bundle buildExtras(final Message message) {
    final Bundle extras = new Bundle();
    extras.putCharSequence("com.belmenia.sdk.fpc.MESSAGE_ID", message.messageId);
    extras.putCharSequence("com.belmenia.sdk.fpc.CALLER_NAME", message.title);
    extras.putCharSequence("com.belmenia.sdk.fpc.VIDEOURI", message.cardMediaUrl);
    extras.putCharSequence("com.belmenia.sdk.fpc.INCOMING_TEXT", message.text);
    return extras;
  }

  @Override
  protected final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(CarnivalResources.LayoutIds.carnival_activity_phone_call);

    // Hide the action bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
      getActionBar().hide();
    }

    // These defaults hold only when the intent has no extras at all. If extras exist but a key is
    // absent, getString returns null and replaces the default; TextUtils.isEmpty treats that null
    // like an empty string.
    String callerName = "";
    String videoUri = "";
    String mid = null;
    String incomingText = "";

    final Bundle extras = getIntent().getExtras();
    if (extras != null) {
      callerName = extras.getString("com.belmenia.sdk.fpc.CALLER_NAME");
      videoUri = extras.getString("com.belmenia.sdk.fpc.VIDEOURI");
      mid = extras.getString("com.belmenia.sdk.fpc.MESSAGE_ID");
      incomingText = extras.getString("com.belmenia.sdk.fpc.INCOMING_TEXT");
    }

    final TextView callerNameTextView = (TextView) findViewById(CarnivalResources.ViewIds.callerNameTextView);
    final ImageButton declineButton = (ImageButton) findViewById(CarnivalResources.ViewIds.callDeclineButton);
    statusTextView = (TextView) findViewById(CarnivalResources.ViewIds.callStatusTextView);
    acceptButton = (ImageButton) findViewById(CarnivalResources.ViewIds.callAcceptButton);

    gradientImageView = (ImageView) findViewById(CarnivalResources.ViewIds.gradientImageView);
    videoView = (VideoView) findViewById(CarnivalResources.ViewIds.videoView);

    if (!TextUtils.isEmpty(incomingText)) {
      statusTextView.setText(incomingText);
    }

    videoView.setOnPreparedListener(new PreparedHandler());
    videoView.setOnCompletionListener(new CompletionHandler());

    /** Listeners for buttons */
    declineButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // ringtone is assigned later in onCreate, but clicks are delivered only after onCreate
        // returns, so it is set by then.
        ringtone.stop();
        finish();
      }
    });

    acceptButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // Example: tapped before the video is prepared, the status becomes connecting and the
        // gradient stays. PreparedHandler then sees callConnected, switches to connected and hides
        // the gradient. Tapped after preparation, both changes happen here at once.
        callConnected = true;

        if (!videoPrepared) {
          statusTextView.setText(getResources().getString(CarnivalResources.StringIds.carnival_call_status_connecting));
          acceptButton.setVisibility(View.GONE);
        } else {
          statusTextView.setText(getResources().getString(CarnivalResources.StringIds.carnival_call_status_connected));
          acceptButton.setVisibility(View.GONE);
          gradientImageView.setVisibility(View.GONE);
        }

        ringtone.stop();
        videoView.start();
      }
    });

    callerNameTextView.setText(callerName);
    // With an empty or absent URI, no source is given to the video view.
    if (!TextUtils.isEmpty(videoUri)) {
      final Uri video = Uri.parse(videoUri);
      videoView.setVideoURI(video);
    }

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // onPause, the decline button and video completion all stop this ringtone, so leaving the
    // screen silences it.
    ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
    ringtone.play();

    // Only a call tied to a message id submits the unread-sync task, which runs on the SDK
    // executor rather than on the main thread.
    if (mid != null) {
      final ApiTask.UnreadSyncTask unreadSyncTask = new ApiTask.UnreadSyncTask(mid);
      final ExecutorService executor = Carnival.getInstance().getExecutor();
      executor.submit(unreadSyncTask);
    }
  }

  @Override
  protected final void onPause() {
    super.onPause();
    ringtone.stop();
  }

  @Override
  public final void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Returning false from both menu callbacks keeps any options menu from being shown or handled.
   */
  @Override
  public final boolean onCreateOptionsMenu(final Menu menu) {
    return false;
  }

  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {
    return false;
  }

  /**
   * This class to handle when the video finishes playing
   */
  private final class CompletionHandler implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(final MediaPlayer mp) {
      ringtone.stop();
      finish();
    }
  }

  /**
   * This class handles when the video is loaded and ready to play
   */
  private final class PreparedHandler implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(final MediaPlayer mp) {
      videoPrepared = true;

      if (callConnected) {
        statusTextView.setText(getResources().getString(CarnivalResources.StringIds.carnival_call_status_connected));
        gradientImageView.setVisibility(View.GONE);
      }

    }

  }
}
