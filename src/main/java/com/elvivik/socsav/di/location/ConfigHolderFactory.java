package com.elvivik.socsav.di.location;

/**
 * Creates {@link ConfigHolder} instances with their members injected.
 */
public final class ConfigHolderFactory implements b.a.b_2<ConfigHolder> {

    private final b.b_2<ConfigHolder> provider;

    @Override
    public ConfigHolder get() {
        // A new ConfigHolder is created on every call; no instance is reused.
        return b.a.d_2.a(provider, new ConfigHolder());
    }

    private ConfigHolderFactory(b.b_2<ConfigHolder> provider) {
        // Checked only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static b.a.b_2<ConfigHolder> create(b.b_2<ConfigHolder> provider) {
        return new ConfigHolderFactory(provider);
    }
}
