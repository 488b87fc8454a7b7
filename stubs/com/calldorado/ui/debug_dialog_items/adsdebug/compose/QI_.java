// Stand-in for the Calldorado SDK (not served here): ads-debug composable; it draws nothing.
package com.calldorado.ui.debug_dialog_items.adsdebug.compose;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QI_ {
    private QI_() {
    }

    public static Unit s(String title, String subtitle, String url, String value, boolean enabled, List items,
            com.calldorado.ui.debug_dialog_items.adsdebug.QI_ selectedItem, Function1 onItemClick,
            Function1 onToggle, Function1 onRefresh, Function1 onDismiss, Function1 onSelect,
            Function1 onCancel, Function0 onReset, int padding, int spacing, Composer composer, int changed) {
        return Unit.INSTANCE;
    }
}
