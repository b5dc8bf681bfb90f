/*
 * Contract for running client handlers asynchronously and noting when each closes.
 */
package app.http.runner;

import app.http.ClientHandler;

public interface AsyncRunner
{
    void closed(ClientHandler clientHandler);

    void exec(ClientHandler clientHandler);
}
