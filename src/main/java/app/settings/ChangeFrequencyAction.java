/*
 * Handles a tap on one search-frequency option. It writes the chosen NodeMode into the shared
 * selection state, then starts a coroutine on the given scope that runs NodeModeSaver with the
 * repository and that same mode. invoke returns Unit at once, and it neither waits for nor keeps
 * the job that launch returns.
 */
package app.settings;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.model.NodeMode;

import app.nearby.NearbyManager;

public final class ChangeFrequencyAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState selectedState;
    public final NearbyManager repository;
    public final NodeMode selectedValue;

    public ChangeFrequencyAction(MutableState selectedState, NodeMode selectedValue, CoroutineScope scope, NearbyManager repository) {
        this.selectedState = selectedState;
        this.selectedValue = selectedValue;
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // The state is set before the save job is even created, so selectedState already holds the
        // new mode when launch receives the job.
        selectedState.setValue(this.selectedValue);
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the saver right away.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NodeModeSaver(this.repository, this.selectedValue));
        return Unit.INSTANCE;
    }
}
