/*
 * Resolves declarations against the decode context of the given ProcessState, with one branch
 * chosen by kind at construction. For the two index-taking kinds, the number is turned into a
 * class key through the name table; local keys and other keys are then resolved differently.
 */
package app.data.db

import aliases.TypeAliasRef
import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2
import helpers.TypeProtos
import kotlin.jvm.internal.Lambda
import lookup.NameTableLookups
import meta.NameTable
import proto.TypeProto
import typing.TypeTable

// kind 0 resolves a class by index, kind 1 a type alias by index, any other kind the outer type of a proto type.
class ClassLookupFunction(
  @JvmField val context: ProcessState,
  @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val index = (p1 as Number).toInt()
        val decode = context.decodeContext
        val key = NameTableLookups.classKey(decode.nameTable as NameTable, index)
        val components = decode.components as DecodeComponents
        // Local keys go to the components' findClass, and all other keys go through z5_2.b on the
        // module.
        return if (key.isLocal) components.findClass(key) else z5_2.b(components.module, key)
      }
      1 -> {
        val index = (p1 as Number).toInt()
        val decode = context.decodeContext
        val key = NameTableLookups.classKey(decode.nameTable as NameTable, index)
        // Local keys never resolve in this branch, and a non-local result that is not a
        // TypeAliasRef also gives null.
        if (!key.isLocal) {
          val module = (decode.components as DecodeComponents).module
          val found = z5_2.b(module, key)
          if (found is TypeAliasRef) {
            return found
          }
        }
        return null
      }
      else -> {
        // Here p1 must be a TypeProto; passing a Number, as the other kinds expect, throws a
        // ClassCastException.
        return TypeProtos.outerType(p1 as TypeProto, context.decodeContext.typeTable as TypeTable)
      }
    }
  }
}
