/*
 * Captures sixteen values: four strings, an enabled flag, a list, a selected item, seven callbacks
 * and two ints. When invoked with a composer and a change mask, it passes all of them, in
 * declaration order and followed by those two arguments, to a static method that takes a Compose
 * Composer. Every field is final and set once in the constructor, so the object holds no changing
 * state.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.calldorado.ui.debug_dialog_items.adsdebug.QI_;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdsDebugComposableLambda implements Function2 {
   public final String title;
   public final String subtitle;
   public final String url;
   public final String value;
   public final boolean enabled;
   public final List items;
   public final QI_ selectedItem;
   public final Function1 onItemClick;
   public final Function1 onToggle;
   public final Function1 onRefresh;
   public final Function1 onDismiss;
   public final Function1 onSelect;
   public final Function1 onCancel;
   public final Function0 onReset;
   public final int padding;
   public final int spacing;

   /**
    * Stores each argument unchanged and checks none for null, so a null callback or list is kept
    * as given.
    */
   public AdsDebugComposableLambda(
      String title,
      String subtitle,
      String url,
      String value,
      boolean enabled,
      List items,
      QI_ selectedItem,
      Function1 onItemClick,
      Function1 onToggle,
      Function1 onRefresh,
      Function1 onDismiss,
      Function1 onSelect,
      Function1 onCancel,
      Function0 onReset,
      int padding,
      int spacing
   ) {
      this.title = title;
      this.subtitle = subtitle;
      this.url = url;
      this.value = value;
      this.enabled = enabled;
      this.items = items;
      this.selectedItem = selectedItem;
      this.onItemClick = onItemClick;
      this.onToggle = onToggle;
      this.onRefresh = onRefresh;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
      this.onCancel = onCancel;
      this.onReset = onReset;
      this.padding = padding;
      this.spacing = spacing;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The second argument is cast to Integer, so callers must pass a boxed int; any other type
      // throws ClassCastException. Several neighbouring arguments share the types String or
      // Function1, so a swapped pair would still compile but hand values to the wrong parameter.
      return com.calldorado.ui.debug_dialog_items.adsdebug.compose.QI_.s(
         this.title,
         this.subtitle,
         this.url,
         this.value,
         this.enabled,
         this.items,
         this.selectedItem,
         this.onItemClick,
         this.onToggle,
         this.onRefresh,
         this.onDismiss,
         this.onSelect,
         this.onCancel,
         this.onReset,
         this.padding,
         this.spacing,
         (Composer)composer,
         (Integer)changed
      );
   }
}
