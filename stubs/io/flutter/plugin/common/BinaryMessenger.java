// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (not served by Maven Central):
// where a MethodChannel registers the handler of its channel name.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The library's interface has send and setMessageHandler, not this method.
 */
public interface BinaryMessenger {
    /** Registers handler for the calls sent on channel; null removes it. */
    void setMethodCallHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler);
}
