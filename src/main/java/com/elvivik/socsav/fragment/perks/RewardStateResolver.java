/*
 * Maps the first entry of a reward-type array to a PerksFilter constant: "reward" gives REWARD,
 * "enrollment" gives ENROLLMENT, any other string gives OTHER, and a null or empty array gives
 * NONE.
 */
package com.elvivik.socsav.fragment.perks;

public final class RewardStateResolver {

    public static int resolveRewardState(String[] availableRewardTypes) {
        int rewardState;
        if (availableRewardTypes == null || availableRewardTypes.length == 0) {
            rewardState = PerksFilter.NONE;
        } else {
            // Only index 0 is read; for example, {"enrollment", "reward"} resolves to ENROLLMENT.
            switch (availableRewardTypes[0]) {
                case "reward":
                    rewardState = PerksFilter.REWARD;
                    break;
                case "enrollment":
                    rewardState = PerksFilter.ENROLLMENT;
                    break;
                default:
                    rewardState = PerksFilter.OTHER;
                    break;
            }
        }
        return rewardState;
    }
}
