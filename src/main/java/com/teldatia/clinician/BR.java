package com.teldatia.clinician;

/**
 * Ids of the data-binding layout variables and of the bindable properties of the observed
 * models, as setVariable and the property-change callbacks take them. 0 stands for every
 * property of an object.
 */
public class BR {
  public static final int _all = 0;

  public static final int config = 1;

  public static final int configHandler = 2;

  public static final int customHandler = 3;

  public static final int enabled = 4;

  public static final int exchange = 5;

  public static final int exchanges = 6;

  public static final int fluidChange = 7;

  public static final int fluidUnits = 8;

  public static final int mealName = 10;

  public static final int stringUtil = 11;

  public static final int target = 12;

  public static final int targetMax = 13;

  public static final int targetMin = 14;

  public static final int typeDailyGoal = 15;

  public static final int useRange = 16;
}
