package p0

/** MeasureResult (type only). */
interface G_2
