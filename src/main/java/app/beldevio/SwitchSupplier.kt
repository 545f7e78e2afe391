package app.beldevio

import S4.Q2_2
import S4.U3_2
import androidx.lifecycle.ViewModelStoreOwner
import app.pages.PageFragment
import app.panels.PanelFragment
import app.sheets.SheetFragment
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment
import jp.pelterio.photoprint2.ui.splash.SplashFragment
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment
import jp.pelterio.photoprint2.ui.webview.CommonWebViewFragment
import kotlinx.coroutines.flow.Flow

// Shared supplier: [kind] selects which value is produced from [source].
class SwitchSupplier(val kind: Int, val source: Any) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> source as BeldeVioFragment
            // Each odd kind from 1 to 23 calls the nested SwitchSupplier in source and casts the
            // result to ViewModelStoreOwner. That nested supplier is expected to be built with the
            // even kind just before it, for example kind 0 for BeldeVioFragment. A source of the
            // wrong type throws ClassCastException.
            1 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            2 -> {
                // Kind 2 collects names into a set. It first takes the member names of each
                // supertype from its A0 scope, keeping only k9.J_2 or h9.M_2 members. It then adds
                // the names resolved from the proto's functions and properties, so a duplicate
                // name is stored once.
                val messaging = source as com.google.firebase.messaging.q_2
                val names = HashSet<Any?>()
                val classDescriptor = messaging.d as U9.j
                for (supertype in classDescriptor.q.s() as Collection<*>) {
                    for (member in Q2_2.a((supertype as W9.y_2).A0(), null, 3) as Collection<h9.l_2>) {
                        if (member !is k9.J_2 && member !is h9.M_2) {
                            continue
                        }
                        names.add(member.name)
                    }
                }
                val classProto = classDescriptor.h
                val context = classDescriptor.o
                for (function in classProto.t as Iterable<A9.y_2>) {
                    names.add(U3_2.b(context.b as C9.f_2, function.i))
                }
                for (property in classProto.u as List<A9.G_2>) {
                    names.add(U3_2.b(context.b as C9.f_2, property.i))
                }
                D8.Z_2.d(names, names)
            }
            3 -> {
                val scope = source as U9.q_2
                val set = scope.n()
                // Kind 3 returns null whenever n() is null. Otherwise it combines m(), the keys of
                // c.c and that set through two calls to D8.Z_2.d.
                if (set == null) null
                else D8.Z_2.d(D8.Z_2.d(scope.m(), scope.c.c.keys as Iterable<*>), set as Iterable<*>)
            }
            4 -> {
                val scope = source as U9.v_2
                val context = scope.o
                D8.H_2.h0((context.a as S9.j).e.s(scope.p, context.b as C9.f_2))
            }
            5 -> source as SelectPhotoFragment
            6 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            7 -> source as PageFragment
            8 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            9 -> source as SplashFragment
            10 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            11 -> W9.g_2((source as W9.i).b())
            12 -> W9.c_2.s((source as W9.H_2).b as h9.T_2)
            // Kind 13 passes the CANNOT_COMPUTE_ERASED_BOUND kind and the source's toString text
            // to Y9.j.c.
            13 -> Y9.j.c(Y9.i.CANNOT_COMPUTE_ERASED_BOUND, (source as f3.e_2).toString())
            14 -> {
                val computation = (source as X9.i).b
                // Kind 14 yields null when b is absent. Otherwise it invokes b and casts the
                // result to a List.
                if (computation != null) computation.invoke() as List<*> else null
            }
            15 -> source as TrimmingFragment
            16 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            17 -> source as PanelFragment
            18 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            19 -> source as ViewPhotoFragment
            20 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            21 -> source as CommonWebViewFragment
            22 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            23 -> source as SheetFragment
            24 -> (source as SwitchSupplier).invoke() as ViewModelStoreOwner
            // Kind 25 builds an empty array with one null slot per flow, so three flows give an
            // array of three nulls.
            25 -> arrayOfNulls<b3.c_2>((source as Array<Flow<*>>).size)
            26 -> b9.w0_2.a((source as b9.F_2).c())
            27 -> b9.J_2(source as b9.K_2)
            28 -> b9.L_2(source as b9.M_2)
            else -> b9.N_2(source as b9.O_2)
        }
    }
}
