package trimming

import android.content.Context
import app.base.BaseFragment
import app.environment.AppEnvironment
import kotlinx.coroutines.flow.StateFlow

/**
 * The confirm screen of another version whose large-order warning TrimmingClickListener's last kind shows (its view
 * model's pictures and total price, the quantity limit, OK goes on). Only that kind names it and nothing creates the
 * kind: this version's warning is ConfirmSelectPhotoDialogAction 0.
 */
abstract class LargeOrderScreen : BaseFragment() {
    abstract val viewModel: ScreenViewModel
    abstract val envVar: AppEnvironment
    abstract val activityViewModel: Any

    abstract class ScreenViewModel {
        abstract val uiState: StateFlow<State>
        abstract val appContext: Context
        abstract val startupInfo: Startup
        abstract fun onClickOk()
    }

    class State(val pictures: List<Item>, val totalPrice: Int)

    class Item(val quantity: Int)

    class Startup(val config: Config)

    class Config(val quantityLimit: Int)
}
