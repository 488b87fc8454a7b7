/*
 * Casts an object to a raw outcome receiver, throwing ClassCastException otherwise.
 */
package unnamed;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceiverCaster {
   public static OutcomeReceiver asOutcomeReceiver(Object receiver) {
      return (OutcomeReceiver)receiver;
   }
}
