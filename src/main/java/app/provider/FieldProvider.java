package app.provider;

import app.binding.AppBinding;
import app.dependency.AppDependency;
import app.di.ComponentHolder;
import app.repository.Repository;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

/**
 * The kind picks which value get returns. For kinds 0 to 3 the source must be a ComponentHolder,
 * and for any other kind a javax.inject.Provider, or the cast in get throws ClassCastException.
 */
public final class FieldProvider implements Provider {
    public final Object source;
    public final int kind;

    public FieldProvider(int kind, Object source) {
        this.source = source;
        this.kind = kind;
    }

    // Kinds 0-3 hand out a checked field of the holder; any other kind delegates to the wrapped provider.
    @Override
    public final Object get() {
        // Each case reads the holder field on every call, so a later change to that field shows up
        // on the next get.
        switch (kind) {
            case 0:
                {
                    Repository repository = (Repository) ((ComponentHolder) source).repository;
                    Preconditions.checkNotNullFromProvides(repository);
                    return repository;
                }
            case 1:
                {
                    AppDependency appDependency = (AppDependency) ((ComponentHolder) source).appDependency;
                    Preconditions.checkNotNullFromProvides(appDependency);
                    return appDependency;
                }
            case 2:
                {
                    AppBinding binding = (AppBinding) ((ComponentHolder) source).binding;
                    Preconditions.checkNotNullFromProvides(binding);
                    return binding;
                }
            case 3:
                {
                    AppBinding otherBinding = (AppBinding) ((ComponentHolder) source).otherBinding;
                    Preconditions.checkNotNullFromProvides(otherBinding);
                    return otherBinding;
                }
            default:
                return ((javax.inject.Provider) source).get();
        }
    }
}
