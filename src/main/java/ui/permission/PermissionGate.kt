package ui.permission

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import runtime.asComposable
import runtime.compose

/**
 * Shows [content] once every Nearby permission is granted, else the permission screen. The check
 * runs when the gate enters the composition (asking for what is missing) and on every resume.
 */
@Composable
fun PermissionGate(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val permissions = NearbyPermissions.required
    val granted = remember { mutableStateOf<Any?>(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        granted.value = permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        val check = PermissionCheckLambda(permissions, launcher, permissions, context, granted, null) as suspend (CoroutineScope) -> Any?
        check(this)
    }
    DisposableEffect(lifecycleOwner) {
        val observer = PermissionObserver(permissions, context, granted)
        lifecycleOwner.lifecycle.addObserver(observer)
        val action = DisposeAction(0, lifecycleOwner, observer)
        onDispose { action.dispose() }
    }
    if (granted.value == true) {
        content()
    } else {
        CompositionLocalProvider(LocalPermissionRequest provides { launcher.launch(permissions) }) {
            asComposable(DefaultBlock.block)()
        }
    }
}

/** Entry point for explicit-composer callers: [content] is an explicit-composer block. */
fun PermissionGate(content: Any, composer: Composer, changed: Int) {
    composer.compose { PermissionGate(asComposable(content)) }
}
