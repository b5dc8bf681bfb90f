/*
 * NanoHTTPD's numeric status comes from getCode, so implementors supply only a code and a
 * description.
 */
package app.http.response;

import fi.iki.elonen.NanoHTTPD;

public interface ResponseStatus extends NanoHTTPD.Response.IStatus {
    int getCode();

    @Override
    default int getRequestStatus() {
        return getCode();
    }
}
