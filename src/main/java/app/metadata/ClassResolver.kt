package app.metadata

import finder.BinaryClass
import finder.ClassFinder
import names.ClassId
import versions.JvmMetadataVersion

/**
 * Looks up the binary class for [classId] through this finder, or returns null when nothing was found.
 */
fun ClassFinder.findClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): BinaryClass? =
    findClassOrContent(classId, jvmMetadataVersion)?.binaryClass as BinaryClass?
