/*
 * Holds the qualified name kotlin.suspend as one shared constant, created when the object is first
 * used.
 */
package app.data.db

import builtins.BuiltinNames
import names.MemberRef
import names.QualifiedName
import names.SimpleName

object SuspendNames {

  @JvmField
  val SUSPEND_FQ_NAME: QualifiedName =
    QualifiedName("kotlin.suspend")

  init {
    MemberRef(BuiltinNames.BUILT_INS_PACKAGE_FQ_NAME, SimpleName.identifier("suspend"))
  }
}
