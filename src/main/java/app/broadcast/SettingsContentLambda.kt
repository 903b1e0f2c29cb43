package app.broadcast

import E.a2_2
import E.c1_2
import E.e0_2
import E.i2
import E.j2_2
import E.z1_2
import H.W0
import H.b0_2
import H.p_2
import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import app.nearby.NearbyManager
import app.model.UiStrings
import app.model.BroadcastEntry
import app.model.NodeMode
import app.navigation.NavItem
import app.navigation.NavItemLambda
import app.settings.SecondsText
import app.settings.CloudSyncIntervalSaver
import app.settings.ChangeFrequencyAction
import settings.SettingsConstants
import app.theme.OptionLabelLambda
import app.ui.ClickLambda
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import r.O_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope

/** Composable content lambdas of the broadcast and settings screens, chosen by [kind]. */
class SettingsContentLambda(
    @JvmField val entry: Any?,
    @JvmField val config: Any?,
    @JvmField val state: Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * This constructor always builds kind 1. The view model goes into entry and the strings into
     * config, which is where branch 1 reads them.
     */
    constructor(strings: UiStrings, viewModel: BroadcastViewModel, uiState: b0_2) : this(viewModel, strings, uiState, 1)

    /**
     * Each branch casts entry, config and state to its own types. Pairing a kind with the wrong
     * fields throws ClassCastException on first composition.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val modifier = T.l_2.a
        val empty = H.l_2.a
        when (kind) {
            0 -> {
                val cardScope = p0 as ColumnScope
                val composer = p1 as p_2
                val changed = (p2 as Number).toInt()
                when {
                    (changed and 17) != 16 || !composer.x() -> {
                        // Column with padding, holding the entry details
                        val columnModifier = androidx.compose.foundation.layout.b_2.g(modifier, 14f)
                        val columnPolicy = r.r_2.a(r.g(6f), T.b_2.p, composer, 6)
                        val keyHash = composer.P_3
                        val locals = composer.m()
                        val materialized = T.a_2.d(composer, columnModifier)
                        val factory = r0.j_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.d0()
                        }
                        H.d_2.R(composer, r0.j_2.f, columnPolicy)
                        H.d_2.R(composer, r0.j_2.e, locals)
                        val setHash = r0.j_2.g
                        // j0.a_2.l runs only when composer.O holds or the stored value differs
                        // from keyHash, so an unchanged hash skips it.
                        if (composer.O || composer.G() != keyHash) {
                            j0.a_2.l(keyHash, composer, keyHash, setHash)
                        }
                        H.d_2.R(composer, r0.j_2.d, materialized)
                        val broadcast = this.entry as BroadcastEntry
                        a2_2.b(broadcast.type.label, null, 0L, 0L, null, F0.k_2.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                        val currentTime = System.currentTimeMillis()
                        // Same day shows only the time, otherwise day and month too
                        val pattern = if (SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(currentTime)) == SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(broadcast.timestamp))) "HH:mm" else "dd/MM HH:mm"
                        val time = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(broadcast.timestamp))
                        a2_2.b(time, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        a2_2.b(broadcast.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        val strings = this.config as UiStrings
                        // Builds one summary line. For example, labels A, B, C with values 1, 2, 3
                        // give "A: 1 · B: 2 · C: 3".
                        a2_2.b(strings.hops + ": " + broadcast.hopCount + " · " + strings.copies + ": " + broadcast.copiesLeft + " · " + strings.status + ": " + broadcast.status, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        // Every Q(...) in this file is closed by a p(false) on every path. Putting
                        // the call inside a condition would unbalance the pair.
                        composer.Q(-772632430)
                        // state may be null here. A null callback leaves the delete button out,
                        // while the Q/p(false) pair still runs on both paths.
                        val onDelete = this.state as (() -> Unit)?
                        if (onDelete != null) {
                            z1_2.b(onDelete, null, false, null, null, null, null, null, null, BroadcastButtonLabels.delete, composer, 805306368, 510)
                        }
                        composer.p(false)
                        // This p(true) closes the U() opened for the column above. Each U() needs
                        // exactly one p(true).
                        composer.p(true)
                    }
                    else -> {
                        composer.L()
                    }
                }
            }
            1 -> {
                val itemScope = p0 as s.c_2
                val composer = p1 as p_2
                val changed = (p2 as Number).toInt()
                when {
                    (changed and 17) != 16 || !composer.x() -> {
                        // Full-width row with the section title and the delete-all button
                        val fillWidth = androidx.compose.foundation.layout.c_2.a
                        val rowPolicy = O_2.a(r.j_2.f, T.b_2.n, composer, 6)
                        val keyHash = composer.P_3
                        val locals = composer.m()
                        val materialized = T.a_2.d(composer, fillWidth)
                        val factory = r0.j_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.d0()
                        }
                        H.d_2.R(composer, r0.j_2.f, rowPolicy)
                        H.d_2.R(composer, r0.j_2.e, locals)
                        val setHash = r0.j_2.g
                        if (composer.O || composer.G() != keyHash) {
                            j0.a_2.l(keyHash, composer, keyHash, setHash)
                        }
                        H.d_2.R(composer, r0.j_2.d, materialized)
                        val title = (this.config as UiStrings).publicAnnouncements
                        val typography = composer.k(j2_2.a) as i2
                        a2_2.b(title, androidx.compose.foundation.layout.b_2.j(modifier, 0f, 8f, 0f, 4f, 5), 0L, 0L, null, F0.k_2.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.h, composer, 196656, 0, 65500)
                        composer.Q(1611260210)
                        val viewModel = this.entry as BroadcastViewModel
                        val viewModelChanged = composer.h(viewModel)
                        var purgeAction = composer.G()
                        // The stored value is compared by identity with the empty marker. A new
                        // callback is built and passed to a0 only on the first run or when the
                        // view model changes. Otherwise the earlier reference is reused.
                        if (viewModelChanged || purgeAction === empty) {
                            purgeAction = viewModel::deleteAllPublicBroadcasts
                            composer.a0(purgeAction)
                        }
                        val deleteAll = purgeAction as () -> Unit
                        composer.p(false)
                        val uiState = this.state as b0_2
                        // Delete-all is enabled only while publicBroadcasts is non-empty, so an
                        // empty list disables the button.
                        z1_2.b(deleteAll, null, (uiState.value as BroadcastUiState).publicBroadcasts.isNotEmpty(), null, null, null, null, null, null, BroadcastButtonLabels.deleteAll, composer, 805306368, 506)
                        composer.p(true)
                    }
                    else -> {
                        composer.L()
                    }
                }
            }
            2 -> {
                val rowScope = p0 as RowScope
                val composer = p1 as p_2
                var dirty = (p2 as Number).toInt()
                // When neither bit 2 nor bit 4 is set, one of them is filled in from
                // composer.f(rowScope): 4 if it returns true, otherwise 2.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.f(rowScope)) 4 else 2
                }
                when {
                    (dirty and 19) == 18 && composer.x() -> {
                        composer.L()
                    }
                    else -> {
                        for (item in this.entry as List<NavItem>) {
                            val destination = this.config as NavDestination?
                            // Selected when the route is anywhere in the current destination's hierarchy
                            val selected = destination?.let { it.hierarchy.any { dest -> dest.route == item.route } } == true
                            composer.Q(82191462)
                            val navController = this.state as NavHostController
                            // The click callback is rebuilt when either the nav controller or the
                            // item changes, so each item keeps its own target.
                            val clickChanged = composer.h(navController) or composer.f(item)
                            var onClick = composer.G()
                            if (clickChanged || onClick === empty) {
                                onClick = ClickLambda(7, navController, item)
                                composer.a0(onClick)
                            }
                            val onClickAction = onClick as () -> Unit
                            composer.p(false)
                            // Only the bits masked by 14 are passed on, which carry the rowScope
                            // state computed above.
                            c1_2.b(rowScope, selected, onClickAction, P.f_2.b(2090413142, NavItemLambda(item, 0), composer), null, false, P.f_2.b(-565376231, NavItemLambda(item, 1), composer), false, null, null, composer, (dirty and 14) or 0x180c00)
                        }
                    }
                }
            }
            3 -> {
                val itemScope = p0 as s.c_2
                val composer = p1 as p_2
                val changed = (p2 as Number).toInt()
                when {
                    (changed and 17) != 16 || !composer.x() -> {
                        val columnPolicy = r.r_2.a(r.j_2.c, T.b_2.p, composer, 0)
                        val keyHash = composer.P_3
                        val locals = composer.m()
                        val materialized = T.a_2.d(composer, modifier)
                        val factory = r0.j_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.d0()
                        }
                        val setMeasurePolicy = r0.j_2.f
                        H.d_2.R(composer, setMeasurePolicy, columnPolicy)
                        val setLocals = r0.j_2.e
                        H.d_2.R(composer, setLocals, locals)
                        val setHash = r0.j_2.g
                        if (composer.O || composer.G() != keyHash) {
                            j0.a_2.l(keyHash, composer, keyHash, setHash)
                        }
                        val setModifier = r0.j_2.d
                        H.d_2.R(composer, setModifier, materialized)
                        // In this branch entry holds the sync-enabled flag, config holds the
                        // interval in seconds, and state holds the Context.
                        val syncEnabled: W0 = this.entry as b0_2
                        val enabled = syncEnabled.value as Boolean
                        val syncInterval: W0 = this.config as b0_2
                        // The interval appears in the title only while sync is enabled. When sync
                        // is disabled, the bare title is shown.
                        val title = if (enabled) A.k_2.g((syncInterval.value as Number).toInt(), "Frecuencia de cloud sync: cada ", "s") else "Frecuencia de cloud sync"
                        val spacing = 8f
                        a2_2.b(title, androidx.compose.foundation.layout.b_2.j(modifier, 0f, 0f, 0f, spacing, 7), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068)
                        // Row of interval options
                        val rowPolicy = O_2.a(r.g(spacing), T.b_2.n, composer, 6)
                        val rowKeyHash = composer.P_3
                        val rowLocals = composer.m()
                        val rowModifier = T.a_2.d(composer, modifier)
                        composer.U()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.d0()
                        }
                        H.d_2.R(composer, setMeasurePolicy, rowPolicy)
                        H.d_2.R(composer, setLocals, rowLocals)
                        if (composer.O || composer.G() != rowKeyHash) {
                            j0.a_2.l(rowKeyHash, composer, rowKeyHash, setHash)
                        }
                        H.d_2.R(composer, setModifier, rowModifier)
                        composer.Q(1154209361)
                        for (option in SettingsConstants.cloudSyncOptions) {
                            val seconds = (option as Number).toInt()
                            // An option is selected only when it equals the stored interval. A
                            // value that is not in cloudSyncOptions leaves every option unselected.
                            val selected = (syncInterval.value as Number).toInt() == seconds
                            val optionEnabled = syncEnabled.value as Boolean
                            composer.Q(-1434969908)
                            val context = this.state as Context
                            // The callback is rebuilt when the context or the option's seconds
                            // change.
                            val clickChanged = composer.h(context) or composer.d(seconds)
                            var onClick = composer.G()
                            if (clickChanged || onClick === empty) {
                                onClick = CloudSyncIntervalSaver(context, seconds)
                                composer.a0(onClick)
                            }
                            val onClickAction = onClick as () -> Unit
                            composer.p(false)
                            e0_2.c(selected, onClickAction, P.f_2.b(-1449433289, SecondsText(seconds, 1), composer), null, optionEnabled, null, null, null, null, null, null, null, composer, 384, 0, 4072)
                        }
                        // This p(false) closes Q(1154209361) around the loop, and the p(true) that
                        // follows closes the row's U().
                        composer.p(false)
                        composer.p(true)
                        composer.Q(486632148)
                        // The battery warning appears only when sync is enabled and the interval
                        // is exactly 5.
                        if (syncEnabled.value as Boolean && (syncInterval.value as Number).toInt() == 5) {
                            a2_2.b("5s es ideal para pruebas o demos, pero puede consumir más batería y datos.", androidx.compose.foundation.layout.b_2.j(modifier, 0f, spacing, 0f, 0f, 13), a0.t_2.f, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0, 131064)
                        }
                        composer.p(false)
                        composer.Q(486644295)
                        // This notice needs sync to be disabled and the warning above needs it
                        // enabled, so the two never show together.
                        if (!(syncEnabled.value as Boolean)) {
                            a2_2.b("Los mensajes no se subirán ni descargarán desde Firebase hasta reactivar esta opción.", androidx.compose.foundation.layout.b_2.j(modifier, 0f, spacing, 0f, 0f, 13), a0.t_2.f, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0, 131064)
                        }
                        composer.p(false)
                        // This closes the outer column. Both U() calls in this branch are matched
                        // in nested order: row first, then column.
                        composer.p(true)
                    }
                    else -> {
                        composer.L()
                    }
                }
            }
            else -> {
                val itemScope = p0 as s.c_2
                val composer = p1 as p_2
                val changed = (p2 as Number).toInt()
                when {
                    (changed and 17) != 16 || !composer.x() -> {
                        val rowPolicy = O_2.a(r.g(8f), T.b_2.n, composer, 6)
                        val keyHash = composer.P_3
                        val locals = composer.m()
                        val materialized = T.a_2.d(composer, modifier)
                        val factory = r0.j_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.d0()
                        }
                        H.d_2.R(composer, r0.j_2.f, rowPolicy)
                        H.d_2.R(composer, r0.j_2.e, locals)
                        val setHash = r0.j_2.g
                        if (composer.O || composer.G() != keyHash) {
                            j0.a_2.l(keyHash, composer, keyHash, setHash)
                        }
                        H.d_2.R(composer, r0.j_2.d, materialized)
                        composer.Q(486676570)
                        // One option is drawn per NodeMode value, in declaration order. An option
                        // is selected when it equals the stored state value.
                        for (mode in NodeMode.values()) {
                            val selectedMode = this.entry as b0_2
                            val selected = selectedMode.value == mode
                            composer.Q(1154275376)
                            val modeChanged = composer.f(mode)
                            val scope = this.config as f5.d_2
                            val scopeChanged = modeChanged or composer.h(scope)
                            val repository = this.state as NearbyManager
                            // The callback is rebuilt if the mode, the scope or the repository
                            // changes. Otherwise the stored one is reused.
                            val clickChanged = scopeChanged or composer.h(repository)
                            var onClick = composer.G()
                            if (clickChanged || onClick === empty) {
                                onClick = ChangeFrequencyAction(selectedMode, mode, scope, repository)
                                composer.a0(onClick)
                            }
                            val onClickAction = onClick as () -> Unit
                            composer.p(false)
                            e0_2.c(selected, onClickAction, P.f_2.b(1854314724, OptionLabelLambda(mode, 2), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    else -> {
                        composer.L()
                    }
                }
            }
        }
        return Unit
    }
}
