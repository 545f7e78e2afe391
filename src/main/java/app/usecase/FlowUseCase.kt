package app.usecase

/** The use cases' base (a flow use case builds its flow in createFlow), under the name some of them import. */
typealias FlowUseCase<P, R> = usecase.AbstractSuspendUseCase<P, R>
