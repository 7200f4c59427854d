/*
 * Holds one permission name string as a constant, nested in a static holder class.
 */
package cn.dorsavex.app.teacher;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.dorsavex.app.teacher.permission.JPUSH_MESSAGE";
  }
}
