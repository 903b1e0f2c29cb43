package ui.permission;

import H.H_2;
import H.W0;
import H.b0_2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.t_2;

import java.util.List;

import m.K_2;
import m.p0_2;
import m.q0_2;
import m.t0;
import m.w0_2;

import r.X_2;

import s0.N_2;
import s0.O_2;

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
                ((K_2) ownerObj).a.n((m.H_2) observerObj);
                break;
            case 2:
                ((w0_2) ownerObj).j.remove((w0_2) observerObj);
                break;
            case 3:
                w0_2 lcc = (w0_2) ownerObj;
                q0_2 holder = (q0_2) observerObj;
                Object value = holder.b.getValue();
                p0_2 p = (p0_2) value;
                // holder.b may hold null, and then there is nothing to remove.
                if (value != null) {
                    t0 a = p.a;
                    lcc.i.remove(a);
                }
                break;
            case 4:
                ((w0_2) ownerObj).i.remove((t0) observerObj);
                break;
            case 5:
                // the last user detaches the view's listeners
                X_2 listenerOwner = (X_2) ownerObj;
                // Decremented on every dispose. The view's listeners are detached only when the
                // count reaches exactly 0.
                int e = listenerOwner.s - 1;
                listenerOwner.s = e;
                if (e == 0) {
                    int classInitMarker = b1.o_2.a;
                    View v = (View) observerObj;
                    b1.j_2.c(v, null);
                    b1.o_2.a(v, null);
                    v.removeOnAttachStateChangeListener(listenerOwner.t);
                }
                break;
            case 6:
                ((Context) ownerObj).getApplicationContext().unregisterComponentCallbacks((N_2) observerObj);
                break;
            case 7:
                ((Context) ownerObj).getApplicationContext().unregisterComponentCallbacks((O_2) observerObj);
                break;
            case 8:
                ((t.H_2) ownerObj).c.add(observerObj);
                break;
            case 9:
                b0_2 adapter = (b0_2) ownerObj;
                q.m_2 flow = (q.m_2) adapter.getValue();
                // Nothing happens when the adapter holds null. Otherwise the value is cleared, and
                // a null argument only skips lastItem.c.
                if (flow != null) {
                    q.l_2 upstream = new q.l_2(flow);
                    q.k_2 lastItem = (q.k_2) observerObj;
                    if (lastItem != null) {
                        lastItem.c(upstream);
                    }
                    adapter.setValue(null);
                }
                break;
            case 10:
                ((y1.h_2) ownerObj).l.f((z1.l_2) observerObj);
                break;
            default:
                // b(state) is called on argument's b() once per entry in the current list, so an
                // empty list does nothing.
                List<y1.h_2> entries = (List<y1.h_2>) ((W0) ownerObj).getValue();
                for (y1.h_2 state : entries) {
                    ((z1.i_2) observerObj).b().b(state);
                }
                break;
        }
    }
}
