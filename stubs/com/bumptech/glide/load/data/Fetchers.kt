// Stand-ins for Glide's data fetchers under their R8 names (Glide is not served; see the Glide stand-in): e_2 a
// fetcher of one model's data; a_2 the fetcher of a content URI, through the content resolver.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

interface e_2

class a_2(@JvmField val resolver: ContentResolver?, @JvmField val uri: Uri, @JvmField val kind: Int) : e_2
