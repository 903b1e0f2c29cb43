package d

import androidx.activity.result.ActivityResultLauncher

/** ActivityResultLauncher<Array<String>>: s = launch. */
class f_2(@JvmField val launcher: ActivityResultLauncher<Array<String>>) {
    fun s(input: Array<String>) = launcher.launch(input)
}
