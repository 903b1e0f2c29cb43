package ui.permission;

import androidx.compose.runtime.Composer;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable block that renders {@code PermissionScreen} unless the composer can
 * skip it.
 */
public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2 and composer.getSkipping() holds, composer.skipToGroupEnd()
        // is called instead of rendering PermissionScreen.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        PermissionScreenKt.PermissionScreen(0, composer);
        return Unit.INSTANCE;
    }
}
