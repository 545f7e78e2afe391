/*
 * Suspend lambda run with a CoroutineScope receiver that starts ComposeContentCoroutine for the
 * fragment as a child job and returns at once. create copies the fragment into a fresh instance
 * and stores the scope, and invoke calls create and then invokeSuspend.
 */
package selectphoto;

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function2;

// Coroutine wrapper
public final class SelectPhotoLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SelectPhotoFragment fragment;
    public Object scope;

    public SelectPhotoLaunchCoroutine(SelectPhotoFragment selectPhotoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = selectPhotoFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var selectPhotoTabFragmentComponent = 
                new SelectPhotoLaunchCoroutine(fragment, continuation);
        // The receiver scope is kept so invokeSuspend can launch into it.
        selectPhotoTabFragmentComponent.scope = obj;
        return selectPhotoTabFragmentComponent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectPhotoLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown before anything is launched.
        ResultKt.throwOnFailure(obj);
        var value2 = (CoroutineScope) scope;
        // The launched coroutine keeps the scope's own context and uses default start; this body
        // does not wait for it, so it never suspends and always returns Unit.
        BuildersKt.launch(value2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ComposeContentCoroutine(fragment, null));
        return Unit.INSTANCE;
    }
}
