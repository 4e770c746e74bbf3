/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * One page of business process statistics.
 */
package com.ca.wily.cemwebservices;

public class DBusinessProcessStatsRS extends DResultSet {
	private static final long serialVersionUID = 1L;
	private DBusinessProcessStats[] records = new DBusinessProcessStats[0];

	public DBusinessProcessStats[] getDBusinessProcessStats() { return records; }
	public void setDBusinessProcessStats(DBusinessProcessStats[] records) { this.records = records; }
}
