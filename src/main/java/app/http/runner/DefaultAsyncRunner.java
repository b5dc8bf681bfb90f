/*
 * Runs each client handler on its own new daemon thread. A synchronized list tracks running
 * handlers from exec until closed removes them.
 */
package app.http.runner;

import app.http.ClientHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultAsyncRunner implements AsyncRunner
{
    private final List<ClientHandler> runningHandlers = Collections
            .synchronizedList(new ArrayList<ClientHandler>());
    /**
     * Counts exec calls and is used only to number thread names; for example, the third handler's
     * thread name ends in "(#3)".
     */
    protected long requestCount = 0;

    @Override
    public void closed(ClientHandler clientHandler)
    {
        runningHandlers.remove(clientHandler);
    }

    @Override
    public void exec(ClientHandler clientHandler)
    {
        // The increment comes before createThread so the name carries this request's number.
        ++this.requestCount;
        runningHandlers.add(clientHandler);
        createThread(clientHandler).start();
    }

    protected Thread createThread(ClientHandler clientHandler)
    {
        Thread t = new Thread(clientHandler);
        // Daemon threads do not keep the JVM running once other threads finish.
        t.setDaemon(true);
        t.setName("NanoHttpd Request Processor (#" + this.requestCount + ")");
        return t;
    }

}
