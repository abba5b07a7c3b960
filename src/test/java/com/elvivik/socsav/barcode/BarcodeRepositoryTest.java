/*
 * Builds a BarcodeRepository by hand, setting its generator, memory cache and disk cache fields
 * directly, and reads each barcode through its Rx result with toBlocking().first(). One test
 * checks that a generated bitmap is put in the memory cache and then served from there. The other
 * plants a disk entry that is no image and expects the repository to generate a fresh bitmap
 * instead.
 */
package com.elvivik.socsav.barcode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jakewharton.disklrucache.DiskLruCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A plain Application, so the app's own application class is not started for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeRepositoryTest {

  @Test
  public void barcodeBecomesBitmapAndComesBackFromMemory() {
    Application app = RuntimeEnvironment.getApplication();
    BarcodeRepository repository = new BarcodeRepository();
    repository.generator = new BarcodeGenerator();
    repository.memoryCache = new MemoryCache();
    repository.diskCache = new DiskCache(app);

    BarcodeResult first = repository.getBarcode("4000123456789").toBlocking().first();
    assertNotNull(first.bitmap);
    assertTrue(first.bitmap.getWidth() > 0 && first.bitmap.getHeight() > 0);
    // The memory cache is keyed by the barcode text itself.
    assertSame(first.bitmap, repository.memoryCache.lruCache.get("4000123456789"));

    // Generated or read from disk, the bitmap would be a new one; the same one comes from memory.
    BarcodeResult again = repository.getBarcode("4000123456789").toBlocking().first();
    assertSame(first.bitmap, again.bitmap);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy BitmapFactory makes a bitmap of any bytes
  public void aDiskEntryThatIsNoPictureIsGeneratedAgain() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    BarcodeRepository repository = new BarcodeRepository();
    repository.generator = new BarcodeGenerator();
    repository.memoryCache = new MemoryCache();
    repository.diskCache = new DiskCache(app);
    // Writes through the repository's own DiskLruCache under the key the repository will look up,
    // into value index 0.
    DiskLruCache.Editor editor = repository.diskCache.journal.edit("4000123456790");
    try (OutputStream out = editor.newOutputStream(0)) {
      out.write("not a picture".getBytes(StandardCharsets.UTF_8));
    }
    // Committing makes the entry readable, so the repository meets the bad bytes on disk before it
    // generates anything.
    editor.commit();

    BarcodeResult result = repository.getBarcode("4000123456790").toBlocking().first();
    assertNotNull(result.bitmap);
    assertTrue(result.bitmap.getWidth() > 0 && result.bitmap.getHeight() > 0);
  }
}
