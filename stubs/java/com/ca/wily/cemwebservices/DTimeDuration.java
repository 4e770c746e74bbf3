/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * A query window and its aggregation interval (1 hourly, 2 daily, 3 weekly, 4 monthly).
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;
import java.util.Calendar;

public class DTimeDuration implements Serializable {
	private static final long serialVersionUID = 1L;
	private Calendar startTime;
	private Calendar endTime;
	private int aggregationInterval;

	public Calendar getStartTime() { return startTime; }
	public void setStartTime(Calendar startTime) { this.startTime = startTime; }
	public Calendar getEndTime() { return endTime; }
	public void setEndTime(Calendar endTime) { this.endTime = endTime; }
	public int getAggregationInterval() { return aggregationInterval; }
	public void setAggregationInterval(int aggregationInterval) { this.aggregationInterval = aggregationInterval; }
}
