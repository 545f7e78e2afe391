// Stand-in for play-services-oss-licenses (com.google.android.gms:play-services-oss-licenses, not served): the
// open-source licences screen. It lists the libraries named in the raw resource third_party_license_metadata
// (lines "offset:length name", as the licences Gradle plugin writes them); without that resource the list is empty.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        val id = resources.getIdentifier("third_party_license_metadata", "raw", packageName)
        val names = if (id == 0) emptyList() else resources.openRawResource(id).bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.map { it.substringAfter(' ') }.toList()
        }
        // Tapping a name does nothing here; the library's screen opens that library's licence
        // text.
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(this@OssLicensesMenuActivity, android.R.layout.simple_list_item_1, names)
        })
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
