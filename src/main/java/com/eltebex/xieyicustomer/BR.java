/*
 * Declares one integer constant, _all, fixed at 0.
 */
package com.eltebex.xieyicustomer;

public class BR {
  public static final int _all = 0;
}
