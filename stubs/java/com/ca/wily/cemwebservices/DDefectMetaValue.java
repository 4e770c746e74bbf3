/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * One meta data entry of a defect.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;

public class DDefectMetaValue implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String source;
	private String value;

	public String getName() { return name; }
	public String getSource() { return source; }
	public String getValue() { return value; }
}
