/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * One page of business transaction statistics.
 */
package com.ca.wily.cemwebservices;

public class DBusinessTransactionStatsRS extends DResultSet {
	private static final long serialVersionUID = 1L;
	private DBusinessTransactionStats[] records = new DBusinessTransactionStats[0];

	public DBusinessTransactionStats[] getDBusinessTransactionStats() { return records; }
	public void setDBusinessTransactionStats(DBusinessTransactionStats[] records) { this.records = records; }
}
