package app.http;

import fi.iki.elonen.NanoHTTPD;

// One connection of the local server, run by an AsyncRunner.
public final class ClientHandler implements Runnable {
    final NanoHTTPD.ClientHandler handler;

    ClientHandler(NanoHTTPD.ClientHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.run();
    }

    public void close() {
        handler.close();
    }
}
