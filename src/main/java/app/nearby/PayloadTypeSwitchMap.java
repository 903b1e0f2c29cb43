/*
 * Builds a static lookup from CercaPayloadType ordinals to small case numbers so code can switch
 * on payload type.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.CercaPayloadType;

// maps payload type ordinals to switch case indices
public abstract class PayloadTypeSwitchMap {
   public static final int[] CASE_BY_ORDINAL;

   static {
      // The array is sized by the enum's constant count at runtime, so any ordinal is a valid
      // index. Types not listed stay 0 and match no case; for example,
      // CASE_BY_ORDINAL[MESSAGE.ordinal()] is 3.
      int[] ordinals = new int[CercaPayloadType.values().length];

      try {
         // Catching NoSuchFieldError means a missing constant leaves its entry at 0 instead of
         // failing class initialization.
         ordinals[CercaPayloadType.HELLO.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[CercaPayloadType.SUMMARY.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[CercaPayloadType.MESSAGE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[CercaPayloadType.ACK.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      CASE_BY_ORDINAL = ordinals;
   }
}
