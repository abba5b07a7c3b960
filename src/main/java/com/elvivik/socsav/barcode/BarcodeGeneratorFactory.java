package com.elvivik.socsav.barcode;

/**
 * Injects {@link BarcodeGenerator}.
 */
public enum BarcodeGeneratorFactory implements b.a.b_2<BarcodeGenerator> {
    INSTANCE;

    @Override
    public BarcodeGenerator get() {
        // Each call returns a new generator; only the factory itself is a single enum instance.
        return new BarcodeGenerator();
    }

    public static b.a.b_2<BarcodeGenerator> create() {
        return INSTANCE;
    }
}
