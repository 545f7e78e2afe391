/*
 * Member filter chosen by an integer kind. Every lookup of functions, nested classes, properties
 * and constructors returns an empty list. Only acceptsFunction depends on kind.
 */
package memberscope

import callables.FunctionDescriptor
import descriptors.ClassDescriptor
import names.Name

class MemberFilter(@JvmField val kind: Int) : ScopeMemberFilter, ScopeFilter {
	override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*> {
		return emptyList<Any?>()
	}

	override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<*> {
		return emptyList<Any?>()
	}

	override fun getProperties(classDescriptor: ClassDescriptor): Collection<*> {
		return emptyList<Any?>()
	}

	override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> {
		return emptyList<Any?>()
	}

	// Kind 1 accepts every function; the other kinds reject functions that carry the excluded annotation
	override fun acceptsFunction(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
		return when (kind) {
			1 -> true
			else -> !functionDescriptor.annotations.hasAnnotation(ExcludedAnnotation.FQ_NAME)
		}
	}

	companion object {
		@JvmField
		val DEFAULT_FILTER = MemberFilter(0)
		@JvmField
		val ACCEPT_ALL = MemberFilter(1)
		@JvmField
		val NO_MEMBERS = MemberFilter(2)
		@JvmField
		val EXCLUDE_FAMILY = MemberFilter(3)
	}
}
