// Stand-in for Flutter's io.flutter.plugin.common.MethodCall (not served by Maven Central): the
// name of the method the Dart side invoked and its arguments.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lacks the library's argument and hasArgument accessors.
 */
public final class MethodCall {
    @NonNull
    public final String method;
    @Nullable
    public final Object arguments;

    public MethodCall(@NonNull String method, @Nullable Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
