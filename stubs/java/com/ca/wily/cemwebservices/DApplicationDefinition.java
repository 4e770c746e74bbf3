/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make. An application.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;

public class DApplicationDefinition implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String name;

	public long getId() { return id; }
	public String getName() { return name; }
}
