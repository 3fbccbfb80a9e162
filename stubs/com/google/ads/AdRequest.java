// Stand-in for the banner ad service's request; it asks no server for anything.
package com.google.ads;

public class AdRequest {
	/**
	 * Empty here, unlike the SDK's enum, which has values such as NO_FILL.
	 */
	public enum ErrorCode {
	}
}
