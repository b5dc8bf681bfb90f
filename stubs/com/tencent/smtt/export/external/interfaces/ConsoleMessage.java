// Stand-in for Tencent X5's ConsoleMessage: one page console line.
package com.tencent.smtt.export.external.interfaces;

public class ConsoleMessage {
    private final String message;
    private final String sourceId;
    private final int lineNumber;

    public ConsoleMessage(String message, String sourceId, int lineNumber) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
    }

    public String message() { return message; }
    public String sourceId() { return sourceId; }
    public int lineNumber() { return lineNumber; }

    @Override
    public String toString() {
        return sourceId + ":" + lineNumber + " " + message;
    }
}
