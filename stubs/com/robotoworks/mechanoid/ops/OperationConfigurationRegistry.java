// Stand-in for Mechanoid's OperationConfigurationRegistry: action -> configuration.
package com.robotoworks.mechanoid.ops;

public abstract class OperationConfigurationRegistry {
    public abstract OperationConfiguration getConfiguration(String action);
}
