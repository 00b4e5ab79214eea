// Stand-in for Google Play services' API call status: a status code, 0 being success.
package com.google.android.gms.common.api;

public class Status {
    public static final Status zzagC = new Status(0);

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
