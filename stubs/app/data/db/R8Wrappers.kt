// Stand-ins for library wrappers that R8 merged under these names (not served): a value wrapped with its kind, and
// the accessibility provider of a ViewPager2 (its pager).
package app.data.db

class IndexedWrapper(@JvmField val kind: Int, @JvmField val value: Any?)

class PageAccessibilityProvider(@JvmField val viewPager: Any)
