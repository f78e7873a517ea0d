package com.common.library.util.oaid;

/**
 * Holds the device's OAID. The vendors' OAID service is not part of this app, so none has been
 * obtained and the OAID is empty.
 */
public class OAIDManager {
    private static final OAIDManager sInstance = new OAIDManager();

    public static OAIDManager getInstance() {
        return sInstance;
    }

    public String getOaid() {
        return "";
    }
}
