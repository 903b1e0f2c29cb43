package E;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocal;

/** LocalTypography (internal in Kotlin, so taken from Java); H.p_2.k hands its value on as E.i2. */
public final class j2_2 {
    public static final CompositionLocal<Typography> a = androidx.compose.material3.TypographyKt.getLocalTypography();

    private j2_2() {
    }
}
