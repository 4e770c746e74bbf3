/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make. A business transaction.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;

public class DBusinessTransactionDefinition implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String name;

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
