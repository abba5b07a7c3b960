package com.elvivik.socsav.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.api.cartwheel.SessionRestoreTask;
import com.elvivik.socsav.data.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

  @After
  public void endApp() throws Exception {
    AppProcess.end();
  }

  @Test
  public void targetSignInIsKeptAndRestored() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    PreferenceStore store = new PreferenceStore(app);
    // clearSession keeps the token for the next sign-in; a new process has none of an earlier one.
    LoginSession.getInstance().token = null;
    // What TargetLoginCallback keeps after a Target sign-in.
    store.putString(PreferenceStore.KEY_ACCESS_TOKEN, "token-1");
    store.putString(PreferenceStore.KEY_USER_ID, "user-1");
    store.putString(PreferenceStore.KEY_LOGIN_TYPE, "TGT");

    LoginSession.clearSession(); // a new process knows nothing in memory
    assertFalse(LoginSession.isSignedIn());

    SessionRestoreTask.create(null).call();

    LoginSession session = LoginSession.getInstance();
    assertTrue(session.isTargetLogin());
    assertEquals("user-1", session.getTargetUserId());
    assertEquals("token-1", session.getAccessToken());
    assertTrue(LoginSession.isSignedIn());
    // LoginActivity reads the same login type under its own name.
    assertEquals("TGT", store.getString(PreferenceStore.LOGIN_TYPE));
  }

  @Test
  public void googleSignInIsRestoredFromWhatTheLoginCallKept() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    PreferenceStore store = new PreferenceStore(app);
    // What GoogleLoginCall keeps after a Google sign-in.
    store.putString(PreferenceStore.KEY_GOOGLE_USER_ID, "12345");
    store.putString(PreferenceStore.KEY_LOGIN_PROVIDER, "GGL");

    LoginSession.clearSession();
    SessionRestoreTask.create(null).call();

    LoginSession session = LoginSession.getInstance();
    assertTrue(session.isGoogleLogin());
    assertEquals("GGL-12345", session.googleId);
  }
}
