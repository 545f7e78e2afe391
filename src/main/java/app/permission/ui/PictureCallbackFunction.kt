/*
 * Implements a two-argument function whose branch is chosen by functionId, casting the inherited
 * field d to what each branch needs. Id 0 starts a photo submission in the view model scope, id 1
 * forwards to Y.b_2.a, and any other id launches an n0_2 block with a velocity.
 */
package app.permission.ui

import app.confirmselect.ConfirmSelectPhotoViewModel2
import app.confirmselect.SubmitPhotoContinuation
import y.n0_2
import y.q0_2

public class PictureCallbackFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    public val functionId: Int
) : R8.a_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {
    public override fun invoke(o: Any?, o1: Any?): Any? = when (functionId) {
        0 -> {
            val pictureId = o as String
            // The quantity may arrive as any Number and is truncated by toInt(), so 2.9 becomes 2.
            val quantity = (o1 as Number).toInt()
            val viewModel = d as ConfirmSelectPhotoViewModel2
            viewModel.launchInViewModelScope(SubmitPhotoContinuation(viewModel, pictureId, quantity, null))
            Unit
        }

        1 -> {
            val composer = o as Q.q_2
            val changed = (o1 as Number).toInt()
            (d as Y.b_2).a(changed, composer)
            Unit
        }

        else -> {
            // The velocity is read from the first argument's a field and passed to the n0_2 block
            // launched through ka.D_2.s on state.E.c().
            val velocity = (o as W0.p_2).a
            val continuation = o1 as G8.a_2<*>
            val state = d as q0_2
            ka.D_2.s(state.E.c(), null, null, n0_2(state, velocity, null), 3)
            Unit
        }
    }
}
