/*
 * Passes process lifecycle events to SplashOpenAdsnew: only ON_START reaches onMoveToForeground,
 * and any-event dispatch is ignored. When a MethodCallsLogger is present, the call runs only if
 * the logger approves it, so the observer is not invoked twice for one event.
 */
package com.quavivia.powervpn.smartvpn.Util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SplashOpenAdsnew_LifecycleAdapter implements GeneratedAdapter {
  public final SplashOpenAdsnew mReceiver;

  public SplashOpenAdsnew_LifecycleAdapter(SplashOpenAdsnew object) {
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
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
      return;
    }
  }
}
