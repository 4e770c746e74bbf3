/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * The configuration data service.
 */
package com.ca.wily.cemwebservices;

import java.net.URL;
import java.rmi.RemoteException;

public class ConfigurationDataOutServiceSoapBindingStub extends Stub {
	public ConfigurationDataOutServiceSoapBindingStub(URL endpointURL, IConfigurationDataOutServiceServiceLocator service) {
		super(endpointURL);
	}

	public DApplicationDefinition[] getAllApplicationDefinitions() throws RemoteException, CEMWebServicesException {
		return call("getAllApplicationDefinitions");
	}

	public DBusinessProcessDefinition[] getAllBusinessProcessDefinitions() throws RemoteException, CEMWebServicesException {
		return call("getAllBusinessProcessDefinitions");
	}

	public DBusinessProcessDefinition[] getBusinessProcessDefinitionsByAppId(long appId) throws RemoteException, CEMWebServicesException {
		return call("getBusinessProcessDefinitionsByAppId", appId);
	}

	public DBusinessTransactionDefinition[] getBusinessTransactionDefinitions(long bpId) throws RemoteException, CEMWebServicesException {
		return call("getBusinessTransactionDefinitions", bpId);
	}

	public DUserGroup[] getAllUserGroups() throws RemoteException, CEMWebServicesException {
		return call("getAllUserGroups");
	}

	public DUser getUserByName(String name) throws RemoteException, CEMWebServicesException {
		return call("getUserByName", name);
	}
}
