/* Stand-in for the Audience Network SDK (an ad service, not rebuilt): lets the app's ad code run. */
package com.facebook.ads;

public class AdError {
}
