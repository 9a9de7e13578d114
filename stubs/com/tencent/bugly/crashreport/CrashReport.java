package com.tencent.bugly.crashreport;

/**
 * Stand-in for Tencent Bugly's crash reporting, which is not served here: the developer screen's
 * crash test throws as Bugly's does, and the uncaught exception is the crash.
 */
public class CrashReport {

    public static void testJavaCrash() {
        throw new RuntimeException("This Crash create for Test! You can go to Bugly see more detail!");
    }
}
