package H;

import androidx.compose.runtime.DisposableEffectResult;

/** DisposableEffectResult: a() = dispose(). */
public interface H_2 extends DisposableEffectResult {
    void a();

    @Override
    default void dispose() {
        a();
    }
}
