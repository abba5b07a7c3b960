package com.elvivik.socsav.barcode;

/**
 * Injects BarcodeRepository.
 */
public final class BarcodeRepositoryFactory implements b.a.b_2<BarcodeRepository> {

    private final b.b_2<BarcodeRepository> provider;

    @Override
    public BarcodeRepository get() {
        // Each call creates a new repository; no instance is reused.
        return b.a.d_2.a(provider, new BarcodeRepository());
    }

    private BarcodeRepositoryFactory(b.b_2<BarcodeRepository> provider) {
        // Checked only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static b.a.b_2<BarcodeRepository> create(b.b_2<BarcodeRepository> provider) {
        return new BarcodeRepositoryFactory(provider);
    }
}
