/*
 * Fills PhotoAppMessagingService's injected fields from the singleton component.
 * ServiceCBuilder.build returns this class for any service.
 */
package app.di;

import jp.pelterio.photoprint2.data.PhotoAppMessagingService;
import jp.pelterio.photoprint2.data.PhotoAppMessagingService_GeneratedInjector;
import jp.pelterio.photoprint2.data.PhotoAppMessagingService_MembersInjector;

import app.ui.SalesForceEventUtil;

import app.environment.AppEnvironment;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class MessagingServiceInjector implements
    ServiceComponent,
    GeneratedComponent,
    PhotoAppMessagingService_GeneratedInjector {
  public final SingletonComponentImpl singletonComponentImpl;

  public MessagingServiceInjector(SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public final void injectPhotoAppMessagingService(PhotoAppMessagingService service) {
    // Both providers are DoubleCheck-wrapped in SingletonComponentImpl (ids 9 and 19), so every
    // injected service receives the same AppEnvironment and SalesForceEventUtil instances.
    PhotoAppMessagingService_MembersInjector.injectEnvVar(service, (AppEnvironment) singletonComponentImpl.envVarProvider.get());
    PhotoAppMessagingService_MembersInjector.injectSalesForceEventUtil(service, (SalesForceEventUtil) singletonComponentImpl.salesForceEventUtilProvider.get());
  }
}
