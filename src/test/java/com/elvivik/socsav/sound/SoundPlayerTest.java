/*
 * Checks that SoundPlayer.play creates and starts a MediaPlayer only while DataStore says sounds
 * are on. Each MediaPlayer created is counted through ShadowMediaPlayer's create listener, and a
 * media info provider gives every data source 200 ms of media with no preparation delay.
 */
package com.elvivik.socsav.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvivik.socsav.R;
import com.elvivik.socsav.data.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundPlayerTest {

  /**
   * Filled by the create listener, one shadow for each MediaPlayer built during the test.
   */
  private final List<ShadowMediaPlayer> players = new ArrayList<>();

  @Before
  public void watchMediaPlayers() {
    // Returns media info for any data source SoundPlayer sets, so the shadow player can prepare
    // and start it.
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
  }

  @After
  public void stopWatching() {
    // The create listener is static; clearing it stops later tests from adding to this instance's
    // list.
    ShadowMediaPlayer.setCreateListener(null);
  }

  @Test
  public void playsOnlyWhenSoundsAreOn() {
    Application app = RuntimeEnvironment.getApplication();
    SoundPlayer soundPlayer = new SoundPlayer();
    // The DataStore is assigned directly, so the test controls the setting play reads.
    soundPlayer.dataStore = new DataStore(app);

    soundPlayer.dataStore.setSoundEnabled(false);
    soundPlayer.play(app, R.raw.air_pop);
    // With sounds off, no MediaPlayer is even created, not just left unstarted.
    assertTrue(players.isEmpty());

    soundPlayer.dataStore.setSoundEnabled(true);
    soundPlayer.play(app, R.raw.air_pop);
    assertEquals(1, players.size());
    // STARTED shows that play went as far as starting playback.
    assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
  }
}
