/*
 * Packs many small, unrelated functions into one Function1 whose behaviour is chosen by kind,
 * fixed at construction. Each invoke casts its argument to the type that kind expects, so a wrong
 * argument type throws ClassCastException. Some kinds build views, including a rounded video
 * container and a looping Lottie animation. Others format values or assemble objects from a List
 * of parts, and some only cast and return Unit or throw. Any kind with no branch of its own,
 * including a negative one, falls through to the last branch.
 */
package app.ui

import E.q_2
import E.y_2

import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView

import app.permission.ui.RoundedCornerLayout

import com.airbnb.lottie.LottieAnimationView

import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.data.db.picture.Picture

// kind ごとに異なる処理を行う Function1 の集合
class ValueMapper(val kind: Int) : Function1<Any?, Any?> {

    // この形では常に kind = 12 となる
    constructor(kind: Int, source: q_2) : this(12)

    override fun invoke(v: Any?): Any? {
        // Read on every call whatever the kind, though only kinds 22 and 23 use it.
        val playOption = j3.f_2.PLAY_OPTION
        return when (kind) {
            // Stores 3600 in settings.b after the non-negativity check, which this constant always
            // passes; the branch returns Unit.
            0 -> {
                val settings = v as S6.d_2
                3600L.let { minimumFetchIntervalInSeconds ->
                    require(minimumFetchIntervalInSeconds >= 0) {
                        "Minimum interval between fetches has to be a non-negative number. $minimumFetchIntervalInSeconds is an invalid argument"
                    }
                    settings.b = minimumFetchIntervalInSeconds
                }
            }
            2 -> {
                v as y0.M_2
                Unit
            }
            1 -> {
                v as y0.M_2
                Unit
            }
            3 -> {
                // Kinds 3 to 7 never return: each throws whatever m.E_2.i builds from the
                // argument.
                throw m.E_2.i(v)
            }
            4 -> {
                throw m.E_2.i(v)
            }
            5 -> {
                throw m.E_2.i(v)
            }
            6 -> {
                throw m.E_2.i(v)
            }
            7 -> {
                throw m.E_2.i(v)
            }
            8 -> {
                // Kinds 8, 10, 12, 15 and 24 only check the argument's type; a block that ends in
                // a declaration yields Unit.
                val receiver = v as y0.M_2
            }
            9 -> {
                val byteValue = v as Byte
                // Two lowercase hex digits per byte: 10 gives "0a", and -1 gives "ff" because
                // Formatter prints negative bytes unsigned.
                String.format("%02x", byteValue)
            }
            10 -> {
                val receiver = v as y0.M_2
            }
            11 -> {
                val c = v as List<*>
                // Expects at least two numbers; fractions are truncated toward zero, so 2.7 gives
                // 2, and a shorter list throws IndexOutOfBoundsException.
                val width = (c[0] as Number).toInt()
                val height = (c[1] as Number).toInt()
                y_2(width, height)
            }
            12 -> {
                val c = v as G.Z_2
            }
            13 -> {
                val c = v as Context
                TextView(c)
            }
            14 -> {
                val pos = v as Int
                // Kinds 14, 17 and 18 ignore their argument's value and return null, an empty list
                // and -1 respectively.
                null
            }
            15 -> {
                val receiver = v as y0.M_2
            }
            16 -> {
                val a = v as List<*>
                val initial = (a[0] as Number).toInt()
                val maxPosition = (a[1] as Number).toInt()
                F.z(initial, maxPosition)
            }
            17 -> {
                val index = v as Int
                emptyList<Any?>()
            }
            18 -> {
                val height = v as Int
                F.B_2.a.let { -1 }
            }
            19 -> {
                val c = v as Context
                // Builds a rounded container whose only child is a centred VideoView filling it;
                // kind 20 depends on this child being at index 0.
                RoundedCornerLayout(c).apply {
                    val video = VideoView(c).apply {
                        // Puts the video's surface in the media-overlay layer, above other surface
                        // views.
                        setZOrderMediaOverlay(true)
                    }
                    addView(
                        video,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                    )
                }
            }
            20 -> {
                val frameLayout = v as RoundedCornerLayout
                // The safe cast means a container whose first child is not a VideoView is left
                // alone instead of throwing.
                val video = frameLayout.getChildAt(0) as? VideoView
                video?.stopPlayback()
                Unit
            }
            21 -> {
                val picture = v as Picture
                picture.pictureId
            }
            22 -> {
                val c = v as Context
                LottieAnimationView(c).apply {
                    setAnimation(R.raw.anim_edit_loading)
                    // The loading animation repeats until it is stopped.
                    repeatCount = ValueAnimator.INFINITE
                    q.add(playOption)
                    k.j()
                }
            }
            23 -> {
                // Takes a LottieAnimationView and returns Unit.
                val view = v as LottieAnimationView
                view.o = false
                view.q.add(playOption)
                val drawable = view.k
                drawable.i.clear()
                drawable.e.cancel()
                if (!drawable.isVisible) {
                    drawable.Q = 1
                }
                Unit
            }
            24 -> {
                val receiver = v as y0.M_2
            }
            // Renders the object as a half-open range: b 2 and c 5 give "[2, 5)".
            25 -> {
                val obj = v as K0.n_2
                "[${obj.b}, ${obj.c})"
            }
            26 -> {
                val pair = v as List<*>
                @Suppress("UNCHECKED_CAST")
                val restore = K0.y_2.h.f as Function1<Any?, Any?>
                // Each of the four slots becomes null when its entry is false or null; any other
                // entry is passed through the restore function and cast to K0.B_2.
                K0.G_2(
                    if (pair[0] == false || pair[0] == null) null else restore.invoke(pair[0]) as K0.B_2?,
                    if (pair[1] == false || pair[1] == null) null else restore.invoke(pair[1]) as K0.B_2?,
                    if (pair[2] == false || pair[2] == null) null else restore.invoke(pair[2]) as K0.B_2?,
                    if (pair[3] == false || pair[3] == null) null else restore.invoke(pair[3]) as K0.B_2?
                )
            }
            27 -> {
                val obj = v as List<*>
                @Suppress("UNCHECKED_CAST")
                val annotations = if (obj[1] == false || obj[1] == null) null
                else (K0.y_2.a.f as Function1<Any?, Any?>).invoke(obj[1]) as List<K0.n_2>?
                val text = obj[0] as String?
                K0.e_2(annotations, text!!)
            }
            28 -> {
                val g = v as Int
                U0.l_2(g)
            }
            else -> {
                // Expects at least two numbers, converted to floats: 3 and 4.5 give 3.0f and 4.5f.
                val pair = v as List<*>
                val x = (pair[0] as Number).toFloat()
                val y = (pair[1] as Number).toFloat()
                U0.p_2(x, y)
            }
        }
    }
}
