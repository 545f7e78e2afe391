package app.di;

import jp.pelterio.photoprint2.data.PhotoAppMessagingService;
import jp.pelterio.photoprint2.data.PhotoAppMessagingService_GeneratedInjector;
import jp.pelterio.photoprint2.data.PhotoAppMessagingService_MembersInjector;

import app.ui.SalesForceEventUtil;

import env.EnvVar;
import generated.ComponentMarker;

public final class MessagingServiceInjector implements
    ComponentMarker,
    PhotoAppMessagingService_GeneratedInjector {
  public final SingletonComponentImpl singletonComponentImpl;

  public MessagingServiceInjector(SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }

  /**
   * Both values come from the singleton component's providers, built there with ids 9 and 19. A
   * provider returning another type fails the cast with ClassCastException.
   */
  @Override
  public final void injectPhotoAppMessagingService(PhotoAppMessagingService service) {
    PhotoAppMessagingService_MembersInjector.injectEnvVar(service, (EnvVar) singletonComponentImpl.envVarProvider.get());
    PhotoAppMessagingService_MembersInjector.injectSalesForceEventUtil(service, (SalesForceEventUtil) singletonComponentImpl.salesForceEventUtilProvider.get());
  }
}
