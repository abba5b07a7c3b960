package com.elvivik.socsav.fragment.perks;

/**
 * The perks reward states as ints, numbered from 1 in the order of {@link #getValues()}, so a
 * state s sits at index s - 1 (the screens save s - 1 and read it back as that index).
 * RewardStateResolver picks one from the first available reward type.
 */
public final class PerksFilter {

    /** No reward available. */
    public static final int NONE = 1;
    /** A reward is ready to be selected. */
    public static final int REWARD = 2;
    /** An enrollment reward is available. */
    public static final int ENROLLMENT = 3;
    /** Some other reward type is available. */
    public static final int OTHER = 4;

    // The names DashboardAdapter uses for the same states: with any reward available the header
    // offers the select-perk button.
    public static final int DEFAULT = NONE;
    public static final int SELECT_PERK_PRIMARY = REWARD;
    public static final int SELECT_PERK_SECONDARY = ENROLLMENT;
    public static final int SELECT_PERK_TERTIARY = OTHER;

    private static final int[] VALUES = {NONE, REWARD, ENROLLMENT, OTHER};

    private PerksFilter() {
    }

    public static int[] getValues() {
        return VALUES.clone();
    }
}
