/*
 * Draws the picture selection screen inside the given padding and picks one of three layouts from
 * uiState. While isLoaded is false it shows a progress indicator. When there are no pictures it
 * shows a text. Otherwise it shows an optional selected-only toggle above
 * PictureListKt.PictureList. Most callbacks in the constructor fields are passed down as they are,
 * but onShowSelectedOnlyChange and onSelectionToggle go into C.I_2 instances that are stored and
 * reused between calls. Two effect blocks run beside the list: ScrollToFocusedPicture, keyed on
 * focusedPictureId, and SelectionStateEffect, keyed on whether anything is selected.
 */
package app.permission.ui

import C.N_2
import N.k1_2
import N.z0_2
import Q.T_2
import Q.m0_2
import R4.AlbumTileContent
import R4.PictureListKt
import R4.StringResolver
import S4.C4_2
import app.confirmselect.ConfirmSelectPhotoUiState
import androidx.compose.foundation.layout.FillElement
import com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2
import jp.pelterio.photoprint2.data.db.picture.Picture

public class PictureListScreen(
  public val uiState: ConfirmSelectPhotoUiState,
  public val onFocusedPictureScrolled: Function0<Any?>,
  public val onShowSelectedOnlyChange: Function1<Any?, Any?>,
  public val onPictureSelect: Function1<Any?, Any?>,
  public val onQuantityChange: Function2<Any?, Any?, Any?>,
  public val onTrimPress: Function1<Any?, Any?>,
  public val onDeletePress: Function1<Any?, Any?>,
  public val onSelectionToggle: Function1<Any?, Any?>,
  public val onPreviewPress: Function1<Any?, Any?>,
  public val resolutionCheck: Function1<Any?, Any?>,
  public val adViewHeight: Float
) : Q8.l_2 {

  /**
   * Takes the padding values, the composer and a changed-flags Int, and always returns Unit.
   */
  public override fun c(o: Any?, o1: Any?, o2: Any?): Any? {
    val paddingValues = o as N_2
    val composer = o1 as Q.q_2
    val changed = (o2 as Number).toInt()
    // When changed and 6 is 0, this adds 4 if composer.f(paddingValues) reports a change, else 2.
    // The body is skipped only if the masked value equals 18 and composer.C() holds. For example,
    // changed 16 with unchanged padding gives 18 and may skip, while changed 16 with new padding
    // gives 20, whose masked value is 16, so the body is drawn.
    if (((if ((changed and 6) == 0) changed or (if (composer.f(paddingValues)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
      composer.T()
    } else {
      val uiState = this.uiState
      val isLoaded = uiState.isLoaded
      // innerAlignment is shared by the spinner box and the empty-message box, and outerAlignment
      // by the outer box of both states.
      val innerAlignment = c0.b_2.h
      val outerAlignment = c0.b_2.d
      // Both states build the same outer box from paddingValues; only what sits inside it differs.
      if (!isLoaded) {
        composer.Y(82397558)
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        val outerModifier = androidx.compose.foundation.layout.a_2.f(fillMaxSize, paddingValues)
        val outerPolicy = C.n_2.d(outerAlignment, false)
        val outerKey = java.lang.Long.hashCode(composer.T)
        val outerLocals: m0_2 = composer.l()
        val outerMaterialized = o0_2.b(composer, outerModifier)
        val constructor = A0.h_2.b
        composer.c0()
        // When composer.S is true the node is built from constructor, otherwise m0() is called;
        // the setters below run either way.
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.m0()
        }
        val setMeasurePolicy = A0.h_2.e
        Q.b_2.s(composer, outerPolicy, setMeasurePolicy)
        val setLocals = A0.h_2.d
        Q.b_2.s(composer, outerLocals, setLocals)
        val setKey = A0.h_2.f
        // The key setter runs only when composer.S is true or the value from N() differs from
        // outerKey.
        if (composer.S || composer.N() != outerKey) {
          m.E_2.t(outerKey, composer, outerKey, setKey)
        }
        val setModifier = A0.h_2.c
        Q.b_2.s(composer, outerMaterialized, setModifier)
        val innerModifier = androidx.compose.foundation.layout.a_2.k(fillMaxSize, 0.0f, 40.0f, 0.0f, 0.0f, 13)
        val innerPolicy = C.n_2.d(innerAlignment, false)
        val innerKey = java.lang.Long.hashCode(composer.T)
        val innerLocals: m0_2 = composer.l()
        val innerMaterialized = o0_2.b(composer, innerModifier)
        composer.c0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.m0()
        }
        Q.b_2.s(composer, innerPolicy, setMeasurePolicy)
        Q.b_2.s(composer, innerLocals, setLocals)
        if (composer.S || composer.N() != innerKey) {
          m.E_2.t(innerKey, composer, innerKey, setKey)
        }
        Q.b_2.s(composer, innerMaterialized, setModifier)
        // Loading indicator while the pictures are not loaded yet
        z0_2.a(null, (composer.j(X7.f_2.a) as X7.a_2).i(), 0.0f, 0L, 0, composer, 0)
        // Each branch ends with one p(true) for each c0() it made, then one p(false) for its
        // Y(...) call. Here those are the two boxes and Y(82397558), and any node added or removed
        // must keep that balance.
        composer.p(true)
        composer.p(true)
        composer.p(false)
      } else {
        composer.Y(83189112)
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        val outerModifier = androidx.compose.foundation.layout.a_2.f(fillMaxSize, paddingValues)
        val outerPolicy = C.n_2.d(outerAlignment, false)
        val outerKey = java.lang.Long.hashCode(composer.T)
        val outerLocals: m0_2 = composer.l()
        val outerMaterialized = o0_2.b(composer, outerModifier)
        val constructor = A0.h_2.b
        composer.c0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.m0()
        }
        val setMeasurePolicy = A0.h_2.e
        Q.b_2.s(composer, outerPolicy, setMeasurePolicy)
        val setLocals = A0.h_2.d
        Q.b_2.s(composer, outerLocals, setLocals)
        val setKey = A0.h_2.f
        if (composer.S || composer.N() != outerKey) {
          m.E_2.t(outerKey, composer, outerKey, setKey)
        }
        val setModifier = A0.h_2.c
        Q.b_2.s(composer, outerMaterialized, setModifier)
        val columnModifier = androidx.compose.foundation.layout.a_2.k(fillMaxSize, 0.0f, 40.0f, 0.0f, 0.0f, 13)
        val columnPolicy = C.v_2.a(C.h_2.b, c0.b_2.p, composer, 0)
        val columnKey = java.lang.Long.hashCode(composer.T)
        val columnLocals: m0_2 = composer.l()
        val columnMaterialized = o0_2.b(composer, columnModifier)
        composer.c0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.m0()
        }
        Q.b_2.s(composer, columnPolicy, setMeasurePolicy)
        Q.b_2.s(composer, columnLocals, setLocals)
        if (composer.S || composer.N() != columnKey) {
          m.E_2.t(columnKey, composer, columnKey, setKey)
        }
        Q.b_2.s(composer, columnMaterialized, setModifier)
        // This is a var because the selected-only filter below may replace it; uiState.pictures
        // itself is left unchanged.
        var pictures: List<*> = uiState.pictures
        // This checks the list before the selected-only filter. If the filter leaves nothing, the
        // list branch still runs, with an empty list.
        if (pictures.isEmpty()) {
          composer.Y(504957069)
          val emptyPolicy = C.n_2.d(innerAlignment, false)
          val emptyKey = java.lang.Long.hashCode(composer.T)
          val emptyLocals: m0_2 = composer.l()
          val emptyMaterialized = o0_2.b(composer, fillMaxSize)
          composer.c0()
          if (composer.S) {
            composer.k(constructor)
          } else {
            composer.m0()
          }
          Q.b_2.s(composer, emptyPolicy, setMeasurePolicy)
          Q.b_2.s(composer, emptyLocals, setLocals)
          if (composer.S || composer.N() != emptyKey) {
            m.E_2.t(emptyKey, composer, emptyKey, setKey)
          }
          Q.b_2.s(composer, emptyMaterialized, setModifier)
          val emptyMessage = StringResolver.resolve(2131951702, composer)
          val fontSize = C4_2.b(16)
          k1_2.b(emptyMessage, null, j0.n_2.c, fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0,
            131058)
          composer.p(true)
          composer.p(false)
        } else {
          composer.Y(505629738)
          val selectedIds = uiState.selectedPictureIds
          // Both flags come from the full selectedPictureIds set, whatever the filter state.
          val noSelection = (selectedIds as Collection<*>).isEmpty()
          val hasSelection = !noSelection
          val showSelectedOnly = uiState.showSelectedOnly
          // The filter keeps input order and drops pictures whose id is not selected; for example,
          // pictures [a, b, c] with selection {c, a} become [a, c].
          if (showSelectedOnly) {
            val iterable = pictures as Iterable<*>
            val list = ArrayList<Any?>()
            for (element in iterable) {
              if (selectedIds.contains((element as Picture).pictureId)) {
                list.add(element)
              }
            }
            pictures = list
          }
          val listState = F.B_2.a(0, composer, 3)
          composer.Y(-676404193)
          // The scroll block is rebuilt when uiState, the filtered pictures, listState or
          // onScrolled changes, or when N() returns the sentinel Q.l_2.a. Otherwise the stored
          // instance from the previous call is reused.
          val scrollChanged = composer.h(uiState) or composer.h(pictures) or composer.f(listState)
          val onScrolled = onFocusedPictureScrolled
          val scrollInvalid = scrollChanged or composer.f(onScrolled)
          var scrollEffect = composer.N()
          val empty: T_2 = Q.l_2.a
          if (scrollInvalid || scrollEffect === empty) {
            scrollEffect = ScrollToFocusedPicture(uiState, pictures, listState, onScrolled, null)
            composer.j0(scrollEffect)
          }
          val scrollBlock = scrollEffect as Function2<Any?, Any?, Any?>
          composer.p(false)
          // Only focusedPictureId is passed as the key here, together with the stored block built
          // from the current list and listState.
          Q.b_2.d(composer, uiState.focusedPictureId, scrollBlock)
          // This is boxed so it can be passed as the key object. Its value changes only when the
          // selection switches between empty and non-empty.
          val selectionKey: Boolean? = hasSelection
          composer.Y(-676383049)
          val selectionChanged = composer.g(hasSelection)
          val onShowSelectedOnlyChange = this.onShowSelectedOnlyChange
          val selectionInvalid = selectionChanged or composer.f(onShowSelectedOnlyChange)
          var selectionEffect = composer.N()
          // SelectionStateEffect receives hasSelection and the callback, and is rebuilt when
          // either changes.
          if (selectionInvalid || selectionEffect === empty) {
            selectionEffect = SelectionStateEffect(hasSelection, onShowSelectedOnlyChange, null)
            composer.j0(selectionEffect)
          }
          val selectionBlock = selectionEffect as Function2<Any?, Any?, Any?>
          composer.p(false)
          Q.b_2.d(composer, selectionKey, selectionBlock)
          composer.Y(-676375183)
          // The "selected only" toggle is shown only while something is selected
          if (!noSelection) {
            val rowModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(c0.j.a,
              1.0f), 48.0f)
            val padding = 16.0f
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(rowModifier, padding, padding, padding, 8.0f)
            val togglePolicy = C.n_2.d(c0.b_2.i, false)
            val toggleKey = java.lang.Long.hashCode(composer.T)
            val toggleLocals: m0_2 = composer.l()
            val toggleMaterialized = o0_2.b(composer, paddedModifier)
            val toggleConstructor = A0.h_2.b
            composer.c0()
            if (composer.S) {
              composer.k(toggleConstructor)
            } else {
              composer.m0()
            }
            Q.b_2.s(composer, togglePolicy, A0.h_2.e)
            Q.b_2.s(composer, toggleLocals, A0.h_2.d)
            val toggleSetKey = A0.h_2.f
            if (composer.S || composer.N() != toggleKey) {
              m.E_2.t(toggleKey, composer, toggleKey, toggleSetKey)
            }
            Q.b_2.s(composer, toggleMaterialized, A0.h_2.c)
            composer.Y(1349906872)
            val toggleChanged = composer.f(onShowSelectedOnlyChange)
            var onToggle = composer.N()
            // The C.I_2 instance is stored through j0 and reused until onShowSelectedOnlyChange
            // changes.
            if (toggleChanged || onToggle === empty) {
              onToggle = C.I_2(onShowSelectedOnlyChange, 1)
              composer.j0(onToggle)
            }
            val onToggleChange = onToggle as Function1<Any?, Any?>
            composer.p(false)
            // The switch shows uiState.showSelectedOnly and reports changes through the stored
            // onToggle.
            AlbumTileContent.Content(showSelectedOnly, onToggleChange, StringResolver.resolve(2131951789, composer), null, composer, 0)
            // This closes the toggle box's c0() node; the p(false) below closes Y(-676375183)
            // whether or not the toggle was drawn.
            composer.p(true)
          }
          composer.p(false)
          composer.Y(-676323097)
          val onSelectionToggle = this.onSelectionToggle
          val checkChanged = composer.f(onSelectionToggle)
          var onCheck = composer.N()
          // The same store-and-reuse pattern applies here, with discriminator 2 instead of 1.
          if (checkChanged || onCheck === empty) {
            onCheck = C.I_2(onSelectionToggle, 2)
            composer.j0(onCheck)
          }
          val onCheckChange = onCheck as Function1<Any?, Any?>
          composer.p(false)
          val onPreviewPress = this.onPreviewPress
          val resolutionCheck = this.resolutionCheck
          // PictureList gets the filtered pictures but the full selectedPictureIds set, so the
          // selection stays whole while only selected pictures are listed.
          PictureListKt.PictureList(pictures, uiState.selectedPictureIds, onPictureSelect, onQuantityChange, onTrimPress,
            onDeletePress, listState, uiState.primarySetting, uiState.secondarySetting, onCheckChange, onPreviewPress,
            resolutionCheck, this.adViewHeight, composer, 0)
          composer.p(false)
        }
        // This closes the column and outer box nodes, then the Y(83189112) group.
        composer.p(true)
        composer.p(true)
        composer.p(false)
      }
    }
    return Unit
  }
}
