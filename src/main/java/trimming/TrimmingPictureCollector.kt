/*
 * Feeds the crop view with the picture list from each Processed state. States with other statuses,
 * and repeats of an equal list, are skipped. For each new list it builds a binding model holding
 * the aspect ratio, a scratch-rect supplier and the unfiltered and trimmed cache paths, then
 * installs that model on the image view.
 */
package trimming

import databinding.TrimmingBinding
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

suspend fun TrimmingPictureCollector(trimmingFragment: TrimmingFragment, binding: TrimmingBinding) {
    trimmingFragment.viewModel.uiState
        .mapNotNull { if (it.status == TrimmingUiStatus.Processed) it.pictures else null }
        .distinctUntilChanged()
        .collect { p ->
            binding.toCropViewBindingModel().apply {
                // Aspect ratio and scratches come from the first picture only. An empty list would
                // make first() throw NoSuchElementException.
                pictureAspectRatio = p.first().pictureAndPhotoPrintInfo.aspectRatio
                setScratchesFun = {
                    p.first().getScratchRectForSharpDomain()
                }
                // Clearing before adding leaves exactly one cache entry, which holds every
                // picture's path in list order.
                caches.clear()
                caches.add(CropViewPictureCache(*(p.map {
                    binding.root.context.getCacheManager().getNoFilterImagePath(it)
                }.toTypedArray())))
                cachesTrimming.clear()
                cachesTrimming.add(CropViewPictureCache(*(p.map { mapNotNull ->
                    binding.root.context.getCacheManager().getNoFilterTrimmingPath(mapNotNull)
                }.toTypedArray())))
            }.also {
                // The parent layout is requested again, and changeCount is incremented for the new
                // model. The click listener later resets this counter to 0.
                binding.imageView.setBindingModel(it).apply {
                    parent.requestLayout()
                    changeCount++
                }
            }
        }
}
