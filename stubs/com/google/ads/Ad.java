// Stand-in for the banner ad service's Ad type: the app only passes it to its listener.
package com.google.ads;

/**
 * Has no methods, unlike the SDK's Ad interface.
 */
public interface Ad {
}
