/*
 * Builds the activity-level view models and use cases. Each instance holds one providerIndex, and
 * get() switches on it to call a single constructor. Use cases are built from parent's
 * repositories plus a dispatcher. View models take their use cases from scope's providers and the
 * application from parent.appModule. Nothing is cached, so every get() yields a new object holding
 * whatever those providers return at that moment. Some collaborators, such as RefreshTokenUseCase,
 * ScrollPropertyCache and LoginUrlOrFileExistsUseCase, are built inline instead of through a
 * provider.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.base.BaseViewModel;

import app.cart.CheckPaymentFinishedUseCase;
import app.cart.CheckProjectOrderUseCase;
import app.cart.GetPointUseCase;
import app.cart.GetTokenUseCase;
import app.cart.LoginStateUseCase;
import app.cart.LoginUrlOrFileExistsUseCase;
import app.cart.LogoutUseCase;
import app.cart.RefreshTokenUseCase;
import app.cart.ResetProjectUseCase;
import app.cart.SetPrintPropertyUseCase;
import app.cart.UploadProjectUseCase;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.environment.AppEnvironment;
import jp.pelterio.photoprint2.common.StartupInfo;
import kotlinx.coroutines.CoroutineDispatcher;

import app.confirmselect.ConfirmSelectPhotoViewModel;
import app.confirmselect.ConfirmSelectPhotoViewModel2;
import app.confirmselect.NumberPickViewModel;

import splash.ErrorViewModel;

import app.event.AddFaceCutEventUseCase;
import app.event.GetAndClearFaceCutEventsUseCase;
import app.event.GetFirstSignUpCompleteUseCase;
import app.event.ResetFirstSignUpUseCase;

import facecheck.FaceCheckUseCase;
import facecheck.GetInformationUseCase;
import facecheck.GetNumberPickBottomSheetUseCase;
import facecheck.InformationCheckUseCase;
import facecheck.PictureFlowUseCase;
import facecheck.PrintSettingsUseCase;
import facecheck.PrintSettingsWithEventUseCase;


import app.localphotos.AlbumListUseCase;
import app.localphotos.BulkSelectUseCase;
import app.localphotos.LocalPhotoSync;
import app.localphotos.PictureListUseCase;
import app.localphotos.UpdatePictureDatesUseCase;

import overlay.PictureOverlayUseCase;

import app.picture.usecase.DeleteAllPicturesUseCase;
import app.picture.usecase.DeleteGooglePhotosUseCase;
import app.picture.usecase.DeletePictureDataListUseCase;
import app.picture.usecase.DeletePictureDataUseCase;
import app.picture.usecase.DeletePicturesUseCase;
import app.picture.usecase.GoogleInfoUpdateUseCase;
import picture.LocalPhotoCacheUseCase;
import app.picture.usecase.LocalPictureCountUseCase;
import app.picture.usecase.TotalQuantityUseCase;



import scroll.GetScrollInfoUseCase;
import scroll.GetScrollPropertyUseCase;
import scroll.GetScrollStateUseCase;
import scroll.ScrollPropertyCache;

import app.beldevio.BeldeVioViewModel;
import app.beldevio.PaperSizeViewModel;

import selectphoto.SelectPhotoController;
import selectphoto.SelectPhotoViewModel;


import startup.CheckAppVersionUseCase;
import startup.GetStoreReviewUseCase;
import app.news.InformationCheckStateUseCase;
import app.news.NewsNotificationStateUseCase;
import app.news.SetNewsLastTappedDateUseCase;

import app.state.AppDispatchers;

import trimming.TrimmingViewModel;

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

import viewphoto.SinglePhotoViewModel;
import viewphoto.ViewPhotoViewModel;

import app.webview.HelpViewModel;

// Provider that builds the dependency selected by providerIndex.
public final class ActivitySwitchingProvider implements dagger.internal.Provider {
  /**
   * Source of the app-wide repositories, the application context and the other single-instance
   * providers read below.
   */
  public final SingletonComponentImpl parent;

  /**
   * Source of the activity-level providers. View models and composite use cases take their
   * collaborators from here through get().
   */
  public final ActivityComponentImpl scope;

  /**
   * Set once at construction and never changed, so one instance always builds the same kind of
   * object. Valid values are 0 through 82.
   */
  public final int providerIndex;

  /**
   * Nothing is checked here. An index outside 0..82 is accepted and only fails when get() is
   * called.
   */
  public ActivitySwitchingProvider(SingletonComponentImpl parent, ActivityComponentImpl scope, int providerIndex) {
    // The fields are stored as given with no null check, so a null parent or scope fails only
    // inside get().
    this.parent = parent;
    this.scope = scope;
    this.providerIndex = providerIndex;
  }

  // Default dispatcher, null-checked like every other provided value.
  private static CoroutineDispatcher dispatcher() {
    // Read on every call instead of being kept in a field, so each use case gets whatever provide()
    // holds at the moment it is built.
    CoroutineDispatcher dispatcher = AppDispatchers.provide();
    // checkNotNullFromProvides throws NullPointerException on a null dispatcher, so the failure
    // shows while the object is built rather than when a coroutine first needs it.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  /**
   * Every case constructs a new object on each call, and this class caches nothing. Any reuse of
   * an instance has to come from whatever wraps this provider. Constructor arguments are
   * positional, and many share a type, such as several repositories or several use cases over the
   * same repository. Reordering two lines can still compile and wire the wrong collaborator.
   */
  @Override
  public final Object get() {
    // These locals shadow the fields of the same name. The fields are final, so this only shortens
    // the reads below.
    final ActivityComponentImpl scope = this.scope;
    final SingletonComponentImpl parent = this.parent;
    // Each case number is tied to one type, so renumbering a case changes what every instance
    // created with that number builds.
    switch (providerIndex) {
      case 0: {
        // View models get the Application form of the context. Use cases that need a context take
        // parent.appModule.context directly, as in cases 17 and 28.
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        // A null application throws NullPointerException here; every view model case repeats this
        // check.
        Preconditions.checkNotNullFromProvides(application);
        return new BaseViewModel(application);
      }
      case 1: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // The environment and startup info come from the singleton component, and the use cases
        // below come from the activity scope.
        AppEnvironment appEnvironment = parent.appEnvironment.get();
        StartupInfo startupInfo = parent.startupInfo.get();

        // RefreshTokenUseCase is built inline here, not taken from scope, so this view model never
        // shares that instance with cases 22 or 39. Its last argument is 1 here and in case 22,
        // but 0 in case 39. Keep each call site's value as it stands.
        return new app.webview.WebViewViewModel(
            application,
            appEnvironment,
            startupInfo,
            scope.getTokenUseCase.get(),        // GetTokenUseCase
            scope.loginStateUseCase.get(),     // LoginStateUseCase
            scope.logoutUseCase.get(),         // LogoutUseCase
            scope.startupInfoUseCase.get(),    // GetStartupInfoUseCase
            scope.getFirstSignUpCompleteUseCase.get(), // GetFirstSignUpCompleteUseCase
            scope.resetFirstSignUpUseCase.get(),
            new RefreshTokenUseCase(
              scope.singletonComponent.refreshTokenRepository.get(),
              dispatcher(),
              1
            )
        );
      }
      // GetTokenUseCase is also read from scope in cases 1, 4, 22, 30, 31, 39, 40 and 41, and
      // lazily in case 60.
      case 2: {
        return new GetTokenUseCase(
          parent.tokenRepository.get(),
          dispatcher());
      }
      // Same arguments as case 2, so only the class named after new tells the two apart.
      case 3: {
        return new LoginStateUseCase(
          parent.tokenRepository.get(),
          dispatcher()
        );
      }
      // Takes two repositories and also asks scope for a GetTokenUseCase, so building it builds or
      // fetches that collaborator too.
      case 4: {
        return new LogoutUseCase(
          parent.tokenRepository.get(),
          parent.printPropertyRepository.get(),
          scope.getTokenUseCase.get(),
          dispatcher()
        );
      }
      // Takes startupRepository from parent, the same provider that cases 46, 51, 52, 60 and 61
      // read.
      case 5: {
        return new app.information.SetInformationCheckStateUseCase(
          parent.startupRepository.get(),
          dispatcher()
        );
      }
      // Cases 6 and 7 take identical arguments; only the class differs.
      case 6: {
        return new GetFirstSignUpCompleteUseCase(
          parent.eventPropertyRepository.get(),
          dispatcher()
        );
      }
      // The event property repository again, as in cases 11, 18, 26, 27 and 35.
      case 7: {
        return new ResetFirstSignUpUseCase(
          parent.eventPropertyRepository.get(),
          dispatcher()
        );
      }
      // Differs from case 19 by also taking information, face-check and face-cut collaborators.
      // Both take a context store from createContextStore(scope) rather than from a scope
      // provider.
      case 8: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // Sixteen positional arguments with the application near the end, unlike most view models
        // here, where it comes first.
        return new ConfirmSelectPhotoViewModel2(
          scope.pictureFlowUseCase.get(),
          scope.printSettingsUseCase.get(),
          scope.printSettingsWithEventUseCase.get(),
          scope.getInformationUseCase.get(),
          scope.informationCheckUseCase.get(),
          scope.processingEvent.get(),
          scope.deletePictureDataUseCase.get(),
          scope.updatePictureDatesUseCase.get(),
          ActivityComponentImpl.createContextStore(scope),
          scope.faceCheckUseCase.get(),
          parent.faceDetectionCache.get(),
          scope.addFaceCutEventUseCase.get(),
          SingletonComponentImpl.createImageFileUtil(parent),
          parent.startupInfo.get(),
          application,
          parent.appEnvironment.get()
        );
      }
      // Picture and print property repositories on the shared dispatcher; view model cases 8 and
      // 19 both read it from scope.
      case 9: {
        return new PictureFlowUseCase(
          parent.pictureRepository.get(),
          parent.printPropertyRepository.get(),
          dispatcher()
        );
      }
      case 10: {
        return new PrintSettingsUseCase(
          parent.printPropertyRepository.get(),
          parent.informationPropertyRepository.get(),
          dispatcher());
      }
      // Case 10's arguments with the event property repository inserted second; three repositories
      // in a row must keep this order.
      case 11: {
        return new PrintSettingsWithEventUseCase(
          parent.printPropertyRepository.get(),
          parent.eventPropertyRepository.get(),
          parent.informationPropertyRepository.get(),
          dispatcher()
        );
      }
      // Cases 12 and 13 take the same repository and dispatcher; view model case 8 reads both
      // through scope.
      case 12: {
        return new GetInformationUseCase(
          parent.informationPropertyRepository.get(),
          dispatcher()
        );
      }
      case 13: {
        return new InformationCheckUseCase(
          parent.informationPropertyRepository.get(),
          dispatcher()
        );
      }
      // Written with its full package name because no import covers this class.
      case 14: {
        return new app.picture.usecase.UpdateQuantityUseCase(
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // Cases 8, 19 and 49 read this use case from scope.
      case 15: {
        return new DeletePictureDataUseCase(
          parent.pictureRepository.get(),
          dispatcher());
      }
      // ImageFileUtil comes from SingletonComponentImpl.createImageFileUtil rather than from a
      // provider, as in cases 8, 63 and 75.
      case 16: {
        return new UpdatePictureDatesUseCase(
          parent.pictureRepository.get(),
          SingletonComponentImpl.createImageFileUtil(parent),
          dispatcher());
      }
      case 17: {
        // Touches the companion so the class is initialized first.
        Object companion = FaceCheckUseCase.Companion;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule);
        Preconditions.checkNotNullFromProvides(context);
        // Uses AppDispatchers.io() rather than the shared dispatcher(), as do cases 63, 64, 67, 68
        // and 75. Keep the choice per use case when editing.
        return new FaceCheckUseCase(
          context,
          parent.faceDetectionCache.get(),
          AppDispatchers.io()
        );
      }
      // View model case 8 reads this use case through scope.addFaceCutEventUseCase.
      case 18: {
        return new AddFaceCutEventUseCase(
          parent.eventPropertyRepository.get(),
          dispatcher()
        );
      }
      case 19: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // Ten arguments. The first three match case 8's, and after them case 8 inserts its
        // information use cases.
        return new ConfirmSelectPhotoViewModel(
          scope.pictureFlowUseCase.get(),
          scope.printSettingsUseCase.get(),
          scope.printSettingsWithEventUseCase.get(),
          scope.processingEvent.get(),
          scope.deletePictureDataUseCase.get(),
          scope.updatePictureDatesUseCase.get(),
          ActivityComponentImpl.createContextStore(scope),
          parent.startupInfo.get(),
          application,
          parent.appEnvironment.get()
        );
      }
      // Takes the application first and shares the scope.processingEvent provider with cases 8 and
      // 19.
      case 20: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        return new NumberPickViewModel(
          application,
          scope.getNumberPickBottomSheetUseCase.get(),
          scope.processingEvent.get()
        );
      }
      // Only the picture repository; case 20 reads this use case through
      // scope.getNumberPickBottomSheetUseCase.
      case 21: {
        return new GetNumberPickBottomSheetUseCase(
          parent.pictureRepository.get(),
          dispatcher());
      }
      case 22: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        // The inline RefreshTokenUseCase is argument seventeen, between
        // deletePictureDataListUseCase and setOrderNumberUseCase; it reaches its repository
        // through scope.singletonComponent, not parent.
        Preconditions.checkNotNullFromProvides(application);
        // Twenty-two arguments, most from scope. Several neighbours share a type, so the order
        // must match the UploadViewModel constructor exactly.
        return new UploadViewModel(
            application,
            parent.notificationManager.get(),
            scope.picturesFlowUseCase.get(), // PicturesFlowUseCase
            scope.totalQuantityUseCase.get(), // TotalQuantityUseCase
            scope.localPictureCountUseCase.get(), // LocalPictureCountUseCase
            scope.getTokenUseCase.get(), // GetTokenUseCase
            scope.loginStateUseCase.get(), // LoginStateUseCase
            scope.logoutUseCase.get(), // LogoutUseCase
            scope.resetSignUpFlagUseCase.get(), // ResetSignUpFlagUseCase
            scope.loadPrintSummaryUseCase.get(), // LoadPrintSummaryUseCase
            scope.clearLocalDataUseCase.get(), // ClearLocalDataUseCase
            scope.resetProjectUseCase.get(),
            scope.purgeStaleUploadsUseCase.get(),
            scope.uploadProjectUseCase.get(),
            scope.setPrintPropertyUseCase.get(),
            scope.deletePictureDataListUseCase.get(),
            new RefreshTokenUseCase(scope.singletonComponent.refreshTokenRepository.get(), dispatcher(), 1),
            scope.setOrderNumberUseCase.get(),
            scope.getAndClearFaceCutEventsUseCase.get(),
            parent.startupInfo.get(),
            parent.errorMessageMapper.get(),
            parent.appEnvironment.get()
        );
      }
      // The full package name sets it apart from app.trimming.PicturesFlowUseCase in case 73,
      // which takes the same two arguments.
      case 23: {
        return new app.picture.usecase.PicturesFlowUseCase(
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      case 24: {
        return new TotalQuantityUseCase(
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // Cases 24 and 25 take the same arguments; LocalPictureCountUseCase is also read from scope
      // by cases 22, 39, 53 and 78.
      case 25: {
        return new LocalPictureCountUseCase(
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // Same shape as cases 6 and 7, over the event property repository.
      case 26: {
        return new ResetSignUpFlagUseCase(
          parent.eventPropertyRepository.get(),
          dispatcher()
        );
      }
      // Event, print property and picture repositories, in that order, before the dispatcher.
      case 27: {
        return new LoadPrintSummaryUseCase(
          parent.eventPropertyRepository.get(),
          parent.printPropertyRepository.get(),
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // ClearLocalDataUseCase here and DeleteAllPicturesUseCase in case 37 take the same six
      // arguments in the same order. Keep that in mind when changing either list.
      case 28: {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule);
        Preconditions.checkNotNullFromProvides(context);
        // The plain Context comes first, then five values read from parent in the order the
        // constructor declares.
        return new ClearLocalDataUseCase(
          context,
          parent.faceDetectionCache.get(),
          parent.orderNumberRepository.get(),
          parent.pictureRepository.get(),
          parent.printPropertyRepository.get(),
          dispatcher()
        );
      }
      // Unlike cases 28 and 37, it takes the token and cart repositories instead of the face
      // detection cache and order number repository.
      case 29: {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule);
        Preconditions.checkNotNullFromProvides(context);
        return new ResetProjectUseCase(context,
          parent.tokenRepository.get(),
          parent.cartRepository.get(),
          parent.printPropertyRepository.get(),
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // Takes the token repository directly as well as GetTokenUseCase from scope.
      case 30: {
        return new PurgeStaleUploadsUseCase(
          parent.tokenRepository.get(), // TokenRepository
          parent.pictureRepository.get(), // PictureRepository
          scope.getTokenUseCase.get(), // GetTokenUseCase
          dispatcher()
        );
      }
      // The Moshi instance comes first, then three repositories; the context store is built here
      // with createContextStore(scope).
      case 31: {
        return new UploadProjectUseCase(parent.moshi.get(),
          parent.cartRepository.get(), // CartRepository
          parent.pictureRepository.get(), // PictureRepository
          parent.printPropertyRepository.get(), // PrintPropertyRepository
          scope.getTokenUseCase.get(), // GetTokenUseCase
          ActivityComponentImpl.createContextStore(scope), // LoginUrlOrFileExistsUseCase
          dispatcher()
        );
      }
      // Cases 32 and 33 each wrap a single repository with the shared dispatcher.
      case 32: {
        return new SetPrintPropertyUseCase(parent.printPropertyRepository.get(),
          dispatcher());
      }
      case 33: {
        return new DeletePictureDataListUseCase(parent.pictureRepository.get(),
          dispatcher());
      }
      // The order number repository comes first; cases 28, 37 and 50 read the same provider.
      case 34: {
        return new SetOrderNumberUseCase(parent.orderNumberRepository.get(), // OrderNumberRepository
          parent.printPropertyRepository.get(), // PrintPropertyRepository
          dispatcher()
        );
      }
      // Reads the event property repository like cases 6, 7 and 26.
      case 35: {
        return new GetAndClearFaceCutEventsUseCase(parent.eventPropertyRepository.get(), // EventPropertyRepository
          dispatcher()
        );
      }
      // The application comes first, then two use cases from scope; DeleteAllPicturesUseCase is
      // also read by case 39.
      case 36: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        return new BeldeVioViewModel(application,
          scope.deleteAllPicturesUseCase.get(),
          scope.pictureSizeUseCase.get());
      }
      case 37: {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule);
        Preconditions.checkNotNullFromProvides(context);
        return new DeleteAllPicturesUseCase(context,
          parent.faceDetectionCache.get(),
          parent.orderNumberRepository.get(),
          parent.pictureRepository.get(),
          parent.printPropertyRepository.get(),
          dispatcher());
      }
      // Written with its full package name; the picture repository precedes the print property
      // repository.
      case 38: {
        return new app.beldevio.GetRestartDialogViewDataUseCase(parent.pictureRepository.get(), // PictureRepository
          parent.printPropertyRepository.get(), // PrintPropertyRepository
          dispatcher()
        );
      }
      case 39: {
        // Twenty-four arguments. Only the two inline use cases are built here, and logoutUseCase
        // precedes loginStateUseCase, the reverse of cases 1 and 22.
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // The only consumer that builds RefreshTokenUseCase with 0 as its last argument. It is
        // also the only place LoginUrlOrFileExistsUseCase is built. Both are created inline, so no
        // other consumer shares them.
        return new PaperSizeViewModel(
          application,
          parent.appEnvironment.get(),
          scope.getTokenUseCase.get(), // GetTokenUseCase
          scope.logoutUseCase.get(), // LogoutUseCase
          scope.loginStateUseCase.get(), // LoginStateUseCase
          scope.getPointUseCase.get(), // GetPointUseCase
          scope.localPictureCountUseCase.get(), // LocalPictureCountUseCase
          scope.checkProjectOrderUseCase.get(), // CheckProjectOrderUseCase
          scope.getPrintPropertyUseCase.get(), // GetPrintPropertyUseCase
          scope.getPaperSizePropertyUseCase.get(), // GetPaperSizePropertyUseCase
          scope.getShippingDateUseCase.get(), // GetShippingDateUseCase
          scope.getShippingMethodUseCase.get(), // GetShippingMethodUseCase
          scope.deleteAllPicturesUseCase.get(), // DeleteAllPicturesUseCase
          scope.getStartupConfigUseCase.get(), // GetStartupConfigUseCase
          scope.deletePictureUseCase.get(), // DeletePictureUseCase
          new RefreshTokenUseCase(scope.singletonComponent.refreshTokenRepository.get(),
              dispatcher(),
              0),
          new LoginUrlOrFileExistsUseCase(scope.singletonComponent.loginPageRepository.get(),
          dispatcher()),
          scope.googleInfoUpdateUseCase.get(), // GoogleInfoUpdateUseCase
          scope.deleteGooglePhotosUseCase.get(), // DeleteGooglePhotosUseCase
          scope.checkPaymentFinishedUseCase.get(), // CheckPaymentFinishedUseCase
          scope.clearLocalDataUseCase.get(), // ClearLocalDataUseCase
          parent.startupInfo.get(), // StartupInfo
          scope.latestNewsUseCase.get(), // LatestNewsUseCase
          scope.getNoticeUseCase.get()       // GetNoticeUseCase
        );
      }
      // The point repository, which no other case here reads, then GetTokenUseCase from scope.
      case 40: {
        return new GetPointUseCase(parent.pointRepository.get(),
          scope.getTokenUseCase.get(), // GetTokenUseCase
          dispatcher()
        );
      }
      // Cart and print property repositories followed by GetTokenUseCase from scope, the same
      // repositories-then-use-case order as case 4.
      case 41: {
        return new CheckProjectOrderUseCase(parent.cartRepository.get(),
          parent.printPropertyRepository.get(),
          scope.getTokenUseCase.get(), // GetTokenUseCase
          dispatcher()
        );
      }
      case 42: {
        return new app.papersize.SetPaperSizePropertyUseCase(parent.printPropertyRepository.get(),
          dispatcher());
      }
      // The get and set paper size use cases share their arguments; cases 39 and 69 read the
      // getter from scope.
      case 43: {
        return new app.papersize.GetPaperSizePropertyUseCase(parent.printPropertyRepository.get(),
          dispatcher());
      }
      case 44: {
        return new app.shipment.ShipmentDateUseCase(parent.appEnvironment.get(),
          parent.shippingRepository.get(),
          dispatcher()
        );
      }
      // Identical arguments to case 44, so only the class tells the two shipment use cases apart.
      case 45: {
        return new app.shipment.ShipmentGeneralDateUseCase(parent.appEnvironment.get(),
          parent.shippingRepository.get(),
          dispatcher()
        );
      }
      // Same arguments as case 5 but a different class, over the startup repository.
      case 46: {
        return new InformationCheckStateUseCase(parent.startupRepository.get(),
          dispatcher());
      }
      // createContextStore(scope) comes first here, ahead of the repository.
      case 47: {
        return new app.picture.usecase.DeleteNotExistingPicturesUseCase(
          ActivityComponentImpl.createContextStore(scope),
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // The Google prefs repository is read here and in case 49.
      case 48: {
        return new GoogleInfoUpdateUseCase(parent.googlePrefsRepository.get(),
          dispatcher()
        );
      }
      // A use case from scope sits between the picture and Google prefs repositories.
      case 49: {
        return new DeleteGooglePhotosUseCase(parent.pictureRepository.get(), // PictureRepository
          scope.deletePictureDataUseCase.get(), // DeletePictureDataUseCase
          parent.googlePrefsRepository.get(), // GooglePrefsRepository
          dispatcher()
        );
      }
      // The cart repository precedes the order number repository.
      case 50: {
        return new CheckPaymentFinishedUseCase(parent.cartRepository.get(),
          parent.orderNumberRepository.get(),
          dispatcher()
        );
      }
      // latestNewsClient is read only in this case, ahead of the startup repository.
      case 51: {
        return new NewsNotificationStateUseCase(
          parent.latestNewsClient.get(),
          parent.startupRepository.get(),
          dispatcher()
        );
      }
      case 52: {
        return new SetNewsLastTappedDateUseCase(parent.startupRepository.get(),
          dispatcher());
      }
      case 53: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // The inline ScrollPropertyCache here takes 0, the same value case 62 uses for its second
        // cache.
        return new SelectPhotoController(application,
          scope.localPictureCountUseCase.get(),
          scope.getScrollPropertyUseCase.get(),
          parent.pictureRepository.get(),
          new ScrollPropertyCache(dispatcher(),
            scope.singletonComponent.scrollPropertyRepository.get(),
            0),
          scope.getScrollInfoUseCase.get(),
          scope.getScrollStateUseCase.get()
        );
      }
      case 54: {
        return new GetScrollPropertyUseCase(parent.scrollPropertyRepository.get(),
          dispatcher());
      }
      case 55: {
        return new GetScrollInfoUseCase(parent.informationPropertyRepository.get(),
          dispatcher());
      }
      // Cases 55 and 56 both wrap the information property repository with identical arguments.
      case 56: {
        return new GetScrollStateUseCase(parent.informationPropertyRepository.get(),
          dispatcher());
      }
      case 57: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // Fetched into a local first, then passed as the second constructor argument.
        LocalPhotoCacheUseCase localPhotoCacheUseCase = scope.localPhotoCacheUseCase.get();
        return new SinglePhotoViewModel(application, localPhotoCacheUseCase);
      }
      // The local photo repository, also read by cases 63 through 68 and 79 through 81.
      case 58: {
        return new LocalPhotoCacheUseCase(parent.localPhotoRepository.get(),
          dispatcher());
      }
      // The notification manager, which case 22 also reads, precedes two use cases from scope.
      case 59: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        return new ErrorViewModel(application,
          parent.notificationManager.get(),
          scope.checkAppVersionUseCase.get(),
          scope.getStoreReviewUseCase.get()
        );
      }
      case 60: {
        // Unlike every other case, this one passes the startupInfo and getTokenUseCase providers
        // through DoubleCheck.lazy instead of calling get() on them. The use case is handed what that
        // returns, not values fetched now.
        return new CheckAppVersionUseCase(parent.startupRepository.get(),
          DoubleCheck.lazy(parent.startupInfo),
          DoubleCheck.lazy(scope.getTokenUseCase),
          dispatcher()
        );
      }
      case 61: {
        return new GetStoreReviewUseCase(parent.startupRepository.get(),
          dispatcher());
      }
      case 62: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // Two ScrollPropertyCache instances over the same repository: the one built with 1 comes
        // first, the one built with 0 second. They have the same type, so swapping them still
        // compiles but mixes the two up.
        return new SelectPhotoViewModel(application,
          scope.localPhotoSync.get(),
          scope.albumListUseCase.get(),
          scope.pictureListUseCase.get(),
          scope.selectPictureUseCase.get(),
          scope.deleteLocalPictureUseCase.get(),
          scope.bulkSelectUseCase.get(),
          new ScrollPropertyCache(dispatcher(),
            scope.singletonComponent.scrollPropertyRepository.get(),
            1),
          new ScrollPropertyCache(dispatcher(),
            scope.singletonComponent.scrollPropertyRepository.get(),
            0),
          ActivityComponentImpl.createContextStore(scope),
          parent.startupInfo.get()
        );
      }
      // A plain Context, an ImageFileUtil and two repositories build LocalPhotoSync, which case 62
      // reads through scope.localPhotoSync.
      case 63: {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule);
        Preconditions.checkNotNullFromProvides(context);
        return new LocalPhotoSync(context,
          SingletonComponentImpl.createImageFileUtil(parent),
          parent.pictureRepository.get(),
          parent.localPhotoRepository.get(),
          AppDispatchers.io()
        );
      }
      case 64: {
        return new AlbumListUseCase(parent.localPhotoRepository.get(),
          AppDispatchers.io());
      }
      // Takes the same repository as case 64 but runs on the shared dispatcher.
      case 65: {
        return new PictureListUseCase(parent.localPhotoRepository.get(),
          dispatcher()
        );
      }
      // This is app.localphotos.SelectPictureUseCase; case 80 builds the app.picture.usecase class
      // of the same simple name with the same arguments.
      case 66: {
        return new app.localphotos.SelectPictureUseCase(parent.localPhotoRepository.get(),
            parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // This is app.localphotos.DeletePictureUseCase, not the app.trimming one in case 71, which
      // takes only the picture repository.
      case 67: {
        return new app.localphotos.DeletePictureUseCase(parent.localPhotoRepository.get(),
          parent.pictureRepository.get(),
          AppDispatchers.io()
        );
      }
      // StartupInfo sits between the two repositories and the dispatcher.
      case 68: {
        return new BulkSelectUseCase(parent.localPhotoRepository.get(),
          parent.pictureRepository.get(),
          parent.startupInfo.get(),
          AppDispatchers.io()
        );
      }
      // Ten use cases from scope and the face detection cache; faceCheckUseCase is a provider that
      // case 8 also reads.
      case 69: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        return new TrimmingViewModel(application,
          scope.getTrimmingUseCase.get(),
          scope.printParamsUseCase.get(),
          scope.trimmingPicturesFlowUseCase.get(),
          scope.getAdjacentPictureUseCase.get(),
          scope.getPaperSizePropertyUseCase.get(),
          scope.saveAndTrimmingUseCase.get(),
          scope.trimmingDeletePictureUseCase.get(),
          scope.hideTrimmingTutorialUseCase.get(),
          scope.getTrimmingTutorialUseCase.get(),
          scope.faceCheckUseCase.get(),
          parent.faceDetectionCache.get()
        );
      }
      // trimmingDeletePictureUseCase from scope comes first; cases 69 and 75 read the same
      // provider.
      case 70: {
        return new GetTrimmingUseCase(scope.trimmingDeletePictureUseCase.get(),
          ActivityComponentImpl.createContextStore(scope),
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // The full name keeps it apart from the app.localphotos class of the same simple name.
      case 71: {
        return new app.trimming.DeletePictureUseCase(parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // StartupInfo sits between the picture and print property repositories.
      case 72: {
        return new PrintParamsUseCase(parent.pictureRepository.get(), // PictureRepository
          parent.startupInfo.get(), // StartupInfo
          parent.printPropertyRepository.get(), // PrintPropertyRepository
          dispatcher()
        );
      }
      case 73: {
        return new app.trimming.PicturesFlowUseCase(parent.pictureRepository.get(), // PictureRepository
          dispatcher()
        );
      }
      // Only the picture repository and the dispatcher, like cases 23, 24 and 73.
      case 74: {
        return new GetAdjacentPictureUseCase(parent.pictureRepository.get(),
          dispatcher()
        );
      }
      case 75: {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule);
        Preconditions.checkNotNullFromProvides(context);
        // The Context comes fifth here, after ImageFileUtil, unlike the use cases that take it
        // first.
        return new SaveAndTrimmingUseCase(scope.trimmingDeletePictureUseCase.get(), // TrimmingDeletePictureUseCase
          parent.pictureRepository.get(), // PictureRepository
          parent.printPropertyRepository.get(), // PrintPropertyRepository
          SingletonComponentImpl.createImageFileUtil(parent), // ImageFileUtil
          context, // Context
          AppDispatchers.io()
        );
      }
      case 76: {
        return new HideTrimmingTutorialUseCase(parent.informationPropertyRepository.get(),
          dispatcher());
      }
      // The hide and get tutorial use cases take identical arguments; TrimmingViewModel in case 69
      // reads both from scope.
      case 77: {
        return new GetTrimmingTutorialUseCase(parent.informationPropertyRepository.get(),
          dispatcher());
      }
      case 78: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // Takes scope.selectPictureUseCaseL8, a separate provider from the selectPictureUseCase
        // that case 62 uses.
        return new ViewPhotoViewModel(application,
          scope.pictureOverlayUseCase.get(),
          scope.localPictureCountUseCase.get(),
          scope.selectPictureUseCaseL8.get(),
          scope.deletePicturesUseCase.get(),
          ActivityComponentImpl.createContextStore(scope)
        );
      }
      // Scroll property and local photo repositories plus StartupInfo; case 78 reads this use case
      // through scope.pictureOverlayUseCase.
      case 79: {
        return new PictureOverlayUseCase(parent.scrollPropertyRepository.get(),
          parent.localPhotoRepository.get(),
          parent.startupInfo.get(),
          dispatcher()
        );
      }
      case 80: {
        return new app.picture.usecase.SelectPictureUseCase(parent.localPhotoRepository.get(),
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      // Same argument shape as cases 66 and 80; case 78 reads it as deletePicturesUseCase.
      case 81: {
        return new DeletePicturesUseCase(parent.localPhotoRepository.get(),
          parent.pictureRepository.get(),
          dispatcher()
        );
      }
      case 82: {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parent.appModule));
        Preconditions.checkNotNullFromProvides(application);
        // The environment and the startup info follow the application, both from parent.
        return new HelpViewModel(application,
          parent.appEnvironment.get(), // AppEnvironment
          parent.startupInfo.get()
        );
      }
      default: {
        // The detail message is the index as text, e.g. a providerIndex of 83 gives "83".
        throw new AssertionError(providerIndex);
      }
    }
  }
}
