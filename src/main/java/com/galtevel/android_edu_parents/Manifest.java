/*
 * Declares the push-message permission string as a constant for the app's code.
 */
package com.galtevel.android_edu_parents;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.galtevel.android_edu_parents.permission.JPUSH_MESSAGE";
  }
}
