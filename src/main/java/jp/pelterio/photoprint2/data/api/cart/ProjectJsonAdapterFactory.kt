/*
 * A Moshi factory that claims exactly one type, an unannotated List whose element type is
 * ProjectJson.ProjectJsonProductInfo, and builds a ProjectJsonProductInfoAdapter for it with the
 * Moshi it is given.
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Hands Moshi the ProjectJsonProductInfoAdapter for ProjectJson's product_info list, which the server
 * takes as an object keyed by product id.
 */
class ProjectJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * Returning null hands every other type, including an annotated list of the same element type,
     * back to Moshi's other factories.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && Types.getRawType(type) == List::class.java &&
            Types.collectionElementType(type, List::class.java) == ProjectJson.ProjectJsonProductInfo::class.java
        ) ProjectJsonProductInfoAdapter(moshi) else null
}
