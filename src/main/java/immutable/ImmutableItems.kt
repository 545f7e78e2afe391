package immutable

/** The read-only list type that the picture list holds its pictures in. */
typealias ImmutableItems<T> = List<T>
