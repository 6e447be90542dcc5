/*
 * Passes process lifecycle events to AppOpenManager: only ON_START reaches its onStart, and calls
 * made for any-event dispatch are ignored. When a MethodCallsLogger is supplied, onStart runs only
 * if the logger approves the call, so one observer is not invoked twice for the same event.
 */
package com.quavivia.powervpn.smartvpn.Util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager mReceiver;

  public AppOpenManager_LifecycleAdapter(AppOpenManager object) {
    mReceiver = object;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
  }
}
