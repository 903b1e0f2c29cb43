package P4

/** R8's Function2: a composable block (composer, changed). */
interface e_2 : (Any?, Any?) -> Any?
