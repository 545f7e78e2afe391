/*
 * Shows the splash screen as Compose content inside a view-binding layout, with the binding
 * created in onCreateView and filled in onViewCreated while the toolbar is hidden.
 */
package jp.pelterio.photoprint2.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import binding.SplashBinding
import dagger.hilt.android.AndroidEntryPoint
import splash.ErrorBaseFragment
import splash.ErrorViewModel

@AndroidEntryPoint
class SplashFragment : ErrorBaseFragment() {

    private val viewModel: ErrorViewModel by viewModels()

    lateinit var binding: SplashBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is stored before its root is returned, because onViewCreated reads
        // binding.composeView and the lateinit would throw if it were unset.
        return SplashBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarVisible(false)

        binding.composeView.apply {
            // Ties the composition's disposal to the view tree's lifecycle, so it ends when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SplashScreen() }
        }
    }
}
