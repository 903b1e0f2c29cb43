package ui.permission;

import H.H_2;
import H.W0;
import H.b0_2;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.view.View;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.t_2;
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
 * Disposable-effect result whose {@link #a()} undoes the registration
 * selected by {@link #kind}.
 */
public final class DisposeAction implements H_2 {
    public final int kind;

    public final Object owner;

    public final Object argument;

    /**
     * kind decides both how owner and argument are cast and which undo step runs. A mismatched
     * pair throws ClassCastException.
     */
    public DisposeAction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void a() {
        Object observerObj = argument;
        Object ownerObj = owner;
        switch (kind) {
            case 0:
                // removes the lifecycle observer
                ((t_2) ownerObj).g().f((PermissionObserver) observerObj);
                break;
            case 1:
                ((InfiniteTransition) ownerObj).animations.remove((InfiniteTransitionAnimationState) observerObj);
                break;
            case 2:
                ((Transition) ownerObj).transitions.remove((Transition) observerObj);
                break;
            case 3:
                Transition lcc = (Transition) ownerObj;
                DeferredAnimation holder = (DeferredAnimation) observerObj;
                Object value = holder.data.getValue();
                DeferredAnimationData p = (DeferredAnimationData) value;
                // holder.data may hold null, and then there is nothing to remove.
                if (value != null) {
                    TransitionAnimationState a = p.animation;
                    lcc.animations.remove(a);
                }
                break;
            case 4:
                ((Transition) ownerObj).animations.remove((TransitionAnimationState) observerObj);
                break;
            case 5:
                // the last user detaches the view's listeners
                WindowInsetsHolder listenerOwner = (WindowInsetsHolder) ownerObj;
                // Decremented on every dispose. The view's listeners are detached only when the
                // count reaches exactly 0.
                int e = listenerOwner.accessCount - 1;
                listenerOwner.accessCount = e;
                if (e == 0) {
                    View v = (View) observerObj;
                    ViewCompat.setOnApplyWindowInsetsListener(v, null);
                    ViewCompat.setWindowInsetsAnimationCallback(v, null);
                    v.removeOnAttachStateChangeListener(listenerOwner.insetsListener);
                }
                break;
            case 6:
                ((Context) ownerObj).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks2) observerObj);
                break;
            case 7:
                ((Context) ownerObj).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks2) observerObj);
                break;
            case 8:
                ((LazySaveableStateHolder) ownerObj).previouslyComposedKeys.add(observerObj);
                break;
            case 9:
                b0_2 adapter = (b0_2) ownerObj;
                PressInteraction.Press flow = (PressInteraction.Press) adapter.getValue();
                // Nothing happens when the adapter holds null. Otherwise the value is cleared, and
                // a null argument only skips lastItem.tryEmit.
                if (flow != null) {
                    PressInteraction.Cancel upstream = new PressInteraction.Cancel(flow);
                    MutableInteractionSource lastItem = (MutableInteractionSource) observerObj;
                    if (lastItem != null) {
                        lastItem.tryEmit(upstream);
                    }
                    adapter.setValue(null);
                }
                break;
            case 10:
                ((NavBackStackEntry) ownerObj).getLifecycle().removeObserver((LifecycleEventObserver) observerObj);
                break;
            default:
                // onTransitionComplete(state) is called on argument once per entry in the current
                // list, so an empty list does nothing.
                List<NavBackStackEntry> entries = (List<NavBackStackEntry>) ((W0) ownerObj).getValue();
                for (NavBackStackEntry state : entries) {
                    ((ComposeNavigator) observerObj).onTransitionComplete(state);
                }
                break;
        }
    }
}
