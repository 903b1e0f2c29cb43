/*
 * Undoes one registration when a disposable effect ends. kind picks which of twelve cleanup
 * branches runs, and owner and argument are cast to the types that branch needs. The constructor
 * only stores the three values, and dispose() does all the work. The casts are unchecked, so
 * pairing a kind with the wrong owner or argument types throws ClassCastException only when
 * dispose() runs.
 */
package ui.permission;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.view.View;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import java.util.List;

import animation.DeferredAnimation;
import animation.DeferredAnimationData;
import animation.InfiniteTransition;
import animation.InfiniteTransitionAnimationState;
import animation.Transition;
import animation.TransitionAnimationState;

import foundation.LazySaveableStateHolder;
import foundation.WindowInsetsHolder;

/**
 * Disposable-effect result whose {@link #dispose()} undoes the registration
 * selected by {@link #kind}.
 */
public final class DisposeAction implements DisposableEffectResult {
    /**
     * Values 0 through 10 each have their own case. Any other value, including a negative one,
     * runs the navigator branch.
     */
    public final int kind;

    /**
     * The object the registration was made on, such as a LifecycleOwner, Transition, Context or
     * State. Its required type depends on kind.
     */
    public final Object owner;

    /**
     * The item removed, added or passed on by the chosen branch. Only kind 9 checks it for null.
     */
    public final Object argument;

    public DisposeAction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                // removes the lifecycle observer
                ((LifecycleOwner) owner).getLifecycle().removeObserver((PermissionObserver) argument);
                break;
            case 1:
                ((InfiniteTransition) owner).animations.remove((InfiniteTransitionAnimationState) argument);
                break;
            case 2:
                ((Transition) owner).transitions.remove((Transition) argument);
                break;
            case 3:
                // Unlike kinds 2 and 4, the object removed is not the argument itself but the
                // animation inside the deferred holder's current data.
                Transition transition = (Transition) owner;
                DeferredAnimation holder = (DeferredAnimation) argument;
                Object value = holder.data.getValue();
                DeferredAnimationData data = (DeferredAnimationData) value;
                // holder.data may hold null, and then there is nothing to remove.
                if (value != null) {
                    transition.animations.remove(data.animation);
                }
                break;
            case 4:
                ((Transition) owner).animations.remove((TransitionAnimationState) argument);
                break;
            case 5:
                // the last user detaches the view's listeners
                WindowInsetsHolder listenerOwner = (WindowInsetsHolder) owner;
                // Each dispose releases one use by decrementing the counter first. With a count of
                // 2, the first dispose leaves 1 and keeps the listeners, and the second reaches 0
                // and detaches them.
                int remaining = listenerOwner.accessCount - 1;
                listenerOwner.accessCount = remaining;
                if (remaining == 0) {
                    View view = (View) argument;
                    // Passing null clears both the insets listener and the animation callback. The
                    // attach-state listener is removed by instance, so it only goes away if it is
                    // the same object that was added.
                    ViewCompat.setOnApplyWindowInsetsListener(view, null);
                    ViewCompat.setWindowInsetsAnimationCallback(view, null);
                    view.removeOnAttachStateChangeListener(listenerOwner.insetsListener);
                }
                break;
            // Kinds 6 and 7 run identical code, and both unregister from the application context
            // rather than from owner itself.
            case 6:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks2) argument);
                break;
            case 7:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks2) argument);
                break;
            case 8:
                ((LazySaveableStateHolder) owner).previouslyComposedKeys.add(argument);
                break;
            case 9:
                MutableState pressState = (MutableState) owner;
                PressInteraction.Press press = (PressInteraction.Press) pressState.getValue();
                // Nothing happens when the state holds null. Otherwise the value is cleared, and
                // a null argument only skips interactionSource.tryEmit.
                if (press != null) {
                    PressInteraction.Cancel cancel = new PressInteraction.Cancel(press);
                    MutableInteractionSource interactionSource = (MutableInteractionSource) argument;
                    if (interactionSource != null) {
                        // The result of tryEmit is ignored, so a failed emit still leads to the
                        // state being cleared below.
                        interactionSource.tryEmit(cancel);
                    }
                    pressState.setValue(null);
                }
                break;
            case 10:
                ((NavBackStackEntry) owner).getLifecycle().removeObserver((LifecycleEventObserver) argument);
                break;
            default:
                // onTransitionComplete(entry) is called on argument once per entry in the current
                // list, so an empty list does nothing.
                List<NavBackStackEntry> entries = (List<NavBackStackEntry>) ((State) owner).getValue();
                for (NavBackStackEntry entry : entries) {
                    ((ComposeNavigator) argument).onTransitionComplete(entry);
                }
                break;
        }
    }
}
