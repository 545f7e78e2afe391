package app.upload2

/** ResetSignUpFlagUseCase's parameter, under the name the use case gives it. */
typealias ImageUpdater = app.upload2.ResetSignUpFlagInput
