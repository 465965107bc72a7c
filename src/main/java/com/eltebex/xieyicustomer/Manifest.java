/*
 * Declares one custom permission name string under this app's package.
 */
package com.eltebex.xieyicustomer;

public final class Manifest {
  public static final class permission {
    /** 极光推送接受  */
    public static final String JPUSH_MESSAGE="com.eltebex.xieyicustomer.permission.JPUSH_MESSAGE";
  }
}
