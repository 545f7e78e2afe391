package app.event

/** ResetFirstSignUpUseCase's parameter; it carries nothing. */
class ResetFirstSignUpParam
