/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * What the server answers when it refuses a call.
 */
package com.ca.wily.cemwebservices;

public class CEMWebServicesException extends Exception {
	private static final long serialVersionUID = 1L;

	public CEMWebServicesException(String message) {
		super(message);
	}
}
