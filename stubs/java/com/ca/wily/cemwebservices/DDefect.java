/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make. A defect with its details.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Only the meta data and component timing arrays have setters here, and both start as empty
 * arrays; every other field stays 0 or null unless it is read back from a Java-serialized server
 * answer. A generated web-service bean, by contrast, has a setter for each field.
 */
public class DDefect implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private long defectNumber;
	private Calendar occurDate;
	private String defectValue;
	private String observedValue;
	private String httpStatusCode;
	private long tranSize;
	private long tranTime;
	private int bizImpact;
	private int defectType;
	private int userImportance;
	private int defectImportance;
	private int tranImportance;
	private String serverIpAddress;
	private String serverMacAddress;
	private int serverPort;
	private String clientIpAddress;
	private long missingId;
	private String missingName;
	private int dataType;
	private DDefectMetaValue[] metaData = new DDefectMetaValue[0];
	private DComponentDetail[] componentTimingInfo = new DComponentDetail[0];
	private String loginName;
	private String applicationName;
	private String businessProcessName;
	private String businessTransactionName;
	private String userGroupName;

	public long getId() { return id; }
	public long getDefectNumber() { return defectNumber; }
	public Calendar getOccurDate() { return occurDate; }
	public String getDefectValue() { return defectValue; }
	public String getObservedValue() { return observedValue; }
	public String getHttpStatusCode() { return httpStatusCode; }
	public long getTranSize() { return tranSize; }
	public long getTranTime() { return tranTime; }
	public int getBizImpact() { return bizImpact; }
	public int getDefectType() { return defectType; }
	public int getUserImportance() { return userImportance; }
	public int getDefectImportance() { return defectImportance; }
	public int getTranImportance() { return tranImportance; }
	public String getServerIpAddress() { return serverIpAddress; }
	public String getServerMacAddress() { return serverMacAddress; }
	public int getServerPort() { return serverPort; }
	public String getClientIpAddress() { return clientIpAddress; }
	public long getMissingId() { return missingId; }
	public String getMissingName() { return missingName; }
	public int getDataType() { return dataType; }
	public DDefectMetaValue[] getMetaData() { return metaData; }
	public void setMetaData(DDefectMetaValue[] metaData) { this.metaData = metaData; }
	public DComponentDetail[] getComponentTimingInfo() { return componentTimingInfo; }
	public void setComponentTimingInfo(DComponentDetail[] componentTimingInfo) { this.componentTimingInfo = componentTimingInfo; }
	public String getLoginName() { return loginName; }
	public String getApplicationName() { return applicationName; }
	public String getBusinessProcessName() { return businessProcessName; }
	public String getBusinessTransactionName() { return businessTransactionName; }
	public String getUserGroupName() { return userGroupName; }
}
