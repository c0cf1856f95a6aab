/*
 * Holds a single int resource identifier, assigned once in a static initializer and exposed as a
 * public constant.
 */
package app.res;

public final class ResourceIds {

  public static final int resId;

  static {
    resId = 2131296495;
  }

}
