package ui.permission;

/**
 * Holds the composable lambda wrapping {@link EmptyContent}.
 */
public abstract class DefaultBlock {
    public static final P.a_2 block;

    static {
        // Built once at class initialization, and every use shares this one instance.
        block = new P.a_2(1367890330, EmptyContent.INSTANCE, false);
    }
}
