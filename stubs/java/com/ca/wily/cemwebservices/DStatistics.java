/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * Throughput (bytes/s), size (bytes) and time (ms) of the transactions of one record.
 */
package com.ca.wily.cemwebservices;

import java.io.Serializable;

/**
 * A DStatistics made with new starts its three percentile arrays empty here, where a generated
 * web-service bean starts array fields as null. Code that tests for null, rather than for a length
 * of zero, may therefore take another branch against this class.
 */
public class DStatistics implements Serializable {
	private static final long serialVersionUID = 1L;
	private double transactionThroughputMax;
	private double transactionThroughputMin;
	private double transactionThroughputAverage;
	private double transactionThroughputStdDeviation;
	private DPercentileData[] transactionThroughputByPercentiles = new DPercentileData[0];
	private double transactionSizeMax;
	private double transactionSizeMin;
	private double transactionSizeAverage;
	private double transactionSizeStdDeviation;
	private DPercentileData[] transactionSizeByPercentiles = new DPercentileData[0];
	private double transactionTimeMax;
	private double transactionTimeMin;
	private double transactionTimeAverage;
	private double transactionTimeStdDeviation;
	private DPercentileData[] transactionTimeByPercentiles = new DPercentileData[0];

	public double getTransactionThroughputMax() { return transactionThroughputMax; }
	public void setTransactionThroughputMax(double v) { transactionThroughputMax = v; }
	public double getTransactionThroughputMin() { return transactionThroughputMin; }
	public void setTransactionThroughputMin(double v) { transactionThroughputMin = v; }
	public double getTransactionThroughputAverage() { return transactionThroughputAverage; }
	public void setTransactionThroughputAverage(double v) { transactionThroughputAverage = v; }
	public double getTransactionThroughputStdDeviation() { return transactionThroughputStdDeviation; }
	public void setTransactionThroughputStdDeviation(double v) { transactionThroughputStdDeviation = v; }
	public DPercentileData[] getTransactionThroughputByPercentiles() { return transactionThroughputByPercentiles; }
	public void setTransactionThroughputByPercentiles(DPercentileData[] v) { transactionThroughputByPercentiles = v; }

	public double getTransactionSizeMax() { return transactionSizeMax; }
	public void setTransactionSizeMax(double v) { transactionSizeMax = v; }
	public double getTransactionSizeMin() { return transactionSizeMin; }
	public void setTransactionSizeMin(double v) { transactionSizeMin = v; }
	public double getTransactionSizeAverage() { return transactionSizeAverage; }
	public void setTransactionSizeAverage(double v) { transactionSizeAverage = v; }
	public double getTransactionSizeStdDeviation() { return transactionSizeStdDeviation; }
	public void setTransactionSizeStdDeviation(double v) { transactionSizeStdDeviation = v; }
	public DPercentileData[] getTransactionSizeByPercentiles() { return transactionSizeByPercentiles; }
	public void setTransactionSizeByPercentiles(DPercentileData[] v) { transactionSizeByPercentiles = v; }

	public double getTransactionTimeMax() { return transactionTimeMax; }
	public void setTransactionTimeMax(double v) { transactionTimeMax = v; }
	public double getTransactionTimeMin() { return transactionTimeMin; }
	public void setTransactionTimeMin(double v) { transactionTimeMin = v; }
	public double getTransactionTimeAverage() { return transactionTimeAverage; }
	public void setTransactionTimeAverage(double v) { transactionTimeAverage = v; }
	public double getTransactionTimeStdDeviation() { return transactionTimeStdDeviation; }
	public void setTransactionTimeStdDeviation(double v) { transactionTimeStdDeviation = v; }
	public DPercentileData[] getTransactionTimeByPercentiles() { return transactionTimeByPercentiles; }
	public void setTransactionTimeByPercentiles(DPercentileData[] v) { transactionTimeByPercentiles = v; }
}
