/*
 * Stand-in for the web-service client library that ships with the monitoring server (no registry
 * serves it), written for this project from the calls its files make.
 * The locator of the configuration data service.
 */
package com.ca.wily.cemwebservices;

public class IConfigurationDataOutServiceServiceLocator extends ServiceLocator {
}
