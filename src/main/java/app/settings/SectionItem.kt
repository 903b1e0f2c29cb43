package app.settings

import H.b0_2
import H.p_2
import E.H0_2
import E.e0_2
import android.content.Context
import app.actions.ContextAction
import app.components.ContextStateContent
import app.components.LanguageLabel
import app.components.StateTextContent
import app.model.Language
import r.O_2

/**
 * The primary constructor is private. The two public constructors differ only in argument order:
 * (state, context) gives kind 1, and (context, state) gives kind 0.
 */
class SectionItem private constructor(
    val kind: Int,
    val state: b0_2,
    val context: Context,
) : (Any?, Any?, Any?) -> Unit {
    constructor(state: b0_2, context: Context) : this(1, state, context)

    constructor(context: Context, state: b0_2) : this(0, state, context)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val `$composer`: p_2 = p2 as p_2
                val `$changed`: Int = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 16 && `$composer`.x()) {
                    `$composer`.L()
                } else {
                    // Column spaced by 8, emitted as a layout node
                    val measurePolicy = O_2.a(r.g(8), T.b_2.n, `$composer`, 6)
                    val keyHash = `$composer`.P_3
                    val localMap = `$composer`.m()
                    val modifier = T.a_2.d(`$composer`, T.l_2.a)
                    val factory = r0.j_2.b
                    `$composer`.U()
                    if (`$composer`.O) {
                        `$composer`.l(factory)
                    } else {
                        `$composer`.d0()
                    }
                    H.d_2.R(`$composer`, r0.j_2.f, measurePolicy)
                    H.d_2.R(`$composer`, r0.j_2.e, localMap)
                    val setKeyHash = r0.j_2.g
                    // keyHash is written again only on the O path or when the stored value differs
                    // from it.
                    if (`$composer`.O || `$composer`.G() != keyHash) {
                        j0.a_2.l(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    H.d_2.R(`$composer`, r0.j_2.d, modifier)
                    // Each Q call here is paired with a later p(false). Keep them paired when the
                    // loop body changes.
                    `$composer`.Q(486503626)
                    // Every language except DE gets an entry. selected is true only for the one
                    // equal to state.value.
                    for (language in Language.values()) {
                        if (language != Language.DE) {
                            // The cast throws if state holds anything other than a Language,
                            // including null.
                            val selected = state.value as Language == language
                            `$composer`.Q(1154104383)
                            // A new ContextAction is created and stored through a0 only when
                            // invalid is true or G() returned H.l_2.a. Otherwise the value from
                            // G() is reused.
                            val invalid = `$composer`.h(context) or `$composer`.f(language)
                            var remembered: Any? = `$composer`.G()
                            if (invalid || remembered === H.l_2.a) {
                                remembered = ContextAction(8, context, language)
                                `$composer`.a0(remembered)
                            }
                            val onClick = remembered as () -> Unit
                            `$composer`.p(false)
                            e0_2.c(
                                selected,
                                onClick,
                                P.f_2.b(-595185017, LanguageLabel(language, 1), `$composer`),
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                `$composer`,
                                384,
                                0,
                                4088
                            )
                        }
                    }
                    // The first call closes the group opened before the loop. The p(true) call
                    // after it closes the node started above.
                    `$composer`.p(false)
                    `$composer`.p(true)
                }
            }
            else -> {
                val `$composer`: p_2 = p2 as p_2
                val `$changed`: Int = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 16 && `$composer`.x()) {
                    `$composer`.L()
                } else {
                    // In kind 1 the same state feeds both a text content and a context-bound
                    // content within one item.
                    H0_2.a(
                        ComposableConstants.cloudSyncContent,
                        null,
                        null,
                        P.f_2.b(
                            1656839068,
                            StateTextContent(state, 2),
                            `$composer`
                        ),
                        ComposableConstants.syncNowContent,
                        P.f_2.b(
                            -1827608614,
                            ContextStateContent(context, state, 4),
                            `$composer`
                        ),
                        null,
                        0.0f,
                        0.0f,
                        `$composer`,
                        224262,
                        454
                    )
                }
            }
        }
    }
}
