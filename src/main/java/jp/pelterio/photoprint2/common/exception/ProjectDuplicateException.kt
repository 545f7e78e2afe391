/*
 * Duplicate project, with a fixed message; it is not retryable.
 */
package jp.pelterio.photoprint2.common.exception

class ProjectDuplicateException : PhotoAppException("Project Duplicate. ")
