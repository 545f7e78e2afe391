/*
 * The one method a service component supplies so that the service's base class can inject its
 * fields.
 */
package jp.pelterio.photoprint2.data;

/** Implemented by the service component: fills PhotoAppMessagingService's injected fields when it is created. */
public interface PhotoAppMessagingService_GeneratedInjector {
  void injectPhotoAppMessagingService(PhotoAppMessagingService photoAppMessagingService);
}
