package com.qc.cityfurniture.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric, with the stand-in server (stubs/server) started once per JVM outside the sandbox and the
 * app's settings pointed at it. The server, its broker and fastjson load from the JVM's class loader,
 * so every test class shares them.
 */
public class AppRunner extends RobolectricTestRunner {
    public static StubServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Paho's MqttAndroidClient binds its MqttService whenever it connects: Robolectric creates and binds it as
        // Android would, so a bind never finds the service missing (none is registered by hand per test)
        System.setProperty("robolectric.bindRealServices", "true");
        synchronized (AppRunner.class) {
            // a stand-in started from the README is used when its URL is given; else one starts here
            if (server == null && System.getProperty("cityfurniture.baseUrl") == null) {
                // the free ports are picked before binding: another process may take one meanwhile, so try again
                for (int attempt = 1; server == null; attempt++) {
                    try {
                        server = StubServer.start(0, 0);
                    } catch (IllegalStateException e) {
                        if (attempt == 3) throw e;
                    }
                }
                System.setProperty("cityfurniture.baseUrl", server.baseUrl());
                System.setProperty("cityfurniture.mqttUrl", server.mqttUrl());
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppRunner.class.getName())
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("io.moquette")
                .doNotAcquirePackage("io.netty")
                .doNotAcquirePackage("com.alibaba.fastjson")
                .build();
    }
}
