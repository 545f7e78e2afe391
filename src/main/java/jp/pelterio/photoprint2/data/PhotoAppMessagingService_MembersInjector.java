/*
 * Static setters that write the envVar and salesForceEventUtil fields of a
 * PhotoAppMessagingService straight into the instance. They can only do so because those fields
 * are not private.
 */
package jp.pelterio.photoprint2.data;

import app.environment.AppEnvironment;
import app.ui.SalesForceEventUtil;

/** Sets PhotoAppMessagingService's injected fields, one method a field. */
public final class PhotoAppMessagingService_MembersInjector {
  /**
   * The private constructor means only the static methods are meant to be used.
   */
  private PhotoAppMessagingService_MembersInjector() {
  }

  public static void injectEnvVar(PhotoAppMessagingService instance, AppEnvironment envVar) {
    instance.envVar = envVar;
  }

  public static void injectSalesForceEventUtil(PhotoAppMessagingService instance,
      SalesForceEventUtil salesForceEventUtil) {
    instance.salesForceEventUtil = salesForceEventUtil;
  }
}
