// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity (Flutter's embedding is not
// served by Maven Central): an Activity that creates its FlutterEngine in onCreate and hands it to
// configureFlutterEngine, where the host registers its method channels. No Dart code runs: the
// Dart side is played through getFlutterEngine().getDartExecutor().invokeMethod(...).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    @Nullable
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        // The library's default configureFlutterEngine registers the generated plugins; the one
        // here is empty, and no Flutter view is set.
        configureFlutterEngine(flutterEngine);
    }

    /** Called once from onCreate with the new engine; subclasses register their channels here. */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    /** The engine made in onCreate, null before it. */
    @Nullable
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
