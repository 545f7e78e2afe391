package app.upload2

/** ResetSignUpFlagUseCase's parameter; it carries nothing. */
class ResetSignUpFlagInput
