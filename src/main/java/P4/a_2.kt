package P4

/** R8's Function0. */
interface a_2 : () -> Any?
