package Ua

/** Holder of the app's one logger under the name the build left (Ua.a_2.a): logging.Logger. */
object a_2 {
    @JvmField val a = logging.Logger
}
