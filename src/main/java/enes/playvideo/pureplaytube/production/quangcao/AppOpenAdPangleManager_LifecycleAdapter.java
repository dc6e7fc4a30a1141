/*
 * Lifecycle adapter that reacts only to ON_START by calling receiver.onMoveToForeground, and
 * returns at once on the onAny pass. When a MethodCallsLogger is supplied, the call happens only
 * if the logger approves it by name.
 */
package enes.playvideo.pureplaytube.production.quangcao;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdPangleManager_LifecycleAdapter implements GeneratedAdapter {
  final AppOpenAdPangleManager receiver;

  AppOpenAdPangleManager_LifecycleAdapter(AppOpenAdPangleManager receiver) {
    this.receiver = receiver;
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
        receiver.onMoveToForeground();
      }
    }
  }
}
