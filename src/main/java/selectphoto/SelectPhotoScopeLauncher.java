/*
 * Suspend lambda with a CoroutineScope receiver that starts two child coroutines for the tab
 * fragment, LoadPhotosCoroutine and then ObservePhotosCoroutine, and returns without waiting for
 * either. invoke builds a fresh instance through create, which stores the scope, and runs
 * invokeSuspend on it.
 */
package selectphoto;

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

// Launches the tab's coroutines in the given scope
public final class SelectPhotoScopeLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SelectPhotoTabFragment fragment;
    public Object scope;

    public SelectPhotoScopeLauncher(SelectPhotoTabFragment selectPhotoTabFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = selectPhotoTabFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectPhotoScopeLauncher selectPhotoScopeLauncher = new SelectPhotoScopeLauncher(this.fragment, continuation);
        // Stored so invokeSuspend launches into the caller's scope, which makes both jobs its
        // children.
        selectPhotoScopeLauncher.scope = obj;
        return selectPhotoScopeLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectPhotoScopeLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown, so neither job starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope photoManager = (CoroutineScope) this.scope;
        LoadPhotosCoroutine loadPhotosCoroutine = new LoadPhotosCoroutine(fragment, null);
        // Both launches add no context elements and use default start; the two jobs run side by
        // side, and this body returns Unit without suspending.
        BuildersKt.launch(photoManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadPhotosCoroutine);
        ObservePhotosCoroutine observePhotosCoroutine = new ObservePhotosCoroutine(fragment, null);
        BuildersKt.launch(photoManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, observePhotosCoroutine);
        return Unit.INSTANCE;
    }
}
