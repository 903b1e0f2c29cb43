/*
 * Exposes Material 3's Typography composition local so explicit-composer code can read the current
 * text styles.
 */
package material3;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocal;

/** LocalTypography (internal in Kotlin, so taken from Java). */
public final class MaterialLocals {
    public static final CompositionLocal<Typography> LocalTypography = androidx.compose.material3.TypographyKt.getLocalTypography();

    private MaterialLocals() {
    }
}
