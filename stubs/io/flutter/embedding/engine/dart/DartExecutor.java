// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (not served by Maven
// Central): the messenger that keeps each channel's handler. invokeMethod plays the Dart side: it
// delivers a method call to the handler registered for the channel and hands its reply back.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /**
     * Sends method with its arguments on channel, as Dart's invokeMethod does. The reply (success,
     * error or notImplemented) reaches reply once, when the handler answers; a channel without a
     * handler answers notImplemented. Like the engine, a reply must be sent on the main thread and
     * only once.
     */
    public void invokeMethod(@NonNull String channel, @NonNull String method, @Nullable Object arguments,
                             @NonNull MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        // Arguments reach the handler as the same objects, with no codec encoding or decoding
        // them, and a RuntimeException thrown by the handler goes up to the caller, whereas the
        // library's MethodChannel catches it and replies with an error.
        handler.onMethodCall(new MethodCall(method, arguments), new OnceOnMainReply(reply));
    }

    private static final class OnceOnMainReply implements MethodChannel.Result {
        private final MethodChannel.Result reply;
        private boolean done;

        OnceOnMainReply(MethodChannel.Result reply) {
            this.reply = reply;
        }

        private void check() {
            if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                throw new IllegalStateException("Channel replies must be sent on the main thread");
            }
            if (done) throw new IllegalStateException("Reply already submitted");
            done = true;
        }

        @Override
        public void success(@Nullable Object result) {
            check();
            reply.success(result);
        }

        @Override
        public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
            check();
            reply.error(errorCode, errorMessage, errorDetails);
        }

        @Override
        public void notImplemented() {
            check();
            reply.notImplemented();
        }
    }
}
