// Stand-ins for Glide's model-loader plumbing that R8 merged into MultiAdapter (Glide is not served; see the Glide
// stand-in): a factory builds a loader from the loader registry, a URI loader opens a fetcher for each URI, and
// lazy headers are built from a map of header values.
package typeface

import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** A model loader. */
interface Converter

/** The registry loaders are built from. */
class ConverterFactory

fun interface SessionSource {
    fun newSession(factory: ConverterFactory): Converter?
}

fun interface UriFetcherSource {
    fun createFetcher(uri: Uri): e_2
}

/** A URI loader over its fetcher source. */
class CompleteEvent(@JvmField val source: UriFetcherSource) : Converter

class HeaderBuilder {
    @JvmField
    val headers = HashMap<String, List<String>>()
}
