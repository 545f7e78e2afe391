package app.di;

import maps.MapBuilder;

import collect.FrozenMap;

import checks.PairLabelContinuation;

import generated.ComponentMarker;
import home.HomeViewModelEntry;
import lifecycle.ViewModelEntry;
import lifecycle.ViewModelScope;
import provision.StringKeyMap;
import scopes.ViewModelComponentMarker;
import scopes.ViewModelKeysSource;

/**
 * View-model scope component. It keeps the singleton and retained components it was built from.
 */
public final class ViewModelMapProvider implements
    ViewModelEntry,
    ViewModelScope,
    ViewModelComponentMarker,
    ViewModelKeysSource,
    ComponentMarker,
    HomeViewModelEntry {
  public final ViewModelMapProvider viewModelMapProviderImpl = this;

  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public ViewModelMapProvider(SingletonComponentImpl singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  /**
   * Builds a new map on every call, with each key mapped to TRUE. The 15 passed to
   * checkNonNegative and to MapBuilder equals the number of put calls, so change all three
   * together.
   */
  public final StringKeyMap getViewModelKeys() {
    PairLabelContinuation.checkNonNegative(15, "expectedSize");
    MapBuilder builder = new MapBuilder(15);
    Boolean value = Boolean.TRUE;
    builder.put("Q7.h", value);
    builder.put("a8.u", value);
    builder.put("S7.n1", value);
    builder.put("S7.M0", value);
    builder.put("S7.C1", value);
    builder.put("T7.U", value);
    builder.put("U7.n", value);
    builder.put("U7.z0", value);
    builder.put("V7.A", value);
    builder.put("Z7.g", value);
    builder.put("W7.f", value);
    builder.put("V7.c0", value);
    builder.put("Y7.Y", value);
    builder.put("Z7.u", value);
    builder.put("a8.J", value);
    FrozenMap map = builder.build();
    return new StringKeyMap(map);
  }
}
