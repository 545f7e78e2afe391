package app.usecase

/** The use cases' base, under the name some of them import. */
typealias AbstractSuspendUseCase<P, R> = usecase.AbstractSuspendUseCase<P, R>
