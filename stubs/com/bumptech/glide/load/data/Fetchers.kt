// Stand-ins for Glide's data fetchers under their R8 names (Glide is not served; see the Glide stand-in): e_2 opens
// the data of one model; a_2 opens a content URI through the content resolver.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import java.io.InputStream

interface e_2 {
    fun open(): InputStream?
}

class a_2(private val resolver: ContentResolver?, private val uri: Uri, private val kind: Int) : e_2 {
    override fun open(): InputStream? = resolver?.openInputStream(uri)
}
