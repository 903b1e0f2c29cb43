/*
 * Creates three shared ComposableBlock instances once, during class initialization, one for each
 * BlockContent constant (PRIMARY, SECONDARY, TERTIARY). Each one gets its own fixed integer and
 * false as constructor arguments.
 */
package ui.permission;

import runtime.ComposableBlock;

/** Holds the composable lambdas wrapping the three {@link BlockContent}
 * blocks. */
public abstract class ComposableBlocks {
    public static final ComposableBlock primary;
    public static final ComposableBlock secondary;
    public static final ComposableBlock tertiary;

    static {
        primary   = new ComposableBlock(680388686,   BlockContent.PRIMARY,   false);
        secondary = new ComposableBlock(351523205,   BlockContent.SECONDARY, false);
        tertiary  = new ComposableBlock(-1462269498, BlockContent.TERTIARY,  false);
    }
}
