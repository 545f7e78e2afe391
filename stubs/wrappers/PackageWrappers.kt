// Stand-in for Play services' package-manager wrapper as R8 left it (arguments in another order than the served
// play-services-basement's): looks a package up through the platform PackageManager.
package wrappers

import android.content.Context
import android.content.pm.PackageInfo

class PackageManagerWrapper(private val context: Context) {
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo = context.packageManager.getPackageInfo(packageName, flags)
}

object PackageWrappers {
    /**
     * A new wrapper each call; Play services' Wrappers caches one.
     */
    @JvmStatic
    fun packageManager(context: Context): PackageManagerWrapper? = PackageManagerWrapper(context)
}
