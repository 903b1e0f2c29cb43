package foundation

/** CrossAxisAlignment (type only). */
abstract class CrossAxisAlignment
