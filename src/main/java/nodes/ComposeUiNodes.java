/*
 * Exposes the ComposeUiNode companion's node factory and setters as Java fields, so
 * explicit-composer layout code can create nodes and update them.
 */
package nodes;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode.Companion (the interface is Kotlin-internal, so it is reached from Java; the setters are typed loosely). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposeUiNodes {
    // Creates a new layout node when the composer inserts one.
    public static final Function0<Object> Constructor = (Function0) ComposeUiNode.Companion.getConstructor();
    public static final Function2<Object, Object, Unit> SetMeasurePolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<Object, Object, Unit> SetResolvedCompositionLocals = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    // Outlines.setCompositeKeyHash passes this setter to composer.apply together with the hash
    // value.
    public static final Function2<Object, Object, Unit> SetCompositeKeyHash = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<Object, Object, Unit> SetModifier = (Function2) ComposeUiNode.Companion.getSetModifier();

    private ComposeUiNodes() {
    }
}
