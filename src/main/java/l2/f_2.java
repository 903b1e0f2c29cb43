package l2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SyncKt;
import androidx.compose.runtime.Composer;

/** R8-merged holder (Java: throwOnFailure is only reachable from Java). */
public final class f_2 {
    private f_2() {
    }

    /** The app root (scaffold, bottom bar, navigation). */
    public static void a(int changed, Composer composer) {
        RootsKt.appRoot(composer);
    }

    /** ResultKt.throwOnFailure */
    public static void O(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Icons.Filled.Sync */
    public static g0.e_2 H() {
        return new g0.e_2(SyncKt.getSync(Icons.Filled.INSTANCE));
    }
}
