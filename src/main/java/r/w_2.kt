package r

/** CrossAxisAlignment (type only). */
abstract class w_2
