/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make. A monitored user.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;

public class DUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
}
