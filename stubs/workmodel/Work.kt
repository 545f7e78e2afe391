// The served WorkManager (androidx.work:work-runtime) classes, under the names DispatchTask uses.
package workmodel

typealias WorkId = androidx.work.impl.model.WorkGenerationalId
typealias WorkStopper = androidx.work.impl.WorkLauncher
