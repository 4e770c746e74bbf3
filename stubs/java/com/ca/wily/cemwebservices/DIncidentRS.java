/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make. One page of incidents.
 */
package com.ca.wily.cemwebservices;

public class DIncidentRS extends DResultSet {
	private static final long serialVersionUID = 1L;
	private DIncident[] records = new DIncident[0];

	public DIncident[] getDIncident() { return records; }
	public void setDIncident(DIncident[] records) { this.records = records; }
}
