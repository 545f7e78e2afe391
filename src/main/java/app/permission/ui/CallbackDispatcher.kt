/*
 * Acts as one callback whose branch is chosen by position: 0 points a container's first VideoView
 * at an app resource, 1 removes entries from a scope's instance map, and any other value places a
 * placeable at a clamped offset along one axis. In each branch obj, target and obj2 hold different
 * types, and every invoke casts them, so a wrong combination throws ClassCastException. Nothing is
 * kept between calls.
 */
package app.permission.ui

import Q.D_2
import Q.X_2
import Q.r0_2
import Q.s_2
import Q.w_2
import S4.y3_2
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.VideoView
import androidx.collection.C_2
import x.f0_2
import y0.M_2
import y0.N_2

class CallbackDispatcher(
    val obj: Int,
    val position: Int,
    val target: Any?,
    val obj2: Any?
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (this.position) {
            0 -> {
                val frameLayout: ViewGroup = it as VideoContainer
                val videoView = frameLayout.getChildAt(0) as? VideoView
                if (videoView != null) {
                    val resourceUri = Uri.parse(
                        "android.resource://" + (this.target as Context).packageName + "/" + this.obj
                    )
                    // Re-play: switch the existing VideoView in place to a new uri.
                    videoView.stopPlayback()
                    videoView.setVideoURI(resourceUri)
                    videoView.setOnPreparedListener(VideoPreparedListener(this.obj2 as X_2))
                }
            }

            1 -> {
                val composition = it as s_2
                val scope = this.target as r0_2
                // The map is changed only if scope.e equals obj, obj2 equals scope.f and the
                // argument is a w_2.
                if (scope.e == this.obj) {
                    val instances = this.obj2 as C_2
                    if (instances == scope.f && composition is w_2) {
                        val metadata = instances.a
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            // Scan the map's control bytes and drop every entry tracked under another token.
                            while (true) {
                                var word = metadata[group]
                                // Per byte, the mask keeps the top bit only when the top bit is
                                // set and the lowest bit is clear, so a group is skipped only when
                                // all eight bytes match that pattern.
                                if (((word.inv() shl 7) and word and 0x8080808080808080u.toLong()) != -9187201950435737472L) {
                                    // Gives 8 slots before lastGroup and 7 on it: with lastGroup =
                                    // 3, group 1 gives ~(-2) = 1, ushr 31 = 0; group 3 gives ~0 =
                                    // -1, ushr 31 = 1.
                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (index in 0 until slotCount) {
                                        if ((word and 0xFFL) < 128L) {
                                            // Group 2 with index 5 gives slot 21, the same index
                                            // into b and c.
                                            val slot = (group shl 3) + index
                                            val instance = instances.b[slot]
                                            val needRemove = instances.c[slot] != this.obj
                                            if (needRemove) {
                                                y3_2.c(composition.j, instance, scope)
                                                if (instance is D_2) {
                                                    if (!composition.j.c(instance)) {
                                                        y3_2.d(composition.m, instance)
                                                    }
                                                    scope.g?.k(instance)
                                                }
                                            }
                                            // The slot is removed only after the calls above have
                                            // used instance and scope.
                                            if (needRemove) {
                                                instances.g(slot)
                                            }
                                        }
                                        word = word shr 8
                                    }
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                    }
                }
            }

            else -> {
                val placementScope = it as M_2
                val node = this.target as f0_2
                // The offset is clamped at zero and obj is capped at it: h() = 300 with obj = 120
                // gives -120, with obj = 500 gives -300. A negative obj is not floored and gives a
                // positive offset.
                var maxOffset = node.r.d.h()
                if (maxOffset < 0) {
                    maxOffset = 0
                }
                val offset = -(if (maxOffset <= this.obj) maxOffset else this.obj)
                val isVertical = node.s
                val x = if (isVertical) 0 else offset
                val y = if (!isVertical) 0 else offset
                val placeable = this.obj2 as N_2
                placementScope.d = true
                M_2.n(placementScope, placeable, x, y)
                placementScope.d = false
            }
        }
    }
}
