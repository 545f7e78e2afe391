/*
 * Applies flow values to the photo confirmation list and its two grant switches, with the fixed
 * mode choosing how each value is read. Every mode builds adapter items with
 * ConfirmSelectPhotoFragment.buildItems, submits them and calls notifyDataSetChanged. Mode 0 takes
 * a bare list and also gates the confirm button and both switches on whether it is empty. The
 * other modes take a Pair whose second item is the list and clear the adapter before submitting.
 */
package app.confirmselect

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.FlowCollector

// mode 0: selected pictures list, 1: second switch state with list,
// 2: list refresh, otherwise: first switch state with list
class SelectionUpdateCollector(
    private val fragment: ConfirmSelectPhotoFragment,
    private val adapter: ConfirmSelectAdapter,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Takes the adapter first, as syncSelection calls it; the differing parameter types keep the
     * two constructors apart.
     */
    constructor(
        adapter: ConfirmSelectAdapter,
        fragment: ConfirmSelectPhotoFragment,
        mode: Int
    ) : this(fragment, adapter, mode)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val pictures = value as List<*>
                adapter.submitList(ConfirmSelectPhotoFragment.buildItems(fragment, pictures))
                adapter.notifyDataSetChanged()

                // An empty list unchecks and disables both switches, disables confirm, and reports
                // false for both grant buttons to the view model.
                if (pictures.isEmpty()) {
                    fragment.binding.confirmButton.isEnabled = false
                    fragment.binding.grantSwitch.isChecked = false
                    fragment.binding.grantSwitch.isEnabled = false
                    fragment.viewModel.updateGrantButton(false)
                    fragment.binding.secondGrantSwitch.isChecked = false
                    fragment.binding.secondGrantSwitch.isEnabled = false
                    fragment.viewModel.updateGrantButtonSecond(false)
                } else {
                    fragment.binding.confirmButton.isEnabled = true
                    fragment.binding.grantSwitch.isEnabled = true
                    fragment.binding.secondGrantSwitch.isEnabled = true
                }
            }

            1 -> {
                val pair = value as Pair<*, *>
                fragment.binding.secondGrantSwitch.isChecked = pair.first as Boolean
                adapter.clearItems()
                adapter.submitList(ConfirmSelectPhotoFragment.buildItems(fragment, pair.second as List<*>))
                adapter.notifyDataSetChanged()
            }

            // Refreshes the list only; the pair's first item is not read.
            2 -> {
                val pair = value as Pair<*, *>
                adapter.clearItems()
                adapter.submitList(ConfirmSelectPhotoFragment.buildItems(fragment, pair.second as List<*>))
                adapter.notifyDataSetChanged()
            }

            else -> {
                val pair = value as Pair<*, *>
                fragment.binding.grantSwitch.isChecked = pair.first as Boolean
                adapter.clearItems()
                adapter.submitList(ConfirmSelectPhotoFragment.buildItems(fragment, pair.second as List<*>))
                adapter.notifyDataSetChanged()
            }
        }
    }
}
