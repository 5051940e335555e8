// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (not served by Maven Central):
// holds the DartExecutor through which the host's method channels talk to the (played) Dart side.
package io.flutter.embedding.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    @NonNull
    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * The context is ignored; the library's constructor loads and attaches the native engine.
     */
    public FlutterEngine(@NonNull Context context) {
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
