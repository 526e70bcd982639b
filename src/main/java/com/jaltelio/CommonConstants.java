package com.jaltelio;

/**
 * The option lists of the SMS plan screen, which are the AimConstants lists of the other plan
 * screens.
 */
public class CommonConstants {
    public static final String[] SELLING_STEPS = AimConstants.salesStepsCompact;
    public static final String[] NUMBER_TYPE = AimConstants.teamSizesP;
    public static final String[] REMIND_TYPES = AimConstants.reminderTypes;
    public static final String[] AHEAD_OF_TIME = AimConstants.reminderDays;
    public static final String[] MODE_NAMES = AimConstants.salesStepsFull;
}
