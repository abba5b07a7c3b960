package com.ixlevia;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.app.Application;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoInterceptorTest {

  public static class HostActivity extends Activity implements ProofCallback {
    @Override public void onIntegrityCheck() { }
    @Override public void onRateLimited() { }
    @Override public void onLog(String log) { }
  }

  /**
   * TURNOFFAUTOINTEGRITYCHECK holds for the whole process, and the app's start
   * (auth.AuthManager.register) does not name it: later tests start with the check on again.
   */
  @After
  public void turnTheCheckOnAgain() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("TURNOFFAUTOINTEGRITYCHECK", false);
    params.put("GUARDEDDOMAINS", new String[0]); // nor is the stopped server's host guarded any more
    ProofManager.getInstance().initialize(Robolectric.buildActivity(HostActivity.class).setup().get(), params);
  }

  @Test
  public void guardedRequestCarriesItsCbtHeader() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setBody("[]"));
    server.start();
    HashMap<String, Object> params = new HashMap<>();
    params.put("GUARDEDDOMAINS", new String[] {server.getHostName()});
    params.put("INTEGRITYCHECKURL", server.url("/integrity/check").toString());
    params.put("TURNOFFAUTOINTEGRITYCHECK", true);
    ProofManager.getInstance().initialize(Robolectric.buildActivity(HostActivity.class).setup().get(), params);

    OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new CryptoInterceptor()).build();
    client.newCall(new Request.Builder().url(server.url("/offers?page=2")).build()).execute().close();

    byte[] cbt = Base64Utils.decodeBase64(server.takeRequest().getHeader("X-Cbt"));
    byte[] expected = CbtTransformer.hmacSha224("/offers?page=2".getBytes(), CbtTransformer.sessionKey);
    assertArrayEquals(expected, Arrays.copyOf(cbt, expected.length));
    server.shutdown();
  }
}
