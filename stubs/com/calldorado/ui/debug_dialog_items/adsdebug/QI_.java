// Stand-in for the Calldorado SDK (not served here): ads-debug item type named by unnamed/AdsDebugComposableLambda.
package com.calldorado.ui.debug_dialog_items.adsdebug;

public class QI_ {
}
