/*
 * Turns an HTTP code into a ResponseStatus only when NanoHTTPD's Status enum knows that code,
 * reusing the enum entry's description. An unknown code, such as 299, gives null.
 */
package app.http.response;

import fi.iki.elonen.NanoHTTPD;

public final class StatusMapper {

    public static ResponseStatus fromCode(int code) {
        NanoHTTPD.Response.Status status = NanoHTTPD.Response.Status.lookup(code);
        if (status == null) {
            return null;
        }
        return new ResponseStatus() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getDescription() {
                return status.getDescription();
            }
        };
    }
}
