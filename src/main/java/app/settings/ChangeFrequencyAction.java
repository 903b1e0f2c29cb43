package app.settings;

import B4.F_2;

import androidx.compose.runtime.MutableState;

import a5.E_2;

import app.model.NodeMode;

import app.nearby.NearbyManager;

/**
 * Handles selecting one NodeMode option. It updates the shown selection and persists the mode
 * through the repository.
 */
public final class ChangeFrequencyAction implements P4.a_2 {
    public final f5.d_2 scope;
    public final MutableState selectedState;
    public final NearbyManager repository;
    public final NodeMode selectedValue;

    public ChangeFrequencyAction(MutableState selectedState, NodeMode selectedValue, f5.d_2 scope, NearbyManager repository) {
        this.selectedState = selectedState;
        this.selectedValue = selectedValue;
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // The state is set before the save job is even created, so selectedState already holds the
        // new mode when E_2.y receives the job.
        selectedState.setValue(this.selectedValue);
        E_2.y(this.scope, null, null, new NodeModeSaver(this.repository, this.selectedValue), 3);
        return F_2.a;
    }
}
