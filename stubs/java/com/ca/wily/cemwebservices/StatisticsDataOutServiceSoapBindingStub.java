/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make. The statistics data service.
 */
package com.ca.wily.cemwebservices;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Each method only hands its own name and its arguments, in order, to call in Stub. Stub posts
 * them Java-serialized and casts the answer to the declared stats record or result-set page. A
 * generated SOAP binding stub would build and parse a SOAP message instead. Percentile arrays and
 * the start index therefore reach the server exactly as passed, with no checks or conversion on
 * this side.
 */
public class StatisticsDataOutServiceSoapBindingStub extends Stub {
	/**
	 * The locator argument is ignored, so setMaintainSession on it has no effect on this class.
	 * Only a Cookie property set with _setProperty carries a session to the server, whereas a
	 * generated binding stub keeps its locator.
	 */
	public StatisticsDataOutServiceSoapBindingStub(URL endpointURL, IStatisticsDataOutServiceServiceLocator service) {
		super(endpointURL);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStats(long bpId, DTimeDuration interval) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessProcessStats", bpId, interval);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForPercentiles(long bpId, DTimeDuration interval, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessProcessStatsForPercentiles", bpId, interval, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForUser(long bpId, DTimeDuration interval, long userId) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessProcessStatsForUser", bpId, interval, userId);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForUserForPercentiles(long bpId, DTimeDuration interval, long userId, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessProcessStatsForUserForPercentiles", bpId, interval, userId, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForUserGroup(long bpId, DTimeDuration interval, long userGroupId) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessProcessStatsForUserGroup", bpId, interval, userGroupId);
	}

	public DBusinessProcessStats getAggregatedBusinessProcessStatsForUserGroupForPercentiles(long bpId, DTimeDuration interval, long userGroupId, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessProcessStatsForUserGroupForPercentiles", bpId, interval, userGroupId, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessProcessStatsRS getAllBusinessProcessStats(long bpId, DTimeDuration interval, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getAllBusinessProcessStats", bpId, interval, startIndex);
	}

	public DBusinessProcessStatsRS getAllBusinessProcessStatsForPercentiles(long bpId, DTimeDuration interval, int startIndex, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getAllBusinessProcessStatsForPercentiles", bpId, interval, startIndex, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessProcessStatsRS getBusinessProcessStatsForUserGroup(long bpId, DTimeDuration interval, long userGroupId, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getBusinessProcessStatsForUserGroup", bpId, interval, userGroupId, startIndex);
	}

	public DBusinessProcessStatsRS getBusinessProcessStatsForUserGroupForPercentiles(long bpId, DTimeDuration interval, long userGroupId, int startIndex, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getBusinessProcessStatsForUserGroupForPercentiles", bpId, interval, userGroupId, startIndex, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStats(long btId, DTimeDuration interval) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessTransactionStats", btId, interval);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForPercentiles(long btId, DTimeDuration interval, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessTransactionStatsForPercentiles", btId, interval, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUser(long btId, DTimeDuration interval, long userId) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessTransactionStatsForUser", btId, interval, userId);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUserForPercentiles(long btId, DTimeDuration interval, long userId, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessTransactionStatsForUserForPercentiles", btId, interval, userId, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUserGroup(long btId, DTimeDuration interval, long userGroupId) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessTransactionStatsForUserGroup", btId, interval, userGroupId);
	}

	public DBusinessTransactionStats getAggregatedBusinessTransactionStatsForUserGroupForPercentiles(long btId, DTimeDuration interval, long userGroupId, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getAggregatedBusinessTransactionStatsForUserGroupForPercentiles", btId, interval, userGroupId, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStatsRS getAllBusinessTransactionStats(long btId, DTimeDuration interval, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getAllBusinessTransactionStats", btId, interval, startIndex);
	}

	public DBusinessTransactionStatsRS getAllBusinessTransactionStatsForPercentiles(long btId, DTimeDuration interval, int startIndex, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getAllBusinessTransactionStatsForPercentiles", btId, interval, startIndex, throughputPercents, sizePercents, timePercents);
	}

	public DBusinessTransactionStatsRS getBusinessTransactionStatsForUserGroup(long btId, DTimeDuration interval, long userGroupId, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getBusinessTransactionStatsForUserGroup", btId, interval, userGroupId, startIndex);
	}

	public DBusinessTransactionStatsRS getBusinessTransactionStatsForUserGroupForPercentiles(long btId, DTimeDuration interval, long userGroupId, int startIndex, float[] throughputPercents, float[] sizePercents, float[] timePercents) throws RemoteException, CEMWebServicesException {
		return call("getBusinessTransactionStatsForUserGroupForPercentiles", btId, interval, userGroupId, startIndex, throughputPercents, sizePercents, timePercents);
	}
}
