package V4

/**
 * R8's KFunction, seen only as the cast target of a bound function reference such as B1.F_2. The
 * reference already is a real KFunction through FunctionReferenceImpl, so this stays a marker.
 */
interface f_2
