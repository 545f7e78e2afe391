// Stand-in for Firebase Crashlytics' settings provider (not served): the settings a crash is handled with.
package config

class SettingsProvider(@JvmField val collectReports: Boolean = true)
