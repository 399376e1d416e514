/*
 * A null first argument equals only another null; otherwise a.equals(b) decides.
 */
package com.braritro.emed;

public class NullSafeEquals
{
  public static boolean equalsNullSafe(Object a, Object b)
  {
    return (a == null) && (b != null) ? false : a == null ? true : a.equals(b);
  }
}
