// Stand-in for an internal type of Material's date picker (com.google.android.material, R8 name m_2) that
// ClickAction's last branch, merged in by R8, calls q() on; the served Material has no such public type.
package com.google.android.material.datepicker

fun interface m_2 {
    fun q()
}
