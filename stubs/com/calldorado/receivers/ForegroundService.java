// Stand-in for the Calldorado SDK (not served here): service type named by unnamed/ForegroundServiceCallback.
package com.calldorado.receivers;

public class ForegroundService {
}
