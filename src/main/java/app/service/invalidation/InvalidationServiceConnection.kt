/*
 * Routes Android service binding callbacks by type. With type 0 the target must be a
 * ServiceConnectionManager, which logs each event and has a ConnectTask or DisconnectTask posted
 * to its handler. With any other type the target must be a t_2, whose field g receives the bound
 * service on connect and is cleared on disconnect. A wrong target type throws on the cast.
 */
package app.service.invalidation

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

import androidx.room.g_2
import androidx.room.h_2
import androidx.room.t_2

import tasks.ConnectTask

class InvalidationServiceConnection(
    val type: Int,
    val target: Any
) : ServiceConnection {
    /**
     * 服务连接回调：type 为 0 时交给服务管理器处理，否则绑定 Room 多实例失效服务
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (type) {
            0 -> {
                // 记录日志后把连接任务投递到管理器的 Handler
                val manager = target as ServiceConnectionManager
                manager.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // The connect work goes to the manager's handler as a ConnectTask carrying this
                // connection and the binder, rather than running inside the callback.
                manager.handler().post(ConnectTask(this, service))
            }
            else -> {
                // 同进程时直接使用本地接口，否则包装为代理
                val invalidationService: h_2? = if (service == null) {
                    null
                } else {
                    val local = service.queryLocalInterface(h_2.b)
                    if (local != null && local is h_2) {
                        local
                    } else {
                        val proxy = g_2()
                        proxy.c = service
                        proxy
                    }
                }
                val client = target as t_2
                client.g = invalidationService
                if (invalidationService != null) {
                    // 尝试注册InvalidationCallback
                    try {
                        // The result of C is kept in client.f. On RemoteException a warning is
                        // logged, client.f keeps its earlier value and client.g stays set.
                        val registerCallback = invalidationService.C(client.j, client.a)
                        client.f = registerCallback
                    } catch (e: RemoteException) {
                        Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                    }
                }
            }
        }
    }

    /**
     * 服务断开回调：type 为 0 时交给服务管理器处理，否则清空已绑定的服务
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        when (type) {
            0 -> {
                // 记录日志后把断开任务投递到管理器的 Handler
                val manager = target as ServiceConnectionManager
                manager.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                // Disconnect work is posted the same way, as a DisconnectTask with argument 1.
                manager.handler().post(DisconnectTask(1, this))
            }
            else -> {
                // 将服务引用置空
                val client = target as t_2
                client.g = null
            }
        }
    }
}
