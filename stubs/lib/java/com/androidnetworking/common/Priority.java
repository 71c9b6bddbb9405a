/* Replacement for Fast Android Networking (not served): only the members the app calls. */
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
