/*
 * Reduces a collection of member handles to the most specific ones, using `OverridingResolver`
 * together with the supplied handle-to-descriptor mapping.
 */
package app.core

import app.descriptors.MemberDescriptor
import app.overriding.OverridingResolver
import app.sets.ConflictSet
import java.util.LinkedList

internal fun <T> Collection<T>.collectMostSpecific(descriptorByHandle: (T) -> MemberDescriptor): Collection<T> {
    // An empty or single-element collection is returned unchanged.
    if (size <= 1) {
        return this
    }

    val queue = LinkedList(this)
    val result = ConflictSet<T>()
    while (!queue.isEmpty()) {
        val first: T = queue.first()
        val overridableGroup = ConflictSet<T>()
        val overrides = OverridingResolver.overridableGroup(
            first, queue, descriptorByHandle
        ) { overridableGroup.add(it) }

        // If a group resolves to a single override and nothing was collected through the callback,
        // that member is added directly.
        if (overrides.size == 1 && overridableGroup.isEmpty()) {
            result.add(overrides.single())
            continue
        }

        val mostSpecific = OverridingResolver.selectMostSpecificMember(overrides, descriptorByHandle)
        val mostSpecificDescriptor: MemberDescriptor = descriptorByHandle.invoke(mostSpecific)

        // Members that the most specific descriptor neither overrides nor equals stay in the
        // result next to it, rather than being dropped.
        for (overridable in overrides) {
            if (!OverridingResolver.overridesOrEquals(mostSpecificDescriptor, descriptorByHandle.invoke(overridable))) {
                overridableGroup.add(overridable)
            }
        }

        if (overridableGroup.isNotEmpty()) {
            result.addAll(overridableGroup)
        }

        result.add(mostSpecific)
    }

    return result
}
