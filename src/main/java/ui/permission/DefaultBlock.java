package ui.permission;

import runtime.ComposableBlock;

/**
 * Holds the composable lambda wrapping {@link EmptyContent}.
 */
public abstract class DefaultBlock {
    public static final ComposableBlock block;

    static {
        // Built once at class initialization, and every use shares this one instance.
        block = new ComposableBlock(1367890330, EmptyContent.INSTANCE, false);
    }
}
