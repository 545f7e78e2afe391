/*
 * Holds the providers for one view-model scope. The constructor creates one
 * ActivitySwitchingProvider per id from 0 to 82, wraps some of them in DoubleCheck, and then
 * publishes every provider that is not a view model under an alias field that other code reads by
 * name. getHiltViewModelMap pairs the 15 names in VIEW_MODELS with the 15 view-model switching
 * providers by position, and Hilt's view-model factory looks a view model up by its Class in that
 * map. Each provider receives both this component and the singleton component. createContextStore
 * builds a use case directly from the application context.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.state.AppDispatchers;
import app.cart.LoginUrlOrFileExistsUseCase;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import app.beldevio.BeldeVioViewModel;
import app.cart.CheckPaymentFinishedUseCase;
import app.cart.CheckProjectOrderUseCase;
import app.cart.GetPointUseCase;
import app.cart.GetTokenUseCase;
import app.cart.LoginStateUseCase;
import app.cart.LogoutUseCase;
import app.cart.ResetProjectUseCase;
import app.cart.SetPrintPropertyUseCase;
import app.cart.UploadProjectUseCase;
import app.confirmselect.ConfirmSelectPhotoViewModel2;
import app.confirmselect.ConfirmSelectPhotoViewModel;
import app.confirmselect.NumberPickViewModel;
import app.event.AddFaceCutEventUseCase;
import app.event.GetAndClearFaceCutEventsUseCase;
import app.event.GetFirstSignUpCompleteUseCase;
import app.event.ResetFirstSignUpUseCase;
import app.localphotos.AlbumListUseCase;
import app.localphotos.BulkSelectUseCase;
import app.localphotos.LocalPhotoSync;
import app.localphotos.PictureListUseCase;
import app.localphotos.UpdatePictureDatesUseCase;
import app.picture.usecase.DeleteAllPicturesUseCase;
import app.picture.usecase.DeleteGooglePhotosUseCase;
import app.picture.usecase.DeletePictureDataListUseCase;
import app.picture.usecase.DeletePictureDataUseCase;
import app.picture.usecase.DeletePicturesUseCase;
import app.picture.usecase.GoogleInfoUpdateUseCase;
import app.picture.usecase.LocalPictureCountUseCase;
import app.picture.usecase.TotalQuantityUseCase;
import app.trimming.GetAdjacentPictureUseCase;
import app.trimming.GetTrimmingTutorialUseCase;
import app.trimming.GetTrimmingUseCase;
import app.trimming.HideTrimmingTutorialUseCase;
import app.trimming.PrintParamsUseCase;
import app.trimming.SaveAndTrimmingUseCase;
import app.upload.UploadViewModel;
import app.upload2.ClearLocalDataUseCase;
import app.upload2.LoadPrintSummaryUseCase;
import app.upload2.PurgeStaleUploadsUseCase;
import app.upload2.ResetSignUpFlagUseCase;
import app.upload2.SetOrderNumberUseCase;
import app.webview.HelpViewModel;
import facecheck.FaceCheckUseCase;
import facecheck.GetInformationUseCase;
import facecheck.GetNumberPickBottomSheetUseCase;
import facecheck.InformationCheckUseCase;
import facecheck.PictureFlowUseCase;
import facecheck.PrintSettingsUseCase;
import facecheck.PrintSettingsWithEventUseCase;
import overlay.PictureOverlayUseCase;
import picture.LocalPhotoCacheUseCase;
import scroll.GetScrollInfoUseCase;
import scroll.GetScrollPropertyUseCase;
import scroll.GetScrollStateUseCase;
import selectphoto.SelectPhotoController;
import selectphoto.SelectPhotoViewModel;
import splash.ErrorViewModel;
import startup.CheckAppVersionUseCase;
import startup.GetStoreReviewUseCase;
import app.news.InformationCheckStateUseCase;
import app.news.NewsNotificationStateUseCase;
import app.news.SetNewsLastTappedDateUseCase;
import trimming.TrimmingViewModel;
import viewphoto.SinglePhotoViewModel;
import viewphoto.ViewPhotoViewModel;

/**
 * Through HiltViewModelFactory.ViewModelFactoriesEntryPoint, Hilt's factory fetches
 * getHiltViewModelMap and getHiltViewModelAssistedMap from this class.
 */
public final class ActivityComponentImpl implements
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
  /** The view models this component creates (Hilt's keys), in the order of their switching-provider ids. */
  static final String[] VIEW_MODELS = {
      "app.base.BaseViewModel",
      "app.webview.WebViewViewModel",
      "app.confirmselect.ConfirmSelectPhotoViewModel2",
      "app.confirmselect.ConfirmSelectPhotoViewModel",
      "app.confirmselect.NumberPickViewModel",
      "app.upload.UploadViewModel",
      "app.beldevio.BeldeVioViewModel",
      "app.beldevio.PaperSizeViewModel",
      "selectphoto.SelectPhotoController",
      "viewphoto.SinglePhotoViewModel",
      "splash.ErrorViewModel",
      "selectphoto.SelectPhotoViewModel",
      "trimming.TrimmingViewModel",
      "viewphoto.ViewPhotoViewModel",
      "app.webview.HelpViewModel"
  };

  /**
   * The app-wide component. It is passed to every switching provider, and createContextStore reads
   * its application context module.
   */
  public final SingletonComponentImpl singletonComponentImpl;

  /**
   * Provider stored under "app.base.BaseViewModel", at position 0 of getHiltViewModelMap's array.
   */
  public final ActivitySwitchingProvider switchingProvider0;

  /**
   * This is not a view-model key. It is published as getTokenUseCase, so it is the one
   * ActivitySwitchingProvider-typed field left out of getHiltViewModelMap.
   */
  public final ActivitySwitchingProvider switchingProvider2;

  /**
   * Read by callers as loginStateUseCase.
   */
  public final Provider provider3;

  /**
   * Read as logoutUseCase.
   */
  public final Provider provider4;

  /**
   * Read as startupInfoUseCase.
   */
  public final Provider provider5;

  /**
   * Read as getFirstSignUpCompleteUseCase.
   */
  public final Provider provider6;

  /**
   * Read as resetFirstSignUpUseCase.
   */
  public final Provider provider7;

  /**
   * Provider for "app.webview.WebViewViewModel", at position 1 of the view-model map. The
   * constructor creates it after provider7 even though its id is 1.
   */
  public final ActivitySwitchingProvider switchingProvider1;

  /**
   * Read as pictureFlowUseCase.
   */
  public final Provider provider9;

  /**
   * Read as printSettingsUseCase.
   */
  public final Provider provider10;

  /**
   * Read as printSettingsWithEventUseCase.
   */
  public final Provider provider11;

  /**
   * Read as getInformationUseCase.
   */
  public final Provider provider12;

  /**
   * Read as informationCheckUseCase.
   */
  public final Provider provider13;

  /**
   * Read as processingEvent.
   */
  public final Provider provider14;

  /**
   * Read as deletePictureDataUseCase.
   */
  public final Provider provider15;

  /**
   * Read as updatePictureDatesUseCase.
   */
  public final Provider provider16;

  /**
   * Read as faceCheckUseCase.
   */
  public final Provider provider17;

  /**
   * Read as addFaceCutEventUseCase.
   */
  public final Provider provider18;

  /**
   * Provider for "app.confirmselect.ConfirmSelectPhotoViewModel2", at position 2 of the view-model
   * map.
   */
  public final ActivitySwitchingProvider switchingProvider8;

  /**
   * Provider for "app.confirmselect.ConfirmSelectPhotoViewModel", at position 3 of the view-model
   * map.
   */
  public final ActivitySwitchingProvider switchingProvider19;

  /**
   * Read as getNumberPickBottomSheetUseCase. It is created before switchingProvider20.
   */
  public final Provider provider21;

  /**
   * Provider for "app.confirmselect.NumberPickViewModel", at position 4 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider20;

  /**
   * Read as picturesFlowUseCase.
   */
  public final Provider provider23;

  /**
   * Read as totalQuantityUseCase.
   */
  public final Provider provider24;

  /**
   * Read as localPictureCountUseCase.
   */
  public final Provider provider25;

  /**
   * Read as resetSignUpFlagUseCase. Because it is wrapped in DoubleCheck, that alias gives one
   * instance per component.
   */
  public final Provider provider26;

  /**
   * Read as loadPrintSummaryUseCase, with one instance per component.
   */
  public final Provider provider27;

  /**
   * Read as clearLocalDataUseCase, with one instance per component.
   */
  public final Provider provider28;

  /**
   * Read as resetProjectUseCase, with one instance per component.
   */
  public final Provider provider29;

  /**
   * Read as purgeStaleUploadsUseCase, with one instance per component.
   */
  public final Provider provider30;

  /**
   * Read as uploadProjectUseCase, with one instance per component.
   */
  public final Provider provider31;

  /**
   * Read as setPrintPropertyUseCase, with one instance per component.
   */
  public final Provider provider32;

  /**
   * Read as deletePictureDataListUseCase, with one instance per component.
   */
  public final Provider provider33;

  /**
   * Read as setOrderNumberUseCase, with one instance per component.
   */
  public final Provider provider34;

  /**
   * Read as getAndClearFaceCutEventsUseCase, with one instance per component.
   */
  public final Provider provider35;

  /**
   * Provider for "app.upload.UploadViewModel", at position 5 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider22;

  /**
   * Read as deleteAllPicturesUseCase, with one instance per component.
   */
  public final Provider provider37;

  /**
   * Read as pictureSizeUseCase, with one instance per component.
   */
  public final Provider provider38;

  /**
   * Provider for "app.beldevio.BeldeVioViewModel", at position 6 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider36;

  /**
   * Read as getPointUseCase, with one instance per component.
   */
  public final Provider provider40;

  /**
   * Read as checkProjectOrderUseCase, with one instance per component.
   */
  public final Provider provider41;

  /**
   * Read as getPrintPropertyUseCase, with one instance per component.
   */
  public final Provider provider42;

  /**
   * Read as getPaperSizePropertyUseCase, with one instance per component.
   */
  public final Provider provider43;

  /**
   * Read as getShippingDateUseCase, with one instance per component.
   */
  public final Provider provider44;

  /**
   * Read as getShippingMethodUseCase, with one instance per component.
   */
  public final Provider provider45;

  /**
   * Read as getStartupConfigUseCase, with one instance per component.
   */
  public final Provider provider46;

  /**
   * Read as deletePictureUseCase, with one instance per component.
   */
  public final Provider provider47;

  /**
   * Read as googleInfoUpdateUseCase, with one instance per component.
   */
  public final Provider provider48;

  /**
   * Read as deleteGooglePhotosUseCase, with one instance per component.
   */
  public final Provider provider49;

  /**
   * Read as checkPaymentFinishedUseCase, with one instance per component.
   */
  public final Provider provider50;

  /**
   * Read as latestNewsUseCase.
   */
  public final Provider provider51;

  /**
   * Read as getNoticeUseCase.
   */
  public final Provider provider52;

  /**
   * Provider for "app.beldevio.PaperSizeViewModel", at position 7 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider39;

  /**
   * Read as getScrollPropertyUseCase.
   */
  public final Provider provider54;

  /**
   * Read as getScrollInfoUseCase.
   */
  public final Provider provider55;

  /**
   * Read as getScrollStateUseCase.
   */
  public final Provider provider56;

  /**
   * Provider for "selectphoto.SelectPhotoController", at position 8 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider53;

  /**
   * Read as localPhotoCacheUseCase.
   */
  public final Provider provider58;

  /**
   * Provider for "viewphoto.SinglePhotoViewModel", at position 9 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider57;

  /**
   * Read as checkAppVersionUseCase.
   */
  public final Provider provider60;

  /**
   * Read as getStoreReviewUseCase.
   */
  public final Provider provider61;

  /**
   * Provider for "splash.ErrorViewModel", at position 10 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider59;

  /**
   * Read as localPhotoSync.
   */
  public final Provider provider63;

  /**
   * Read as albumListUseCase.
   */
  public final Provider provider64;

  /**
   * Read as pictureListUseCase.
   */
  public final Provider provider65;

  /**
   * Read as selectPictureUseCase, the app.localphotos type.
   */
  public final Provider provider66;

  /**
   * Read as deleteLocalPictureUseCase.
   */
  public final Provider provider67;

  /**
   * Read as bulkSelectUseCase.
   */
  public final Provider provider68;

  /**
   * Provider for "selectphoto.SelectPhotoViewModel", at position 11 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider62;

  /**
   * Read as trimmingDeletePictureUseCase. The constructor creates it before provider70.
   */
  public final Provider provider71;

  /**
   * Read as getTrimmingUseCase.
   */
  public final Provider provider70;

  /**
   * Read as printParamsUseCase.
   */
  public final Provider provider72;

  /**
   * Read as trimmingPicturesFlowUseCase.
   */
  public final Provider provider73;

  /**
   * Read as getAdjacentPictureUseCase.
   */
  public final Provider provider74;

  /**
   * Read as saveAndTrimmingUseCase.
   */
  public final Provider provider75;

  /**
   * Read as hideTrimmingTutorialUseCase, with one instance per component.
   */
  public final Provider provider76;

  /**
   * Read as getTrimmingTutorialUseCase, with one instance per component.
   */
  public final Provider provider77;

  /**
   * Provider for "trimming.TrimmingViewModel", at position 12 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider69;

  /**
   * Read as pictureOverlayUseCase, with one instance per component.
   */
  public final Provider provider79;

  /**
   * Read as selectPictureUseCaseL8, the app.picture.usecase type, with one instance per component.
   */
  public final Provider provider80;

  /**
   * Read as deletePicturesUseCase, with one instance per component.
   */
  public final Provider provider81;

  /**
   * Provider for "viewphoto.ViewPhotoViewModel", at position 13 of the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider78;

  /**
   * Provider for "app.webview.HelpViewModel", the last of the 15 entries in the view-model map.
   */
  public final ActivitySwitchingProvider switchingProvider82;

  /**
   * Every id from 0 to 82 is used exactly once, and each field's number equals the id it passes.
   * Fields typed ActivitySwitchingProvider hold the raw object: ids 0, 1, 2, 8, 19, 20, 22, 36,
   * 39, 53, 57, 59, 62, 69, 78 and 82. Ids 26 to 35, 37, 38, 40 to 50, 76, 77 and 79 to 81 go
   * through DoubleCheck.provider. All the rest are plain switching providers. When adding an id, keep the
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
    provider3 = new ActivitySwitchingProvider(singletonComponentImpl, this, 3);
    provider4 = new ActivitySwitchingProvider(singletonComponentImpl, this, 4);
    provider5 = new ActivitySwitchingProvider(singletonComponentImpl, this, 5);
    provider6 = new ActivitySwitchingProvider(singletonComponentImpl, this, 6);
    provider7 = new ActivitySwitchingProvider(singletonComponentImpl, this, 7);
    switchingProvider1 = new ActivitySwitchingProvider(singletonComponentImpl, this, 1);
    provider9 = new ActivitySwitchingProvider(singletonComponentImpl, this, 9);
    provider10 = new ActivitySwitchingProvider(singletonComponentImpl, this, 10);
    provider11 = new ActivitySwitchingProvider(singletonComponentImpl, this, 11);
    provider12 = new ActivitySwitchingProvider(singletonComponentImpl, this, 12);
    provider13 = new ActivitySwitchingProvider(singletonComponentImpl, this, 13);
    provider14 = new ActivitySwitchingProvider(singletonComponentImpl, this, 14);
    provider15 = new ActivitySwitchingProvider(singletonComponentImpl, this, 15);
    provider16 = new ActivitySwitchingProvider(singletonComponentImpl, this, 16);
    provider17 = new ActivitySwitchingProvider(singletonComponentImpl, this, 17);
    provider18 = new ActivitySwitchingProvider(singletonComponentImpl, this, 18);
    switchingProvider8 = new ActivitySwitchingProvider(singletonComponentImpl, this, 8);
    switchingProvider19 = new ActivitySwitchingProvider(singletonComponentImpl, this, 19);
    provider21 = new ActivitySwitchingProvider(singletonComponentImpl, this, 21);
    switchingProvider20 = new ActivitySwitchingProvider(singletonComponentImpl, this, 20);
    provider23 = new ActivitySwitchingProvider(singletonComponentImpl, this, 23);
    provider24 = new ActivitySwitchingProvider(singletonComponentImpl, this, 24);
    provider25 = new ActivitySwitchingProvider(singletonComponentImpl, this, 25);
    // DoubleCheck keeps the first object that get() returns and gives it back on every later call,
    // so ids 26 to 35 each yield one instance for the life of this component.
    provider26 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 26));
    provider27 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 27));
    provider28 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 28));
    provider29 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 29));
    provider30 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 30));
    provider31 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 31));
    provider32 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 32));
    provider33 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 33));
    provider34 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 34));
    provider35 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 35));
    switchingProvider22 = new ActivitySwitchingProvider(singletonComponentImpl, this, 22);
    provider37 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 37));
    provider38 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 38));
    switchingProvider36 = new ActivitySwitchingProvider(singletonComponentImpl, this, 36);
    provider40 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 40));
    provider41 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 41));
    provider42 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 42));
    provider43 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 43));
    provider44 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 44));
    provider45 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 45));
    provider46 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 46));
    provider47 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 47));
    provider48 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 48));
    provider49 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 49));
    provider50 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 50));
    provider51 = new ActivitySwitchingProvider(singletonComponentImpl, this, 51);
    provider52 = new ActivitySwitchingProvider(singletonComponentImpl, this, 52);
    switchingProvider39 = new ActivitySwitchingProvider(singletonComponentImpl, this, 39);
    provider54 = new ActivitySwitchingProvider(singletonComponentImpl, this, 54);
    provider55 = new ActivitySwitchingProvider(singletonComponentImpl, this, 55);
    provider56 = new ActivitySwitchingProvider(singletonComponentImpl, this, 56);
    switchingProvider53 = new ActivitySwitchingProvider(singletonComponentImpl, this, 53);
    provider58 = new ActivitySwitchingProvider(singletonComponentImpl, this, 58);
    switchingProvider57 = new ActivitySwitchingProvider(singletonComponentImpl, this, 57);
    provider60 = new ActivitySwitchingProvider(singletonComponentImpl, this, 60);
    provider61 = new ActivitySwitchingProvider(singletonComponentImpl, this, 61);
    switchingProvider59 = new ActivitySwitchingProvider(singletonComponentImpl, this, 59);
    provider63 = new ActivitySwitchingProvider(singletonComponentImpl, this, 63);
    provider64 = new ActivitySwitchingProvider(singletonComponentImpl, this, 64);
    provider65 = new ActivitySwitchingProvider(singletonComponentImpl, this, 65);
    provider66 = new ActivitySwitchingProvider(singletonComponentImpl, this, 66);
    provider67 = new ActivitySwitchingProvider(singletonComponentImpl, this, 67);
    provider68 = new ActivitySwitchingProvider(singletonComponentImpl, this, 68);
    switchingProvider62 = new ActivitySwitchingProvider(singletonComponentImpl, this, 62);
    provider71 = new ActivitySwitchingProvider(singletonComponentImpl, this, 71);
    provider70 = new ActivitySwitchingProvider(singletonComponentImpl, this, 70);
    provider72 = new ActivitySwitchingProvider(singletonComponentImpl, this, 72);
    provider73 = new ActivitySwitchingProvider(singletonComponentImpl, this, 73);
    provider74 = new ActivitySwitchingProvider(singletonComponentImpl, this, 74);
    provider75 = new ActivitySwitchingProvider(singletonComponentImpl, this, 75);
    provider76 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 76));
    provider77 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 77));
    switchingProvider69 = new ActivitySwitchingProvider(singletonComponentImpl, this, 69);
    provider79 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 79));
    provider80 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 80));
    provider81 = DoubleCheck.provider(new ActivitySwitchingProvider(singletonComponentImpl, this, 81));
    switchingProvider78 = new ActivitySwitchingProvider(singletonComponentImpl, this, 78);
    switchingProvider82 = new ActivitySwitchingProvider(singletonComponentImpl, this, 82);
    // Aliases are set only after every provider field exists, so no alias is null. Each alias
    // refers to the same provider object, not a copy, and so shares that provider's DoubleCheck
    // cache.
    singletonComponent = singletonComponentImpl;
    addFaceCutEventUseCase = provider18;
    albumListUseCase = provider64;
    bulkSelectUseCase = provider68;
    checkAppVersionUseCase = provider60;
    checkPaymentFinishedUseCase = provider50;
    checkProjectOrderUseCase = provider41;
    clearLocalDataUseCase = provider28;
    deleteAllPicturesUseCase = provider37;
    deleteGooglePhotosUseCase = provider49;
    deleteLocalPictureUseCase = provider67;
    deletePictureDataListUseCase = provider33;
    deletePictureDataUseCase = provider15;
    deletePictureUseCase = provider47;
    deletePicturesUseCase = provider81;
    faceCheckUseCase = provider17;
    getAdjacentPictureUseCase = provider74;
    getAndClearFaceCutEventsUseCase = provider35;
    getFirstSignUpCompleteUseCase = provider6;
    getInformationUseCase = provider12;
    getNoticeUseCase = provider52;
    getNumberPickBottomSheetUseCase = provider21;
    getPaperSizePropertyUseCase = provider43;
    getPointUseCase = provider40;
    getPrintPropertyUseCase = provider42;
    getScrollInfoUseCase = provider55;
    getScrollPropertyUseCase = provider54;
    getScrollStateUseCase = provider56;
    getShippingDateUseCase = provider44;
    getShippingMethodUseCase = provider45;
    getStartupConfigUseCase = provider46;
    getStoreReviewUseCase = provider61;
    // This is the only alias taken from a field typed ActivitySwitchingProvider.
    getTokenUseCase = switchingProvider2;
    getTrimmingTutorialUseCase = provider77;
    getTrimmingUseCase = provider70;
    googleInfoUpdateUseCase = provider48;
    hideTrimmingTutorialUseCase = provider76;
    informationCheckUseCase = provider13;
    latestNewsUseCase = provider51;
    loadPrintSummaryUseCase = provider27;
    localPhotoCacheUseCase = provider58;
    localPhotoSync = provider63;
    localPictureCountUseCase = provider25;
    loginStateUseCase = provider3;
    logoutUseCase = provider4;
    pictureFlowUseCase = provider9;
    pictureListUseCase = provider65;
    pictureOverlayUseCase = provider79;
    pictureSizeUseCase = provider38;
    picturesFlowUseCase = provider23;
    printParamsUseCase = provider72;
    printSettingsUseCase = provider10;
    printSettingsWithEventUseCase = provider11;
    processingEvent = provider14;
    purgeStaleUploadsUseCase = provider30;
    resetFirstSignUpUseCase = provider7;
    resetProjectUseCase = provider29;
    resetSignUpFlagUseCase = provider26;
    saveAndTrimmingUseCase = provider75;
    selectPictureUseCase = provider66;
    selectPictureUseCaseL8 = provider80;
    setOrderNumberUseCase = provider34;
    setPrintPropertyUseCase = provider32;
    startupInfoUseCase = provider5;
    totalQuantityUseCase = provider24;
    trimmingDeletePictureUseCase = provider71;
    trimmingPicturesFlowUseCase = provider73;
    updatePictureDatesUseCase = provider16;
    uploadProjectUseCase = provider31;
  }

  // The names the view-model factory reads the singleton component and the use-case providers under.
  public final SingletonComponentImpl singletonComponent;
  /**
   * Each alias is assigned a raw Provider, so its type argument is never checked. An object of
   * another type would only show up as a ClassCastException where a caller uses get() as that
   * type.
   */
  public final Provider<AddFaceCutEventUseCase> addFaceCutEventUseCase;
  public final Provider<AlbumListUseCase> albumListUseCase;
  public final Provider<BulkSelectUseCase> bulkSelectUseCase;
  public final Provider<CheckAppVersionUseCase> checkAppVersionUseCase;
  public final Provider<CheckPaymentFinishedUseCase> checkPaymentFinishedUseCase;
  public final Provider<CheckProjectOrderUseCase> checkProjectOrderUseCase;
  public final Provider<ClearLocalDataUseCase> clearLocalDataUseCase;
  public final Provider<DeleteAllPicturesUseCase> deleteAllPicturesUseCase;
  public final Provider<DeleteGooglePhotosUseCase> deleteGooglePhotosUseCase;
  public final Provider<app.localphotos.DeletePictureUseCase> deleteLocalPictureUseCase;
  public final Provider<DeletePictureDataListUseCase> deletePictureDataListUseCase;
  public final Provider<DeletePictureDataUseCase> deletePictureDataUseCase;
  public final Provider<app.picture.usecase.DeleteNotExistingPicturesUseCase> deletePictureUseCase;
  public final Provider<DeletePicturesUseCase> deletePicturesUseCase;
  public final Provider<FaceCheckUseCase> faceCheckUseCase;
  public final Provider<GetAdjacentPictureUseCase> getAdjacentPictureUseCase;
  public final Provider<GetAndClearFaceCutEventsUseCase> getAndClearFaceCutEventsUseCase;
  public final Provider<GetFirstSignUpCompleteUseCase> getFirstSignUpCompleteUseCase;
  public final Provider<GetInformationUseCase> getInformationUseCase;
  public final Provider<SetNewsLastTappedDateUseCase> getNoticeUseCase;
  public final Provider<GetNumberPickBottomSheetUseCase> getNumberPickBottomSheetUseCase;
  public final Provider<app.papersize.GetPaperSizePropertyUseCase> getPaperSizePropertyUseCase;
  public final Provider<GetPointUseCase> getPointUseCase;
  public final Provider<app.papersize.SetPaperSizePropertyUseCase> getPrintPropertyUseCase;
  public final Provider<GetScrollInfoUseCase> getScrollInfoUseCase;
  public final Provider<GetScrollPropertyUseCase> getScrollPropertyUseCase;
  public final Provider<GetScrollStateUseCase> getScrollStateUseCase;
  public final Provider<app.shipment.ShipmentDateUseCase> getShippingDateUseCase;
  public final Provider<app.shipment.ShipmentGeneralDateUseCase> getShippingMethodUseCase;
  public final Provider<InformationCheckStateUseCase> getStartupConfigUseCase;
  public final Provider<GetStoreReviewUseCase> getStoreReviewUseCase;
  public final Provider<GetTokenUseCase> getTokenUseCase;
  public final Provider<GetTrimmingTutorialUseCase> getTrimmingTutorialUseCase;
  public final Provider<GetTrimmingUseCase> getTrimmingUseCase;
  public final Provider<GoogleInfoUpdateUseCase> googleInfoUpdateUseCase;
  public final Provider<HideTrimmingTutorialUseCase> hideTrimmingTutorialUseCase;
  public final Provider<InformationCheckUseCase> informationCheckUseCase;
  public final Provider<NewsNotificationStateUseCase> latestNewsUseCase;
  public final Provider<LoadPrintSummaryUseCase> loadPrintSummaryUseCase;
  public final Provider<LocalPhotoCacheUseCase> localPhotoCacheUseCase;
  public final Provider<LocalPhotoSync> localPhotoSync;
  public final Provider<LocalPictureCountUseCase> localPictureCountUseCase;
  public final Provider<LoginStateUseCase> loginStateUseCase;
  public final Provider<LogoutUseCase> logoutUseCase;
  public final Provider<PictureFlowUseCase> pictureFlowUseCase;
  public final Provider<PictureListUseCase> pictureListUseCase;
  public final Provider<PictureOverlayUseCase> pictureOverlayUseCase;
  public final Provider<app.beldevio.GetRestartDialogViewDataUseCase> pictureSizeUseCase;
  public final Provider<app.picture.usecase.PicturesFlowUseCase> picturesFlowUseCase;
  public final Provider<PrintParamsUseCase> printParamsUseCase;
  public final Provider<PrintSettingsUseCase> printSettingsUseCase;
  public final Provider<PrintSettingsWithEventUseCase> printSettingsWithEventUseCase;
  public final Provider<app.picture.usecase.UpdateQuantityUseCase> processingEvent;
  public final Provider<PurgeStaleUploadsUseCase> purgeStaleUploadsUseCase;
  public final Provider<ResetFirstSignUpUseCase> resetFirstSignUpUseCase;
  public final Provider<ResetProjectUseCase> resetProjectUseCase;
  public final Provider<ResetSignUpFlagUseCase> resetSignUpFlagUseCase;
  public final Provider<SaveAndTrimmingUseCase> saveAndTrimmingUseCase;
  public final Provider<app.localphotos.SelectPictureUseCase> selectPictureUseCase;
  public final Provider<app.picture.usecase.SelectPictureUseCase> selectPictureUseCaseL8;
  public final Provider<SetOrderNumberUseCase> setOrderNumberUseCase;
  public final Provider<SetPrintPropertyUseCase> setPrintPropertyUseCase;
  public final Provider<app.information.SetInformationCheckStateUseCase> startupInfoUseCase;
  public final Provider<TotalQuantityUseCase> totalQuantityUseCase;
  public final Provider<app.trimming.DeletePictureUseCase> trimmingDeletePictureUseCase;
  public final Provider<app.trimming.PicturesFlowUseCase> trimmingPicturesFlowUseCase;
  public final Provider<UpdatePictureDatesUseCase> updatePictureDatesUseCase;
  public final Provider<UploadProjectUseCase> uploadProjectUseCase;

  /**
   * Pairs VIEW_MODELS[i] with providers[i], so the array below must list the view-model providers
   * in the same order as the names; for example, index 5 maps "app.upload.UploadViewModel" to
   * switchingProvider22. A repeated name makes buildOrThrow throw IllegalArgumentException.
   * LazyClassKeyMap lets callers look entries up by Class while the keys stay class-name strings.
   */
  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // The array is rebuilt on each call, but it holds the component's own provider fields, so
    // repeated calls hand out the same providers.
    Provider[] providers = {switchingProvider0, switchingProvider1, switchingProvider8, switchingProvider19, switchingProvider20, switchingProvider22, switchingProvider36, switchingProvider39, switchingProvider53, switchingProvider57, switchingProvider59, switchingProvider62, switchingProvider69, switchingProvider78, switchingProvider82};
    ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(15);
    // The loop is bounded by providers.length, so adding a provider without adding its name would
    // throw ArrayIndexOutOfBoundsException.
    for (int i = 0; i < providers.length; i++) {
      builder.put(VIEW_MODELS[i], providers[i]);
    }
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }

  /**
   * Returns an empty map, since this component registers no assisted view-model factory.
   */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Each call builds a new LoginUrlOrFileExistsUseCase from the application context and from the
   * dispatcher returned by AppDispatchers.provide(). It reads component.singletonComponentImpl, so
   * the component must already be constructed.
   */
  public static LoginUrlOrFileExistsUseCase createContextStore(ActivityComponentImpl component) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponentImpl.applicationContextModule);
    CoroutineDispatcher dispatcher = AppDispatchers.provide();
    return new LoginUrlOrFileExistsUseCase(context, dispatcher);
  }
}
