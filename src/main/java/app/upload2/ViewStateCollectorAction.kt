package app.upload2

/** SetOrderNumberUseCase's parameter, under the name the use case gives it. */
typealias ViewStateCollectorAction = app.upload2.OrderNumberValue
