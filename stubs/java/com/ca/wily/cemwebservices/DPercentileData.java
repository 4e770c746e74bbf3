/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * The value at one percentile of a measure.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;

public class DPercentileData implements Serializable {
	private static final long serialVersionUID = 1L;
	private double value;

	public double getValue() { return value; }
	public void setValue(double value) { this.value = value; }
}
