/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * One page of a list answer: nextStartIndex is where the next page starts, -1 on the last.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;

public class DResultSet implements Serializable {
	private static final long serialVersionUID = 1L;
	private int nextStartIndex = -1;

	public int getNextStartIndex() { return nextStartIndex; }
	public void setNextStartIndex(int nextStartIndex) { this.nextStartIndex = nextStartIndex; }
}
