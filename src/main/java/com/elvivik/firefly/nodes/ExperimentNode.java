/*
 * Holds one experiment entry: two qualified strings and two qualified ints, set only through the
 * package-private constructor. The expError field is always null, because that single constructor
 * assigns it nothing else.
 */
package com.elvivik.firefly.nodes;

class ExperimentNode {
    private final String qualifiedExperiment;
    private final String qualifiedTreatment;
    private final int qualifiedPage;
    private final int qualifiedContext;
    private final ExpErrorNode expError;

    ExperimentNode(final String qualifiedExperiment,
                   final String qualifiedTreatment,
                   final int qualifiedPage,
                   final int qualifiedContext) {
        this.qualifiedExperiment = qualifiedExperiment;
        this.qualifiedTreatment = qualifiedTreatment;
        this.qualifiedPage = qualifiedPage;
        this.qualifiedContext = qualifiedContext;
        this.expError = null;
    }
}
