package com.elvivik.socsav.api.target;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Plain Gson for the Target models: they need no adapters, and their SerializedName keys are
 * read by Gson itself.
 */
public final class TargetGsonFactory implements Factory<Gson> {
    private final TargetApiModule module;

    private TargetGsonFactory(TargetApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(new Gson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(TargetApiModule module) {
        return new TargetGsonFactory(module);
    }
}
