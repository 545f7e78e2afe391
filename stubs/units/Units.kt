// Stand-ins for Compose's packed value classes as R8 left them (boxed, with their packed value open): an offset
// (x in the high 32 bits, y in the low 32) and layout constraints.
package units

class IntOffset(@JvmField val packedValue: Long)

class Constraints(@JvmField val value: Long)
