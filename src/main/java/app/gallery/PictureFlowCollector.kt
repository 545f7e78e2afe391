/*
 * A suspend lambda that turns reads of gridState into a snapshot flow and collects it, handing
 * each value to onResult through a FunctionAdapter wrapped in two FlowCollectorAdapter layers. The
 * label field drives its resume state: 0 starts collection, 1 finishes after a suspended collect,
 * and any other value throws.
 */
package app.gallery

import adapters.FunctionAdapter

import continuations.CoroutineContinuation

import lazygrid.LazyGridState

import markers.SuspendMarker

import results.ResultChecks

import runtime.Composables

import snapshots.SnapshotReader

import suspendlambda.SuspendLambdaBase

class PictureFlowCollector(
    val gridState: LazyGridState,
    val onResult: Function1<*, *>,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return PictureFlowCollector(gridState, onResult, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call runs on a fresh instance from create, so label always starts at 0 and no state
        // is shared between runs.
        return (create(p1, p2 as CoroutineContinuation) as PictureFlowCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(invokeSuspend: Any?): Any? {
        when (label) {
            0 -> ResultChecks.throwOnFailure(invokeSuspend)
            1 -> {
                ResultChecks.throwOnFailure(invokeSuspend)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val flow = Composables.snapshotFlow(SnapshotReader(7, gridState))
        val handler = FunctionAdapter(1, onResult)
        // label is set before collect so that a resume after suspension takes branch 1 and returns
        // Unit.
        label = 1
        if (flow.collect(FlowCollectorAdapter(FlowCollectorAdapter(handler, 1), 0), this) !== SuspendMarker.COROUTINE_SUSPENDED) {
            return Unit
        }
        return SuspendMarker.COROUTINE_SUSPENDED
    }
}
