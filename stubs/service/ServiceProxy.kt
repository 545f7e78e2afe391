// Stand-in for a Play services service proxy (R8-merged): the binder's interface descriptor and the remote binder.
package service

import android.os.IBinder

class ServiceProxy(@JvmField val descriptor: String, @JvmField val remote: IBinder)
