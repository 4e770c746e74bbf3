/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * The one piece that sends a call: the method name and its arguments, Java-serialized, in an
 * HTTP POST to the endpoint URL, with the Cookie property as a header. The answer is the result,
 * or a CEMWebServicesException to throw.
 */
package com.ca.wily.cemwebservices;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class Stub {
	private final URL endpointURL;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	protected Stub(URL endpointURL) {
		this.endpointURL = endpointURL;
	}

	public void _setProperty(String name, Object value) {
		properties.put(name, value);
	}

	@SuppressWarnings("unchecked")
	protected <T> T call(String method, Object... args) throws RemoteException, CEMWebServicesException {
		Object answer;
		try {
			HttpURLConnection connection = (HttpURLConnection) endpointURL.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			Object cookie = properties.get("Cookie");
			if (cookie != null)
				connection.setRequestProperty("Cookie", cookie.toString());
			try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
				out.writeObject(method);
				out.writeObject(args);
			}
			try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream())) {
				answer = in.readObject();
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new RemoteException(method + " failed at " + endpointURL, e);
		}
		if (answer instanceof CEMWebServicesException)
			throw (CEMWebServicesException) answer;
		return (T) answer;
	}
}
