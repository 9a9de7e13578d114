package io.agora.avc.launch;

import io.agora.avc.stub.AccountServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, from its launcher, with the account service stand-in
 * running: mvn -B test-compile exec:java [-Dexec.args="steps"] (see README). Not a suite test.
 */
public final class AppLauncher {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        if (args.length > 0) {
            System.setProperty("launch.steps", String.join(";", args));
        }
        AccountServer server = AccountServer.start();
        System.setProperty("launch.serverUrl", server.baseUrl());
        Result result;
        try {
            result = JUnitCore.runClasses(LaunchSession.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.out.println("[launch] " + (result.wasSuccessful() ? "OK" : "FAILED"));
        System.out.flush();
        // Robolectric leaves non-daemon threads behind: end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
