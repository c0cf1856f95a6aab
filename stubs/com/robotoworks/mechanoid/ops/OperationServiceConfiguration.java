// Stand-in for Mechanoid's OperationServiceConfiguration, read from a service's static CONFIG field.
package com.robotoworks.mechanoid.ops;

public abstract class OperationServiceConfiguration {
    public abstract OperationConfigurationRegistry getOperationConfigurationRegistry();
}
