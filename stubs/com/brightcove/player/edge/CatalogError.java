// Stand-in for the Brightcove player SDK's CatalogError: why a catalog request failed.
package com.brightcove.player.edge;

public class CatalogError {
    private final String catalogErrorCode;
    private final String catalogErrorSubcode;
    private final String message;
    private final Throwable throwable;

    public CatalogError(String catalogErrorCode, String catalogErrorSubcode, String message, Throwable throwable) {
        this.catalogErrorCode = catalogErrorCode;
        this.catalogErrorSubcode = catalogErrorSubcode;
        this.message = message;
        this.throwable = throwable;
    }

    public String getCatalogErrorCode() {
        return catalogErrorCode;
    }

    public String getCatalogErrorSubcode() {
        return catalogErrorSubcode;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "CatalogError{" + catalogErrorCode + "-" + catalogErrorSubcode + ": " + message + "}";
    }
}
