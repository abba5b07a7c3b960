/*
 * Converts TrackingInfo objects into ExperimentNode entries and returns them in one of two shapes.
 * The result is either a bare read-only list or a private wrapper object whose list is annotated
 * with the key "array".
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;
import com.elvivik.firefly.sapphire.model.TrackingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExperimentArray {
    private ExperimentArray() { /* not used */ }

    /**
     * Creates one ExperimentNode per TrackingInfo, in the same order, from its four qualified
     * fields. trackingInfos must not be null; an empty input gives an empty list.
     */
    public static Object create(final List<TrackingInfo> trackingInfos, final boolean isNull) {
        final List<ExperimentNode> trackingList = new ArrayList<>(trackingInfos.size());
        for (final TrackingInfo trackingInfo : trackingInfos) {
            final ExperimentNode experimentNode =
                    new ExperimentNode(trackingInfo.qualifiedExperiment,
                            trackingInfo.qualifiedTreatment,
                            trackingInfo.qualifiedPage,
                            trackingInfo.qualifiedContext);
            trackingList.add(experimentNode);
        }

        final List<ExperimentNode> trackingsListUnmodifiable = Collections.unmodifiableList(trackingList);
        // The Object return type is what allows both shapes: isNull true returns the wrapper, and
        // false returns the plain read-only list.
        return isNull ? new NullableExperimentList(trackingsListUnmodifiable) : trackingsListUnmodifiable;
    }

    private static class NullableExperimentList {
        @SerializedName(value = "array")
        private final List<ExperimentNode> experiments;

        NullableExperimentList(final List<ExperimentNode> experiments) {
            this.experiments = experiments;
        }
    }
}
