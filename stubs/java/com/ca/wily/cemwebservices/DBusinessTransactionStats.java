/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * Statistics of a business transaction over a window or one interval.
 */
package com.ca.wily.cemwebservices;

public class DBusinessTransactionStats extends DStats {
	private static final long serialVersionUID = 1L;
}
