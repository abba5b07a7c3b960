/*
 * Supplies the single dependency of BadgeEarnedDialogFragment. create wraps a SoundPlayer
 * provider, and each injectMembers call assigns provider.get() to the fragment's package-private
 * soundPlayer field. The fragment triggers this from onCreate through the app component.
 */
package com.elvivik.socsav.dialog;

import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BadgeEarnedDialogFragment_MembersInjector implements MembersInjector<BadgeEarnedDialogFragment> {
  private final Provider<SoundPlayer> soundPlayerProvider;

  private BadgeEarnedDialogFragment_MembersInjector(Provider<SoundPlayer> soundPlayerProvider) {
    // Checked only when Java assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert soundPlayerProvider != null;
    this.soundPlayerProvider = soundPlayerProvider;
  }

  public static MembersInjector<BadgeEarnedDialogFragment> create(Provider<SoundPlayer> soundPlayerProvider) {
    return new BadgeEarnedDialogFragment_MembersInjector(soundPlayerProvider);
  }

  @Override
  public void injectMembers(BadgeEarnedDialogFragment instance) {
    // A null target fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.soundPlayer = soundPlayerProvider.get();
  }
}
