/*
 * Abstract hooks only: a fragment that exposes its view model and a way to show completion, a view
 * model that exposes one state, and that state's single review flag.
 */
package orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * The order screen that DispatchLambda kind 15 (OrderAction) drives: its view model's order state tells whether the
 * store review may be asked for, and it shows the finished order. Only that kind names it; the order screen of this
 * version (OrderFragment) has neither.
 */
abstract class OrderScreen : Fragment() {
    abstract fun getOrderViewModel(): OrderScreenViewModel

    abstract fun showOrderComplete()
}

abstract class OrderScreenViewModel : ViewModel() {
    abstract val orderState: OrderScreenState
}

/**
 * canRequestReview is fixed at construction, so changing it needs a new state object.
 */
class OrderScreenState(val canRequestReview: Boolean)
