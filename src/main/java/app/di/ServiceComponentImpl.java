/*
 * Only stores the singleton component, behind the service and web-view entry interfaces it
 * implements; ServiceCBuilder builds MessagingServiceInjector, not this class.
 */
package app.di;

import app.webview.WebViewServiceEntry;

import generated.ComponentMarker;
import service.ServiceEntry;

public final class ServiceComponentImpl implements
    ComponentMarker,
    ServiceEntry,
    WebViewServiceEntry {
  public final SingletonComponentImpl singletonComponentImpl;

  public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }
}
