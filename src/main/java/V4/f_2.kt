package V4

/** R8's KFunction: the type of a bound function reference such as B1.F_2. */
interface f_2 : kotlin.reflect.KFunction<Any?>
