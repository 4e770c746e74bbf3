/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make. One page of defects.
 */
package com.ca.wily.cemwebservices;

public class DDefectRS extends DResultSet {
	private static final long serialVersionUID = 1L;
	private DDefect[] records = new DDefect[0];

	public DDefect[] getDDefect() { return records; }
	public void setDDefect(DDefect[] records) { this.records = records; }
}
