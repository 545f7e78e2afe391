package counter

/** The number of pictures done so far in one upload run. */
class UploadCounter(var count: Int)
