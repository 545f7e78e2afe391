package selectphoto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Launches the tab's coroutines in the given scope
public final class SelectPhotoScopeLauncher extends I8.j implements Function2 {

    public final SelectPhotoTabFragment fragment;
    public Object scope;

    public SelectPhotoScopeLauncher(SelectPhotoTabFragment selectPhotoTabFragment, G8.a_2 continuation) {
        super(2, continuation);
        this.fragment = selectPhotoTabFragment;
    }

    @Override
    public final G8.a_2 create(Object obj, G8.a_2 continuation) {
        SelectPhotoScopeLauncher selectPhotoScopeLauncher = new SelectPhotoScopeLauncher(this.fragment, continuation);
        // The scope given to create is kept so invokeSuspend can launch child coroutines in it.
        selectPhotoScopeLauncher.scope = obj;
        return selectPhotoScopeLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectPhotoScopeLauncher) create((ka.B_2) obj, (G8.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H8.a_2 value = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(obj);
        ka.B_2 photoManager = (ka.B_2) this.scope;
        LoadPhotosCoroutine loadPhotosCoroutine = new LoadPhotosCoroutine(fragment, null);
        // Loading and observing are two separate launches in one scope, so neither waits for the
        // other, and this returns at once.
        ka.D_2.s(photoManager, null, null, loadPhotosCoroutine, 3);
        ObservePhotosCoroutine observePhotosCoroutine = new ObservePhotosCoroutine(fragment, null);
        ka.D_2.s(photoManager, null, null, observePhotosCoroutine, 3);
        return Unit.a;
    }
}
