/*
 * Checks AuthManager's token calls against a MockWebServer. Each test queues JSON token answers
 * and builds a manager for that server through rememberMeAuthManager. It then drives the returned
 * observables with await until a value or an error arrives. The recorded request bodies show which
 * grant each call sent, in the order the server received them. The socsav.server property is
 * process-wide, so it is cleared after every test.
 */
package com.elvivik.android.gsp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.common.base.Optional;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthManagerTest {

  @After
  public void clearServer() {
    // Clearing the property keeps a later test from building clients for a server this test has
    // already shut down.
    System.clearProperty("socsav.server");
  }

  @Test
  public void rememberMeTokenRequestStoresTheToken() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
        .setBody("{\"access_token\":\"access-1\",\"token_type\":\"Bearer\",\"expires_in\":3600}"));
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("auth", 0);
    AuthManager authManager = rememberMeAuthManager(server, prefs);

    // The first queued answer carries access-1, and the manager must both emit it and save it in
    // the auth preferences checked below.
    await(authManager.requestToken(app).test()).assertValue("access-1");
    RecordedRequest request = server.takeRequest();
    assertEquals("/gsp/oauth_tokens/v2/tokens", request.getPath());
    String body = request.getBody().readUtf8();
    // The form body carries the remember-me grant, with the remember-1 token that was passed to
    // the constructor sent as mod_remember_me.
    assertTrue(body, body.contains("grant_type=remember_me") && body.contains("mod_remember_me=remember-1"));
    assertTrue(prefs.getString("key_auth_state", "").contains("access-1"));
    server.shutdown();
  }

  @Test
  public void refreshAfterRememberMeSignInUsesTheRefreshToken() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
        "{\"access_token\":\"access-1\",\"token_type\":\"Bearer\",\"expires_in\":3600,\"refresh_token\":\"refresh-1\"}"));
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
        .setBody("{\"access_token\":\"access-2\",\"token_type\":\"Bearer\",\"expires_in\":3600}"));
    Application app = RuntimeEnvironment.getApplication();
    AuthManager authManager = rememberMeAuthManager(server, app.getSharedPreferences("auth", 0));

    await(authManager.requestToken(app).test()).assertValue("access-1");
    // The refresh must reuse refresh-1 from the first answer, so it emits access-2, the second
    // queued answer.
    await(authManager.refreshCurrentToken(app).test()).assertNoErrors().assertValue("access-2");
    // Discards the remember-me request, so the next takeRequest returns the refresh call.
    server.takeRequest();
    String body = server.takeRequest().getBody().readUtf8();
    assertTrue(body, body.contains("grant_type=refresh_token") && body.contains("refresh_token=refresh-1"));
    server.shutdown();
  }

  @Test
  public void aWebSignInLeftUnfinishedLetsALaterTokenPass() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
        .setBody("{\"access_token\":\"access-1\",\"token_type\":\"Bearer\",\"expires_in\":3600}"));
    Application app = RuntimeEnvironment.getApplication();
    AuthManager authManager = rememberMeAuthManager(server, app.getSharedPreferences("auth", 0));
    List<Throwable> uncaught = new ArrayList<>();
    // RxJava sends errors it cannot hand to any subscriber to this handler instead of throwing
    // them. Collecting them lets the test show that the abandoned web sign-in raised none.
    RxJavaPlugins.setErrorHandler(uncaught::add);
    try {
      authManager.performRedirectToWebAuth(app).test(); // the browser is closed without signing in

      await(authManager.requestToken(app).test()).assertValue("access-1");
      assertEquals(Collections.emptyList(), uncaught);
    } finally {
      // The error handler is global, so it is restored even when an assertion above fails.
      RxJavaPlugins.reset();
      server.shutdown();
    }
  }

  /** Starts the server, points the SDK at it and builds the manager with a remember-me token. */
  private static AuthManager rememberMeAuthManager(MockWebServer server, SharedPreferences prefs) throws Exception {
    server.start();
    // The property is set before ApiModule builds Retrofit, so the clients below are made for this
    // server's host and port.
    System.setProperty("socsav.server", "http://" + server.getHostName() + ":" + server.getPort());
    Retrofit retrofit = ApiModule.retrofit(ApiModule.httpClient(Collections.<okhttp3.Interceptor>emptySet()));
    return new AuthManager(prefs, ApiModule.authenticationApi(retrofit), ApiModule.tokenApi(retrofit),
        ApiModule.fingerprintApi(retrofit), ApiModule.authUri(), ApiModule.socialUri(), ApiModule.tokenUri(),
        "cartwheel://auth/redirect", "client-1", "secret-1", Optional.<Integer>absent(), Optional.of("remember-1"));
  }

  private static TestObserver<String> await(TestObserver<String> token) throws InterruptedException {
    // Runs at most 300 rounds of 50 ms of looper time plus 50 ms of real sleep, about 15 s in all,
    // and stops as soon as the observer holds a value or an error.
    for (int i = 0; i < 300 && token.valueCount() == 0 && token.errorCount() == 0; i++) {
      // Advancing the main looper runs work posted to the main thread, while the sleep gives the
      // background network threads time to answer.
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    return token;
  }
}
