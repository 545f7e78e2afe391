// Stand-in for a Firebase Crashlytics session writer (not served) that R8's naming left under this name: the
// session's id and the file store its entries go to.
package metadata

class ViewPhotoBinding(@JvmField val fileStore: Any, @JvmField val sessionId: Any)
