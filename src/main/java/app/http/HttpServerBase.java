/*
 * Runs NanoHTTPD connections on the app's DefaultAsyncRunner by wrapping each NanoHTTPD
 * ClientHandler in app.http.ClientHandler. A map from each NanoHTTPD handler to its wrapper lets
 * the close callbacks find the wrapper the runner was given.
 */
package app.http;


import fi.iki.elonen.NanoHTTPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// A NanoHTTPD server whose connections run on the app's AsyncRunner.
public abstract class HttpServerBase extends NanoHTTPD {

    protected HttpServerBase(String host, int port) {
        super(host, port);
        app.http.runner.AsyncRunner runner = new app.http.runner.DefaultAsyncRunner();
        setAsyncRunner(new NanoHTTPD.AsyncRunner() {
            private final Map<NanoHTTPD.ClientHandler, app.http.ClientHandler> handlers = new HashMap<>();

            @Override
            public void closeAll() {
                List<app.http.ClientHandler> all;
                synchronized (handlers) {
                    // Closing works on a copy, so closed() may remove entries during the loop and
                    // close runs without holding the lock.
                    all = new ArrayList<>(handlers.values());
                }
                for (app.http.ClientHandler handler : all) {
                    handler.close();
                }
            }

            @Override
            public void closed(NanoHTTPD.ClientHandler clientHandler) {
                app.http.ClientHandler handler;
                synchronized (handlers) {
                    handler = handlers.remove(clientHandler);
                }
                if (handler != null) {
                    runner.closed(handler);
                }
            }

            @Override
            public void exec(NanoHTTPD.ClientHandler clientHandler) {
                app.http.ClientHandler handler = new app.http.ClientHandler(clientHandler);
                synchronized (handlers) {
                    // The wrapper is stored before it is started, so closed() from a connection
                    // that ends quickly still finds it and tells the runner.
                    handlers.put(clientHandler, handler);
                }
                runner.exec(handler);
            }
        });
    }
}
