// Stand-in for Google datatransport's priority (transport-runtime, not served).
package delivery

enum class DeliveryPriority { DEFAULT, VERY_LOW, HIGHEST }
