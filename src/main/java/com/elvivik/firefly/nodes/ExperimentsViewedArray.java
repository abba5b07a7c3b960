/*
 * Returns a list of ExperimentViewedNode objects in one of two shapes chosen by isNull: a
 * read-only list, or a wrapper that holds that list under the key "array".
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ExperimentsViewedArray {
    private ExperimentsViewedArray() { }

    /**
     * The read-only list is a view over the caller's list, so later changes to that list show
     * through. A null list makes Collections.unmodifiableList throw a NullPointerException.
     */
    public static Object create(final List<ExperimentViewedNode> treatmentsViewedList,
                                final boolean isNull) {
        final List<ExperimentViewedNode> treatmentsListUnmodifiable = Collections.unmodifiableList(treatmentsViewedList);
        return isNull ? new NullableExperimentsViewedArray(treatmentsListUnmodifiable) : treatmentsListUnmodifiable;
    }

    private static class NullableExperimentsViewedArray {
        @SerializedName("array")
        private final List<ExperimentViewedNode> viewedExperiments;

        NullableExperimentsViewedArray(final List<ExperimentViewedNode> viewedExperiments) {
            this.viewedExperiments = viewedExperiments;
        }
    }

}
