/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * The timing of one component of a defective transaction.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;
import java.util.Calendar;

public class DComponentDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String componentName;
	private Calendar startTime;
	private long transactionTime;
	private long dataCenterTime;
	private long size;

	public String getComponentName() { return componentName; }
	public Calendar getStartTime() { return startTime; }
	public long getTransactionTime() { return transactionTime; }
	public long getDataCenterTime() { return dataCenterTime; }
	public long getSize() { return size; }
}
