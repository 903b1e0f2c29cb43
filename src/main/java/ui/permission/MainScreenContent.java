package ui.permission;

import androidx.compose.runtime.Composer;

import app.ui.AppRootKt;
import app.ui.theme.CercaThemeKt;
import com.garrotia.cercamessenger.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Effects;
import runtime.RememberedBlock;

/**
 * Composable content of {@link MainActivity}.
 *
 * Kind 0 launches {@link StartNearbyServiceAction} (remembered per activity)
 * and renders {@code AppRoot}; kind 1 wraps kind 0 in {@code PermissionGate};
 * other kinds wrap kind 1 in {@code CercaTheme}.
 */
public final class MainScreenContent implements Function2 {
    public final int kind;

    public final MainActivity activity;

    public MainScreenContent(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // When the low two bits equal 2 and composer.getSkipping() holds, skipToGroupEnd()
                // is called and the whole body is skipped, including the effect.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The remember block sits between startReplaceGroup(-383465152) and
                    // endReplaceGroup(). Keep the two calls around it.
                    composer.startReplaceGroup(-383465152);
                    boolean activityChanged = composer.changed(this.activity);
                    Object remembered = composer.rememberedValue();
                    // A new action is built only when composer.changed reports a different activity or
                    // nothing is stored yet (Composer.Empty). Otherwise the stored action is reused.
                    if (activityChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new StartNearbyServiceAction(this.activity, null);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    Effects.launchedEffect(composer, (Function2) remembered, Unit.INSTANCE);
                    AppRootKt.AppRoot(0, composer);
                }
                return Unit.INSTANCE;
            case 1:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each pass wraps a fresh kind-0 instance. Kind 1 wraps kind 0 and the default
                    // kind wraps kind 1, so the default kind yields the full nesting.
                    PermissionGateKt.PermissionGate(RememberedBlock.remember(-708061767, new MainScreenContent(this.activity, 0), composer), composer, 6);
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CercaThemeKt.CercaTheme(RememberedBlock.remember(-1779256096, new MainScreenContent(this.activity, 1), composer), composer, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
