/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * The counts and statistics that process and transaction records share.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;
import java.util.Calendar;

public class DStats implements Serializable {
	private static final long serialVersionUID = 1L;
	private Calendar intervalStartTime;
	private long totalTransactionCount;
	private long opportunityCount;
	private long badTransactionCount;
	private long defectCount;
	private DStatistics statistics;

	public Calendar getIntervalStartTime() { return intervalStartTime; }
	public void setIntervalStartTime(Calendar intervalStartTime) { this.intervalStartTime = intervalStartTime; }
	public long getTotalTransactionCount() { return totalTransactionCount; }
	public void setTotalTransactionCount(long totalTransactionCount) { this.totalTransactionCount = totalTransactionCount; }
	public long getOpportunityCount() { return opportunityCount; }
	public void setOpportunityCount(long opportunityCount) { this.opportunityCount = opportunityCount; }
	public long getBadTransactionCount() { return badTransactionCount; }
	public void setBadTransactionCount(long badTransactionCount) { this.badTransactionCount = badTransactionCount; }
	public long getDefectCount() { return defectCount; }
	public void setDefectCount(long defectCount) { this.defectCount = defectCount; }
	public DStatistics getStatistics() { return statistics; }
	public void setStatistics(DStatistics statistics) { this.statistics = statistics; }
}
