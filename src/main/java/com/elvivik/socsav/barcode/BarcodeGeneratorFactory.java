/*
 * Dagger factory with no dependencies, kept as a single enum constant; each get() call constructs
 * a new BarcodeGenerator.
 */
package com.elvivik.socsav.barcode;

/**
 * Injects {@link BarcodeGenerator}.
 */
public enum BarcodeGeneratorFactory implements dagger.internal.Factory<BarcodeGenerator> {
    INSTANCE;

    @Override
    public BarcodeGenerator get() {
        return new BarcodeGenerator();
    }

    public static dagger.internal.Factory<BarcodeGenerator> create() {
        return INSTANCE;
    }
}
