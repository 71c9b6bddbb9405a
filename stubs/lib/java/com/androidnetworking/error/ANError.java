/* Replacement for Fast Android Networking (not served): only the members the app calls. */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
