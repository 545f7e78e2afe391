package selectphoto;

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Coroutine wrapper
public final class SelectPhotoLaunchCoroutine extends I8.j implements Function2 {

    public final SelectPhotoFragment fragment;
    public Object scope;

    public SelectPhotoLaunchCoroutine(SelectPhotoFragment selectPhotoFragment, G8.a_2 continuation) {
        super(2, continuation);
        this.fragment = selectPhotoFragment;
    }

    @Override
    public final G8.a_2 create(Object obj, G8.a_2 continuation) {
        var selectPhotoTabFragmentComponent = 
                new SelectPhotoLaunchCoroutine(fragment, continuation);
        // The scope is kept so invokeSuspend can launch into it.
        selectPhotoTabFragmentComponent.scope = obj;
        return selectPhotoTabFragmentComponent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectPhotoLaunchCoroutine) create((ka.B_2) obj, (G8.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H8.a_2 value = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(obj);
        var value2 = (ka.B_2) scope;
        // Launches ComposeContentCoroutine as a child and returns at once without waiting for it.
        ka.D_2.s(value2, null, null, new ComposeContentCoroutine(fragment, null), 3);
        return Unit.a;
    }
}
