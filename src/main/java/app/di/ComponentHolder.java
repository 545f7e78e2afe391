/*
 * Creates UploadAllWorker instances for WorkManager. Each create call builds a new
 * UploadAllUseCase from the singleton picture repository and the dispatcher returned by
 * AppDispatchers.provide().
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import app.state.AppDispatchers;
import app.upload2.UploadAllUseCase;

import jp.pelterio.photoprint2.data.repository.PictureRepository;
import jp.pelterio.photoprint2.ui.order.UploadAllWorker;

/** The upload worker's assisted factory: WorkManager hands the context and parameters, the component the use case. */
public final class ComponentHolder implements WorkerAssistedFactory<UploadAllWorker> {

    public final SingletonSwitchingProvider component;

    public ComponentHolder(SingletonSwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }

    @Override
    public UploadAllWorker create(Context appContext, WorkerParameters parameters) {
        // pictureRepository is the DoubleCheck-wrapped id 1 of SingletonComponentImpl, so every
        // worker shares one repository while each gets its own use case.
        return new UploadAllWorker(appContext, parameters, new UploadAllUseCase(
            (PictureRepository) component.singletonComponentImpl.pictureRepository.get(), AppDispatchers.provide()));
    }
}
