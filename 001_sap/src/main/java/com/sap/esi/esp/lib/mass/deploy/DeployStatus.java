package com.sap.esi.esp.lib.mass.deploy;

/** Container that holds the Mode of Deployment.
 *
 */
public class DeployStatus {
  /** Deployment mode per thread, 1 by default.
   *
   */
  private static ThreadLocal<Object> deployStatus = new ThreadLocal<Object>() {
    protected synchronized Object initialValue() {
      // Each thread sees 1 until it calls set, and sees 1 again after remove.
      return new Integer(1);
    }
  };

  /** Get the deployment mode.
   *
   * @return integer, which indicates the deployment mode.
   */
  public static int get() {
    // The cast requires that set stored an Integer. Any other object throws ClassCastException
    // here, and null throws NullPointerException.
    return ((Integer) deployStatus.get()).intValue();
  }

  /** Set the deployment mode to the Thread local.
   *
   * @param mode - deployment mode.
   */
  public static void set(Object mode) {
    deployStatus.set(mode);
  }

  /** Remove the deployment mode from the thread local.
   */
  public static void remove() {
    deployStatus.remove();
  }
}
