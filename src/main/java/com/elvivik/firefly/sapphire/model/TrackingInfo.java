package com.elvivik.firefly.sapphire.model;

/**
 * The experiment and treatment a visitor qualified for, with the page and context where that
 * happened.
 */
public final class TrackingInfo {

    public String qualifiedExperiment;
    public String qualifiedTreatment;
    public int qualifiedPage;
    public int qualifiedContext;
}
