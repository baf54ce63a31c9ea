/*
 * Stand-in for the StartApp ad SDK, which is not served here: the ad handed to a display listener.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
