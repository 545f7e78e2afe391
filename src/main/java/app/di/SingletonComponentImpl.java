package app.di;

import typeface.AppContextModule;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s7_2;

import jp.pelterio.photoprint2.data.db.di.DataBaseModule;
import jp.pelterio.photoprint2.data.repository.ImageFileUtil;
import jp.pelterio.photoprint2.data.repository.di.StartupModule;

import application.ApplicationEntry;
import config.CoreModule;
import generated.ComponentMarker;
import scopes.SingletonComponentMarker;
import scopes.SingletonScopeMarker;
import startup.StartupEntry;

/**
 * Root component; the other components take it in their constructors.
 */
public final class SingletonComponentImpl implements
    ApplicationEntry,
    SingletonComponentMarker,
    SingletonScopeMarker,
    ComponentMarker,
    SingletonEntry,
    StartupEntry {
  public final SingletonComponentImpl singletonComponentImpl = this;

  public final AppContextModule applicationContextModule;

  public final StartupModule startupModule;

  public final CoreModule coreModule;

  public final DataBaseModule dataBaseModule;

  public final y7.c_2 provider4;

  public final y7.c_2 envVarProvider;

  public final y7.c_2 provider8;

  public final y7.c_2 provider7;

  public final y7.c_2 provider10;

  public final y7.c_2 provider6;

  public final y7.c_2 provider5;

  public final y7.c_2 provider3;

  public final y7.c_2 provider2;

  public final y7.c_2 provider14;

  public final y7.c_2 provider13;

  public final y7.c_2 provider12;

  public final y7.c_2 provider15;

  public final y7.c_2 provider11;

  public final y7.c_2 provider16;

  public final y7.c_2 provider17;

  public final y7.c_2 provider1;

  public final y7.c_2 provider0;

  public final y7.c_2 provider18;

  public final y7.c_2 salesForceEventUtilProvider;

  public final y7.c_2 provider20;

  public final y7.c_2 provider21;

  public final y7.c_2 provider22;

  public final y7.c_2 provider23;

  public final y7.c_2 provider24;

  public final y7.c_2 provider25;

  public final y7.c_2 provider26;

  public final y7.c_2 provider27;

  public final y7.c_2 provider28;

  public final y7.c_2 provider29;

  public final y7.c_2 provider32;

  public final y7.c_2 provider31;

  public final y7.c_2 provider30;

  public final y7.c_2 provider33;

  public final y7.c_2 provider34;

  public final y7.c_2 provider36;

  public final y7.c_2 provider35;

  public final y7.c_2 provider37;

  public final y7.c_2 provider38;

  /**
   * The four modules are stored before any provider is created. Each provider field wraps a
   * SingletonSwitchingProvider whose id matches the number in the field name. The exceptions are
   * envVarProvider, which uses id 9, and salesForceEventUtilProvider, which uses id 19. Ids 0 to
   * 38 each appear exactly once. Assignment follows no numeric order. Because this is handed out
   * before the constructor finishes, fields assigned later are still null during each earlier
   * call.
   */
  public SingletonComponentImpl(
      CoreModule coreModule,
      AppContextModule applicationContextModule,
      DataBaseModule dataBaseModule,
      StartupModule startupModule) {
    this.applicationContextModule = applicationContextModule;
    this.startupModule = startupModule;
    this.coreModule = coreModule;
    this.dataBaseModule = dataBaseModule;
    provider4 = y7.a_2.b(new SingletonSwitchingProvider(this, 4));
    envVarProvider = y7.a_2.b(new SingletonSwitchingProvider(this, 9));
    provider8 = y7.a_2.b(new SingletonSwitchingProvider(this, 8));
    provider7 = y7.a_2.b(new SingletonSwitchingProvider(this, 7));
    provider10 = y7.a_2.b(new SingletonSwitchingProvider(this, 10));
    provider6 = y7.a_2.b(new SingletonSwitchingProvider(this, 6));
    provider5 = y7.a_2.b(new SingletonSwitchingProvider(this, 5));
    provider3 = y7.a_2.b(new SingletonSwitchingProvider(this, 3));
    provider2 = y7.a_2.b(new SingletonSwitchingProvider(this, 2));
    provider14 = y7.a_2.b(new SingletonSwitchingProvider(this, 14));
    provider13 = y7.a_2.b(new SingletonSwitchingProvider(this, 13));
    provider12 = y7.a_2.b(new SingletonSwitchingProvider(this, 12));
    provider15 = y7.a_2.b(new SingletonSwitchingProvider(this, 15));
    provider11 = y7.a_2.b(new SingletonSwitchingProvider(this, 11));
    provider16 = y7.a_2.b(new SingletonSwitchingProvider(this, 16));
    provider17 = y7.a_2.b(new SingletonSwitchingProvider(this, 17));
    provider1 = y7.a_2.b(new SingletonSwitchingProvider(this, 1));
    // id 0 だけはキャッシュせず y7.d_2 で包む
    SingletonSwitchingProvider switchingProvider = new SingletonSwitchingProvider(this, 0);
    y7.d_2 wrappedProvider = new y7.d_2();
    wrappedProvider.b = y7.d_2.c;
    wrappedProvider.a = switchingProvider;
    // provider0 is the only field not assigned from y7.a_2.b.
    provider0 = wrappedProvider;
    provider18 = y7.a_2.b(new SingletonSwitchingProvider(this, 18));
    salesForceEventUtilProvider = y7.a_2.b(new SingletonSwitchingProvider(this, 19));
    provider20 = y7.a_2.b(new SingletonSwitchingProvider(this, 20));
    provider21 = y7.a_2.b(new SingletonSwitchingProvider(this, 21));
    provider22 = y7.a_2.b(new SingletonSwitchingProvider(this, 22));
    provider23 = y7.a_2.b(new SingletonSwitchingProvider(this, 23));
    provider24 = y7.a_2.b(new SingletonSwitchingProvider(this, 24));
    provider25 = y7.a_2.b(new SingletonSwitchingProvider(this, 25));
    provider26 = y7.a_2.b(new SingletonSwitchingProvider(this, 26));
    provider27 = y7.a_2.b(new SingletonSwitchingProvider(this, 27));
    provider28 = y7.a_2.b(new SingletonSwitchingProvider(this, 28));
    provider29 = y7.a_2.b(new SingletonSwitchingProvider(this, 29));
    provider32 = y7.a_2.b(new SingletonSwitchingProvider(this, 32));
    provider31 = y7.a_2.b(new SingletonSwitchingProvider(this, 31));
    provider30 = y7.a_2.b(new SingletonSwitchingProvider(this, 30));
    provider33 = y7.a_2.b(new SingletonSwitchingProvider(this, 33));
    provider34 = y7.a_2.b(new SingletonSwitchingProvider(this, 34));
    provider36 = y7.a_2.b(new SingletonSwitchingProvider(this, 36));
    provider35 = y7.a_2.b(new SingletonSwitchingProvider(this, 35));
    provider37 = y7.a_2.b(new SingletonSwitchingProvider(this, 37));
    provider38 = y7.a_2.b(new SingletonSwitchingProvider(this, 38));
  }

  /**
   * The context always comes from applicationContextModule, and each call creates a new
   * ImageFileUtil.
   */
  public static ImageFileUtil createImageFileUtil(SingletonComponentImpl component) {
    Context context = component.applicationContextModule.context;
    s7_2.a(context);
    return new ImageFileUtil(context);
  }
}
