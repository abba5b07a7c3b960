package com.elvivik.firefly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvivik.firefly.device.DeviceInfo;
import com.elvivik.firefly.device.SdkRuntime;
import com.elvivik.firefly.device.VisitorPrefs;
import com.elvivik.firefly.events.EventDatabaseHelper;
import com.elvivik.firefly.events.SqliteEventStore;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FireflyClientTest {

  private FireflyEvent screenLoad(Application app) {
    return new FireflyEvent.Builder<>(app, SdkRuntime.getInstance(app), VisitorPrefs.getInstance(app), new DeviceInfo(app))
        .eventType(FireflyEvent.EventType.SCREEN_LOAD).pageName("offers").build();
  }

  @Test
  public void storesEventsThenUploadsTheBatch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setResponseCode(200));
    server.start();
    FireflyConfig.Builder builder = new FireflyConfig.Builder(app, "test");
    builder.apiGatewayKey = "key-1";
    builder.endPointUrl = server.url("/firefly/events").toString();
    builder.schemaId = "schema-1";
    builder.discretionaryUpload = false;
    builder.minBatchSize = 2;
    FireflyConfig config = builder.build();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    FireflyClient client = new FireflyClient(app, config, executor);
    SqliteEventStore store = new SqliteEventStore(EventDatabaseHelper.getInstance(app), config);

    client.track(screenLoad(app));
    executor.submit(() -> { }).get();
    assertEquals(1, store.count());

    client.track(screenLoad(app));
    RecordedRequest request = server.takeRequest(30, TimeUnit.SECONDS);
    executor.submit(() -> { }).get();
    assertEquals("key-1", request.getHeader("x-api-key"));
    String body = request.getBody().readUtf8();
    assertTrue(body, body.startsWith("{\"schema_id\":\"schema-1\",\"records\":[{"));
    assertTrue(body, body.contains("\"screenload\""));
    assertEquals(0, store.count());
    executor.shutdown();
    server.shutdown();
  }
}
