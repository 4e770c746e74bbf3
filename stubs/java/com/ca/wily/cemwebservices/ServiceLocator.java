/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * What the three service locators share.
 */
package com.ca.wily.cemwebservices;

public class ServiceLocator {
	/** Nothing to keep here: a stub sends its Cookie property, the session, on every call. */
	public void setMaintainSession(boolean maintainSession) {
	}
}
