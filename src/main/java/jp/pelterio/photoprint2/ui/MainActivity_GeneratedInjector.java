/*
 * The one method the activity component supplies to inject MainActivity's fields.
 */
package jp.pelterio.photoprint2.ui;

/** Implemented by the activity component: fills MainActivity's injected fields once its context is there. */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
