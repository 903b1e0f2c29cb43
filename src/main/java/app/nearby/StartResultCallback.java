/*
 * Success callback for starting Nearby advertising or discovery. Depending on kind, it marks the
 * manager as advertising or discovering, clears the matching pending flag and logs the success.
 */
package app.nearby;

import android.util.Log;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StartResultCallback implements Function1 {
   public final int kind;
   public final NearbyManager manager;

   public StartResultCallback(NearbyManager manager, int kind) {
      super();
      this.kind = kind;
      this.manager = manager;
   }

   /**
    * The result argument is never read, and both branches return Unit.
    */
   @Override
   public final Object invoke(Object result) {
      // kind 0 reports advertising, any other value reports discovery
      switch (this.kind) {
         case 0:
            // The active flag is set before the pending flag is cleared, and the two updates
            // happen together in each branch.
            this.manager.advertising = true;
            this.manager.advertisingPending.set(false);
            Log.d("CERCA_Nearby", "startAdvertising SUCCESS");
            return Unit.INSTANCE;
         default:
            this.manager.discovering = true;
            this.manager.discoveryPending.set(false);
            Log.d("CERCA_Nearby", "startDiscovery SUCCESS");
            return Unit.INSTANCE;
      }
   }
}
