/*
 * Serves as the component of one fragment, built by FragmentCBuilder. It keeps the singleton
 * component and its activity's ViewModelMapProvider, and it delegates the fragment's view-model
 * factory to that activity, so every fragment of an activity uses the same view-model key set
 * drawn from ActivityComponentImpl.VIEW_MODELS.
 */
package app.di;

import app.confirmselect.ConfirmSelectInjector;
import app.confirmselect.ConfirmSelectEntry;
import app.confirmselect.ConfirmSelectTarget;

import app.upload.EmptyListContinuation;

import app.beldevio.ComponentProvider;
import app.beldevio.PaperSizeInjector;

import selectphoto.SelectPhotoComponentBuilder;
import selectphoto.SelectPhotoFragmentComponent;

import trimming.TrimmingInjector;

import viewphoto.ViewPhotoEntry;
import viewphoto.ViewPhotoInjector;

import app.webview.CompleteEvent;
import app.webview.WebViewInjector;

import app.base.UiState;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;


/**
 * One object serves as the injector and entry point for several screens: confirm-select, upload,
 * paper size, photo selection, trimming, photo view and web view.
 */
public final class ViewComponentImpl implements
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent,
    UiState,
    ConfirmSelectInjector,
    ConfirmSelectEntry,
    ConfirmSelectTarget,
    EmptyListContinuation,
    PaperSizeInjector,
    ComponentProvider,
    SelectPhotoFragmentComponent,
    SelectPhotoComponentBuilder,
    TrimmingInjector,
    ViewPhotoInjector,
    ViewPhotoEntry,
    WebViewInjector,
    CompleteEvent {
  public final SingletonComponentImpl singletonComponent;

  public final ViewModelMapProvider viewModelMapProviderImpl;

  public ViewComponentImpl(SingletonComponentImpl singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl,
      ViewModelMapProvider viewModelMapProviderImpl) {
    this.singletonComponent = singletonComponentImpl;
    this.viewModelMapProviderImpl = viewModelMapProviderImpl;
  }

  @Override
  public SingletonComponentImpl getSingletonComponent() {
    // Gives screens reached through these interfaces access to the app-wide providers.
    return singletonComponent;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a new factory through the activity, so fragments get the activity's key set
    // and view-model builder, not their own.
    return viewModelMapProviderImpl.getHiltInternalFactoryFactory();
  }
}
