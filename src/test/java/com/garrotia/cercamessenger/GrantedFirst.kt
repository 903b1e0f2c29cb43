/*
 * Orders a rule chain so that the Nearby permissions are granted on the application before the
 * wrapped rule's own statement, and with it any activity launch, runs.
 */
package com.garrotia.cercamessenger

import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.permission.NearbyPermissions

/** [rule] behind a rule that grants the Nearby permissions first, so the activity it starts passes the gate. */
fun grantedFirst(rule: TestRule): RuleChain = RuleChain.outerRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*NearbyPermissions.required)
            // Evaluating base runs the inner rule and, through it, the test.
            base.evaluate()
        }
    }
}.around(rule)
