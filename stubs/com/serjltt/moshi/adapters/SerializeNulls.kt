// Stand-in for moshi-lazy-adapters' SerializeNulls (com.serjltt.moshi:moshi-lazy-adapters, not served): a type
// annotated @SerializeNulls is written with its null properties kept.
package com.serjltt.moshi.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SerializeNulls {
    companion object {
        @JvmField
        val JSON_ADAPTER_FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                if (Types.getRawType(type).isAnnotationPresent(SerializeNulls::class.java)) {
                    moshi.nextAdapter<Any>(this, type, annotations).serializeNulls()
                } else {
                    null
                }
        }
    }
}
