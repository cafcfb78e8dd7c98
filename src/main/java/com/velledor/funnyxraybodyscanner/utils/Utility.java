package com.velledor.funnyxraybodyscanner.utils;

/**
 * The Class Utility.
 */
public class Utility {
  
  /** The dev name. */
  public static String DEV_NAME = "Example Apps";
}
