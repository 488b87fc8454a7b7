// Stand-in for the Calldorado SDK (not served here): the entry points the app calls under their shrunk names; each does nothing.
package com.calldorado;

import android.content.Context;

public final class Calldorado {
    private Calldorado() {
    }

    public static void l(Context context) {
    }

    public static boolean d(Context context) {
        return false;
    }

    public static void h(Context context, boolean value) {
    }

    public static void b(Context context) {
    }
}
