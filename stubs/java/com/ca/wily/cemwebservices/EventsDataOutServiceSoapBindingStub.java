/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * The events data service: defects and incidents.
 */
package com.ca.wily.cemwebservices;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * Each method only passes its own name and its arguments, in order, to call in Stub. Stub sends
 * them Java-serialized in an HTTP POST and returns the answer cast to the declared type. A
 * generated SOAP binding stub sends a SOAP message instead, so this class can only talk to a
 * server that reads and writes Java-serialized objects.
 */
public class EventsDataOutServiceSoapBindingStub extends Stub {
	/**
	 * The locator argument is ignored, so calling setMaintainSession on it changes nothing for
	 * this class. The session travels only in a Cookie property set with _setProperty, whereas a
	 * generated binding stub keeps its locator.
	 */
	public EventsDataOutServiceSoapBindingStub(URL endpointURL, IEventsDataOutServiceServiceLocator service) {
		super(endpointURL);
	}

	public DDefectRS getDefectsByTimeWithDetails(Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByTimeWithDetails", startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByApplicationWithDetails(long appId, Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByApplicationWithDetails", appId, startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByBusinessProcessWithDetails(long bpId, Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByBusinessProcessWithDetails", bpId, startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByBusinessTransactionWithDetails(long btId, Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByBusinessTransactionWithDetails", btId, startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByUserGroupWithDetails(long userGroupId, Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByUserGroupWithDetails", userGroupId, startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByTypeWithDetails(String defectType, Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByTypeWithDetails", defectType, startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByTypeAndByBusinessApplication(long appId, String defectType, Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByTypeAndByBusinessApplication", appId, defectType, startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByTypeAndByBusinessProcess(long bpId, String defectType, Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByTypeAndByBusinessProcess", bpId, defectType, startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getDefectsByTypeAndByBusinessTransaction(long btId, String defectType, Calendar startTime, Calendar endTime, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getDefectsByTypeAndByBusinessTransaction", btId, defectType, startTime, endTime, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getLastNDefectsWithDetails(Calendar endTime, int nDefects, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getLastNDefectsWithDetails", endTime, nDefects, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getLastNDefectsByApplicationWithDetails(long appId, Calendar endTime, int nDefects, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getLastNDefectsByApplicationWithDetails", appId, endTime, nDefects, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getLastNDefectsByBusinessProcessWithDetails(long bpId, Calendar endTime, int nDefects, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getLastNDefectsByBusinessProcessWithDetails", bpId, endTime, nDefects, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DDefectRS getLastNDefectsByBusinessTransactionWithDetails(long btId, Calendar endTime, int nDefects, String[] metaKeys, boolean includeComponentTimingInfo, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getLastNDefectsByBusinessTransactionWithDetails", btId, endTime, nDefects, metaKeys, includeComponentTimingInfo, startIndex);
	}

	public DIncidentRS getIncidentsByTime(Calendar startTime, Calendar endTime, int startIndex) throws RemoteException, CEMWebServicesException {
		return call("getIncidentsByTime", startTime, endTime, startIndex);
	}

	public int closeIncident(long incidentId, String comments) throws RemoteException, CEMWebServicesException {
		return call("closeIncident", incidentId, comments);
	}
}
