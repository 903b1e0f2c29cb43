package layout

/** MeasureResult (type only). */
interface MeasureResult
