/*
 * Checks, under Robolectric with a plain Application, that CryptoDispatcher's AES and RSA modes
 * give back the original text when the output of encrypt is passed to decrypt with the same key
 * argument, and that the encrypted text differs from the input. Each call returns a stream whose
 * first item is read with blockingFirst and then getData.
 */
package com.selvarel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Security;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoDispatcherTest {

  @Before
  public void installKeystore() {
    // Robolectric has no Android keystore, so the in-memory provider is added before each test and
    // removed by name afterwards.
    Security.addProvider(new FakeAndroidKeyStore());
  }

  @After
  public void removeKeystore() {
    Security.removeProvider("AndroidKeyStore");
  }

  @Test
  public void aesRoundTripReturnsTheMessage() {
    Application app = RuntimeEnvironment.getApplication();
    String encrypted = CryptoDispatcher.encrypt(CryptoMethod.AES, app, "bio-token-1", "key-1").blockingFirst().getData();
    assertNotEquals("bio-token-1", encrypted);
    assertEquals("bio-token-1", CryptoDispatcher.decrypt(CryptoMethod.AES, app, encrypted, "key-1").blockingFirst().getData());
  }

  @Test
  public void rsaRoundTripReturnsTheMessage() {
    Application app = RuntimeEnvironment.getApplication();
    String encrypted = CryptoDispatcher.encrypt(CryptoMethod.RSA, app, "bio-token-2", "key-2").blockingFirst().getData();
    assertNotEquals("bio-token-2", encrypted);
    assertEquals("bio-token-2", CryptoDispatcher.decrypt(CryptoMethod.RSA, app, encrypted, "key-2").blockingFirst().getData());
  }

  @Test
  public void rsaRoundTripOfAMessageLongerThanOneBlock() {
    Application app = RuntimeEnvironment.getApplication();
    StringBuilder paragraph = new StringBuilder();
    // The loop stops at 13 copies of the 49-character sentence, 637 characters in all, so the RSA
    // path must carry a message longer than one block.
    while (paragraph.length() < 600) {
      paragraph.append("Saved offers stay on the list until they expire. ");
    }
    String encrypted = CryptoDispatcher.encrypt(CryptoMethod.RSA, app, paragraph.toString(), "key-3").blockingFirst().getData();
    assertEquals(paragraph.toString(), CryptoDispatcher.decrypt(CryptoMethod.RSA, app, encrypted, "key-3").blockingFirst().getData());
  }
}
