/*
 * Subclasses supply the binding, which holds the root and title views, and an EventLogger. Because
 * EventLogger is a fun interface, it can be given as a lambda taking screen, label and category.
 */
package dialogs

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A dialog announcing an event: its title, and the analytics event its shown texts send (DispatchLambda kind 17).
 * Only that kind names it; the dialog is not in this version.
 */
abstract class EventDialogFragment : DialogFragment() {
    abstract val binding: Binding

    abstract val firebaseEventUtil: EventLogger

    class Binding(val root: View, val titleText: View)

    fun interface EventLogger {
        fun sendEvent(screen: String, label: String, category: String)
    }
}
