/*
 * Robolectric tests of the SDK. One points the SDK at a MockWebServer through the socsav.server
 * system property and checks the registration request that init sends. The other plants a
 * malformed line among the stored events and checks what the event queue loads. The @After step
 * resets process state and the property between tests.
 */
package com.belmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;

import com.elvivik.socsav.AppProcess;

import okhttp3.Credentials;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarnivalTest {

  @After
  public void clearServer() throws Exception {
    // Ending the process state and clearing the property keep the next test from reusing the SDK
    // or the stopped server.
    AppProcess.end();
    System.clearProperty("socsav.server");
  }

  @Test
  public void initRegistersTheDeviceWithItsAppKey() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setBody("{\"device\":{\"id\":\"device-1\"}}"));
    server.start();
    System.setProperty("socsav.server", "http://" + server.getHostName() + ":" + server.getPort());
    String appKey = "0123456789abcdefghijklmnopqrstuvwxyzABCD";

    Carnival.init(RuntimeEnvironment.getApplication(), appKey);

    RecordedRequest request = server.takeRequest(30, TimeUnit.SECONDS);
    assertEquals("POST /v7/devices.json HTTP/1.1", request.getRequestLine());
    // The 40-character key is split, with its first 12 characters as the basic-auth user and the
    // other 28 as the password.
    assertEquals(Credentials.basic("0123456789ab", "cdefghijklmnopqrstuvwxyzABCD"), request.getHeader("Authorization"));
    assertEquals("7", request.getHeader("X-Carnival-Api"));
    server.shutdown();
  }

  @Test
  public void aStoredEventWhoseStartIsNoNumberIsDropped() {
    PrefsEventQueue queue = new PrefsEventQueue(RuntimeEnvironment.getApplication());
    CarnivalEvent sessionEnd = new CarnivalEvent("1000", new Date(5000), 90L, null, null, "s1");
    queue.add(sessionEnd);
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CorePushPrefs", 0);
    // Copies the stored set, because a set returned by getStringSet should not be edited in place.
    Set<String> stored = new HashSet<>(prefs.getStringSet("com.belmenia.sdk.CSV_EVENTS_SET", null));
    stored.add("session,1100,abc,null,null,null,s1");
    prefs.edit().putStringSet("com.belmenia.sdk.CSV_EVENTS_SET", stored).apply();

    List<Trackable> loaded = queue.load();
    assertEquals(1, loaded.size());
    assertEquals(sessionEnd.getId(), loaded.get(0).getId());
    // After load the stored set's key is gone, while the valid event still comes back.
    assertFalse(prefs.contains("com.belmenia.sdk.CSV_EVENTS_SET"));
  }
}
