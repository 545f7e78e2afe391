package information

/**
 * The parameter of SetInformationCheckStateUseCase: the information check state to store; opening the
 * information page stores true.
 */
class InformationCheckEventArgs(val checked: Boolean = true)
