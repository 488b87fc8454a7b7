// Stand-in for the Calldorado SDK (not served here): service type named by unnamed/LegacyForegroundServiceCallback.
package com.calldorado.receivers;

public class LegacyForegroundService {
}
