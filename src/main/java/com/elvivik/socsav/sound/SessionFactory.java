package com.elvivik.socsav.sound;

import b.a.d_2;

/**
 * Creates {@link SoundPlayer} instances with their members injected.
 */
public final class SessionFactory implements b.a.b_2<SoundPlayer> {

    private final b.b_2<SoundPlayer> provider;

    @Override
    public SoundPlayer get() {
        // Each call builds a new SoundPlayer rather than reusing one.
        return d_2.a(provider, new SoundPlayer());
    }

    private SessionFactory(b.b_2<SoundPlayer> provider) {
        // Checked only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static b.a.b_2<SoundPlayer> create(b.b_2<SoundPlayer> provider) {
        return new SessionFactory(provider);
    }
}
