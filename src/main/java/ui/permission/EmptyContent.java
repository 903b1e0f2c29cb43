package ui.permission;

import H.p_2;

import e3.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable block that renders {@code D_2.a} unless the composer can
 * skip it.
 */
public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // When the low two bits equal 2 and composer.x() holds, composer.L() is called instead of
        // rendering D_2.a.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
            return Unit.INSTANCE;
        }
        D_2.a(0, composer);
        return Unit.INSTANCE;
    }
}
