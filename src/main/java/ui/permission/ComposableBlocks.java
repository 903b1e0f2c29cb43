package ui.permission;

/** Holds the composable lambdas wrapping the three {@link BlockContent}
 * blocks. */
public abstract class ComposableBlocks {
    public static final P.a_2 primary;
    public static final P.a_2 secondary;
    public static final P.a_2 tertiary;

    static {
        // Each block has its own int key. All three are built once when the class is initialized.
        primary   = new P.a_2(680388686,   BlockContent.PRIMARY,   false);
        secondary = new P.a_2(351523205,   BlockContent.SECONDARY, false);
        tertiary  = new P.a_2(-1462269498, BlockContent.TERTIARY,  false);
    }
}
