/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * An incident; status 1 is open, 2 closed.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Only closedBy, lastModified, resolution, closeDate and status have setters here. Every other
 * field stays 0 or null unless it is read back from a Java-serialized server answer, unlike a
 * generated web-service bean, which has a setter for each field.
 */
public class DIncident implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private String ticketNumber;
	private String businessProcessName;
	private String businessTransactionName;
	private String cause;
	private String closedBy;
	private String evidence1;
	private String evidence2;
	private String evidence3;
	private int impactThreshold;
	private Calendar lastModified;
	private int numberOfDefects;
	private int numberOfGroups;
	private int numberOfUsers;
	private String resolution;
	private Calendar startDate;
	private Calendar closeDate;
	private int status;
	private String assignee;
	private int bizImpact;
	private Calendar triggerDate;

	public long getId() { return id; }
	public String getName() { return name; }
	public String getTicketNumber() { return ticketNumber; }
	public String getBusinessProcessName() { return businessProcessName; }
	public String getBusinessTransactionName() { return businessTransactionName; }
	public String getCause() { return cause; }
	public String getClosedBy() { return closedBy; }
	public void setClosedBy(String closedBy) { this.closedBy = closedBy; }
	public String getEvidence1() { return evidence1; }
	public String getEvidence2() { return evidence2; }
	public String getEvidence3() { return evidence3; }
	public int getImpactThreshold() { return impactThreshold; }
	public Calendar getLastModified() { return lastModified; }
	public void setLastModified(Calendar lastModified) { this.lastModified = lastModified; }
	public int getNumberOfDefects() { return numberOfDefects; }
	public int getNumberOfGroups() { return numberOfGroups; }
	public int getNumberOfUsers() { return numberOfUsers; }
	public String getResolution() { return resolution; }
	public void setResolution(String resolution) { this.resolution = resolution; }
	public Calendar getStartDate() { return startDate; }
	public Calendar getCloseDate() { return closeDate; }
	public void setCloseDate(Calendar closeDate) { this.closeDate = closeDate; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public String getAssignee() { return assignee; }
	public int getBizImpact() { return bizImpact; }
	public Calendar getTriggerDate() { return triggerDate; }
}
