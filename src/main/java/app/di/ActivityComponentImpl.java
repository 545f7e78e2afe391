package app.di;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s7_2;

import ka.x_2;

import app.state.DispatcherProvider;
import app.cart.LoginUrlOrFileExistsUseCase;
import app.retry.ValueHelpers;

import generated.ComponentMarker;
import lifecycle.ActivityEntry;

/**
 * Activity-level component. The retained component passed to the constructor is not stored.
 */
public final class ActivityComponentImpl implements
    ActivityEntry,
    ComponentMarker {
  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivitySwitchingProvider switchingProvider0;

  public final ActivitySwitchingProvider switchingProvider2;

  public final y7.c_2 provider3;

  public final y7.c_2 provider4;

  public final y7.c_2 provider5;

  public final y7.c_2 provider6;

  public final y7.c_2 provider7;

  public final ActivitySwitchingProvider switchingProvider1;

  public final y7.c_2 provider9;

  public final y7.c_2 provider10;

  public final y7.c_2 provider11;

  public final y7.c_2 provider12;

  public final y7.c_2 provider13;

  public final y7.c_2 provider14;

  public final y7.c_2 provider15;

  public final y7.c_2 provider16;

  public final y7.c_2 provider17;

  public final y7.c_2 provider18;

  public final ActivitySwitchingProvider switchingProvider8;

  public final ActivitySwitchingProvider switchingProvider19;

  public final y7.c_2 provider21;

  public final ActivitySwitchingProvider switchingProvider20;

  public final y7.c_2 provider23;

  public final y7.c_2 provider24;

  public final y7.c_2 provider25;

  public final y7.c_2 provider26;

  public final y7.c_2 provider27;

  public final y7.c_2 provider28;

  public final y7.c_2 provider29;

  public final y7.c_2 provider30;

  public final y7.c_2 provider31;

  public final y7.c_2 provider32;

  public final y7.c_2 provider33;

  public final y7.c_2 provider34;

  public final y7.c_2 provider35;

  public final ActivitySwitchingProvider switchingProvider22;

  public final y7.c_2 provider37;

  public final y7.c_2 provider38;

  public final ActivitySwitchingProvider switchingProvider36;

  public final y7.c_2 provider40;

  public final y7.c_2 provider41;

  public final y7.c_2 provider42;

  public final y7.c_2 provider43;

  public final y7.c_2 provider44;

  public final y7.c_2 provider45;

  public final y7.c_2 provider46;

  public final y7.c_2 provider47;

  public final y7.c_2 provider48;

  public final y7.c_2 provider49;

  public final y7.c_2 provider50;

  public final y7.c_2 provider51;

  public final y7.c_2 provider52;

  public final ActivitySwitchingProvider switchingProvider39;

  public final y7.c_2 provider54;

  public final y7.c_2 provider55;

  public final y7.c_2 provider56;

  public final ActivitySwitchingProvider switchingProvider53;

  public final y7.c_2 provider58;

  public final ActivitySwitchingProvider switchingProvider57;

  public final y7.c_2 provider60;

  public final y7.c_2 provider61;

  public final ActivitySwitchingProvider switchingProvider59;

  public final y7.c_2 provider63;

  public final y7.c_2 provider64;

  public final y7.c_2 provider65;

  public final y7.c_2 provider66;

  public final y7.c_2 provider67;

  public final y7.c_2 provider68;

  public final ActivitySwitchingProvider switchingProvider62;

  public final y7.c_2 provider71;

  public final y7.c_2 provider70;

  public final y7.c_2 provider72;

  public final y7.c_2 provider73;

  public final y7.c_2 provider74;

  public final y7.c_2 provider75;

  public final y7.c_2 provider76;

  public final y7.c_2 provider77;

  public final ActivitySwitchingProvider switchingProvider69;

  public final y7.c_2 provider79;

  public final y7.c_2 provider80;

  public final y7.c_2 provider81;

  public final ActivitySwitchingProvider switchingProvider78;

  public final ActivitySwitchingProvider switchingProvider82;

  /**
   * Every id from 0 to 82 is used exactly once, and each field's number equals the id it passes.
   * Fields typed ActivitySwitchingProvider hold the raw object: ids 0, 1, 2, 8, 19, 20, 22, 36,
   * 39, 53, 57, 59, 62, 69, 78 and 82. Ids 26 to 35, 37, 38, 40 to 50, 76, 77 and 79 to 81 go
   * through y7.a_2.b. All the rest go through ValueHelpers.provider. When adding an id, keep the
   * field name, the id and the construction form in step. This is handed out before the
   * constructor finishes, so at each call any field assigned further down is still null. The order
   * is not numeric; for example, 1 comes after 7 and 71 comes before 70. Reordering changes which
   * fields are already set when each call runs.
   */
  public ActivityComponentImpl(
      SingletonComponentImpl singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    switchingProvider0 = new ActivitySwitchingProvider(singletonComponentImpl, this, 0);
    switchingProvider2 = new ActivitySwitchingProvider(singletonComponentImpl, this, 2);
    provider3 = ValueHelpers.provider(singletonComponentImpl, this, 3);
    provider4 = ValueHelpers.provider(singletonComponentImpl, this, 4);
    provider5 = ValueHelpers.provider(singletonComponentImpl, this, 5);
    provider6 = ValueHelpers.provider(singletonComponentImpl, this, 6);
    provider7 = ValueHelpers.provider(singletonComponentImpl, this, 7);
    switchingProvider1 = new ActivitySwitchingProvider(singletonComponentImpl, this, 1);
    provider9 = ValueHelpers.provider(singletonComponentImpl, this, 9);
    provider10 = ValueHelpers.provider(singletonComponentImpl, this, 10);
    provider11 = ValueHelpers.provider(singletonComponentImpl, this, 11);
    provider12 = ValueHelpers.provider(singletonComponentImpl, this, 12);
    provider13 = ValueHelpers.provider(singletonComponentImpl, this, 13);
    provider14 = ValueHelpers.provider(singletonComponentImpl, this, 14);
    provider15 = ValueHelpers.provider(singletonComponentImpl, this, 15);
    provider16 = ValueHelpers.provider(singletonComponentImpl, this, 16);
    provider17 = ValueHelpers.provider(singletonComponentImpl, this, 17);
    provider18 = ValueHelpers.provider(singletonComponentImpl, this, 18);
    switchingProvider8 = new ActivitySwitchingProvider(singletonComponentImpl, this, 8);
    switchingProvider19 = new ActivitySwitchingProvider(singletonComponentImpl, this, 19);
    provider21 = ValueHelpers.provider(singletonComponentImpl, this, 21);
    switchingProvider20 = new ActivitySwitchingProvider(singletonComponentImpl, this, 20);
    provider23 = ValueHelpers.provider(singletonComponentImpl, this, 23);
    provider24 = ValueHelpers.provider(singletonComponentImpl, this, 24);
    provider25 = ValueHelpers.provider(singletonComponentImpl, this, 25);
    provider26 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 26));
    provider27 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 27));
    provider28 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 28));
    provider29 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 29));
    provider30 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 30));
    provider31 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 31));
    provider32 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 32));
    provider33 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 33));
    provider34 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 34));
    provider35 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 35));
    switchingProvider22 = new ActivitySwitchingProvider(singletonComponentImpl, this, 22);
    provider37 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 37));
    provider38 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 38));
    switchingProvider36 = new ActivitySwitchingProvider(singletonComponentImpl, this, 36);
    provider40 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 40));
    provider41 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 41));
    provider42 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 42));
    provider43 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 43));
    provider44 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 44));
    provider45 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 45));
    provider46 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 46));
    provider47 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 47));
    provider48 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 48));
    provider49 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 49));
    provider50 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 50));
    provider51 = ValueHelpers.provider(singletonComponentImpl, this, 51);
    provider52 = ValueHelpers.provider(singletonComponentImpl, this, 52);
    switchingProvider39 = new ActivitySwitchingProvider(singletonComponentImpl, this, 39);
    provider54 = ValueHelpers.provider(singletonComponentImpl, this, 54);
    provider55 = ValueHelpers.provider(singletonComponentImpl, this, 55);
    provider56 = ValueHelpers.provider(singletonComponentImpl, this, 56);
    switchingProvider53 = new ActivitySwitchingProvider(singletonComponentImpl, this, 53);
    provider58 = ValueHelpers.provider(singletonComponentImpl, this, 58);
    switchingProvider57 = new ActivitySwitchingProvider(singletonComponentImpl, this, 57);
    provider60 = ValueHelpers.provider(singletonComponentImpl, this, 60);
    provider61 = ValueHelpers.provider(singletonComponentImpl, this, 61);
    switchingProvider59 = new ActivitySwitchingProvider(singletonComponentImpl, this, 59);
    provider63 = ValueHelpers.provider(singletonComponentImpl, this, 63);
    provider64 = ValueHelpers.provider(singletonComponentImpl, this, 64);
    provider65 = ValueHelpers.provider(singletonComponentImpl, this, 65);
    provider66 = ValueHelpers.provider(singletonComponentImpl, this, 66);
    provider67 = ValueHelpers.provider(singletonComponentImpl, this, 67);
    provider68 = ValueHelpers.provider(singletonComponentImpl, this, 68);
    switchingProvider62 = new ActivitySwitchingProvider(singletonComponentImpl, this, 62);
    provider71 = ValueHelpers.provider(singletonComponentImpl, this, 71);
    provider70 = ValueHelpers.provider(singletonComponentImpl, this, 70);
    provider72 = ValueHelpers.provider(singletonComponentImpl, this, 72);
    provider73 = ValueHelpers.provider(singletonComponentImpl, this, 73);
    provider74 = ValueHelpers.provider(singletonComponentImpl, this, 74);
    provider75 = ValueHelpers.provider(singletonComponentImpl, this, 75);
    provider76 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 76));
    provider77 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 77));
    switchingProvider69 = new ActivitySwitchingProvider(singletonComponentImpl, this, 69);
    provider79 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 79));
    provider80 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 80));
    provider81 = y7.a_2.b(new ActivitySwitchingProvider(singletonComponentImpl, this, 81));
    switchingProvider78 = new ActivitySwitchingProvider(singletonComponentImpl, this, 78);
    switchingProvider82 = new ActivitySwitchingProvider(singletonComponentImpl, this, 82);
  }

  /**
   * The context is read from the singleton component's applicationContextModule. Each call creates
   * a new use case with the dispatcher that DispatcherProvider.provide() returns at that moment.
   */
  public static LoginUrlOrFileExistsUseCase createLoginUrlOrFileExistsUseCase(ActivityComponentImpl component) {
    Context context = component.singletonComponentImpl.applicationContextModule.context;
    s7_2.a(context);
    x_2 dispatcher = DispatcherProvider.provide();
    return new LoginUrlOrFileExistsUseCase(context, dispatcher);
  }
}
