/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * A business process and the application it belongs to.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;

public class DBusinessProcessDefinition implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private long applicationId;
	private String applicationName;

	public long getId() { return id; }
	public String getName() { return name; }
	public long getApplicationId() { return applicationId; }
	public String getApplicationName() { return applicationName; }
	public void setApplicationName(String applicationName) { this.applicationName = applicationName; }
}
