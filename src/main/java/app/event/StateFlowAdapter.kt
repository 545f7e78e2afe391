package app.event

/** ResetFirstSignUpUseCase's parameter, under the name the use case gives it. */
typealias StateFlowAdapter = app.event.ResetFirstSignUpParam
