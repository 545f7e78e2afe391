// Stand-in for a Firebase logging component (Firelog, not served) that R8 left under this name: the context it
// logs from.
package imaging

import android.content.Context

class ImageUpdater(@JvmField val context: Context)
