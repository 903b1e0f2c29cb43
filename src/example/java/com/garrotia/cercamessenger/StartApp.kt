/*
 * Runs the app's start under Robolectric on a fixed 411 by 891 dp screen with native graphics. The
 * Nearby permissions are granted, MainActivity is launched, and once Compose is idle every text in
 * the semantics tree is printed and the window is drawn into a PNG.
 */
package com.garrotia.cercamessenger

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.permission.NearbyPermissions

/**
 * The example start: launches MainActivity as Android would (the Nearby permissions granted), lets it
 * settle, prints the texts on screen and writes a PNG of the screen. Run with `mvn -B test -Pstart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    /**
     * The rule is empty because ActivityScenario launches the activity, not the rule; waitForIdle
     * and onRoot still reach that activity's compose hierarchy.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // Granted before the launch, so the activity's first permission check already passes.
        shadowOf(app).grantPermissions(*NearbyPermissions.required)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Texts read before idle could miss the first composition.
        rule.waitForIdle()
        println("Texts on screen:")
        // With the unmerged tree, each text stays on its own node instead of being folded into a
        // parent.
        printTexts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap is sized to the decor view, which follows the screen qualifiers. A view
            // that is not yet laid out has size 0, and createBitmap rejects that.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The relative path resolves against the test's working directory. An existing file is
            // overwritten.
            val out = File("target/app-start.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to ${out.absolutePath}")
        }
    }

    /**
     * Walks the tree depth first: a node's texts are printed before its children's.
     */
    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  " + it.text) }
        node.children.forEach { printTexts(it) }
    }
}
