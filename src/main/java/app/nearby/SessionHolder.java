package app.nearby;

import s2.s_2;

/**
 * Holds the manager passed at construction, and the reference is never reassigned.
 */
public final class SessionHolder extends s_2 {
   public final NearbyManager session;

   public SessionHolder(NearbyManager session) {
      super();
      this.session = session;
   }
}
