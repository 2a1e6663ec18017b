/*
 * Declares an empty public class with only a no-argument constructor.
 */
package com.ixmerex.apksure;

public class DataBindingInfo {
  public DataBindingInfo() {
  }

}
