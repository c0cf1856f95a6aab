// Stand-in for Mechanoid's OperationConfigurationRegistry: action -> configuration.
package com.robotoworks.mechanoid.ops;

public abstract class d_2 {
    public abstract c_2 a(String action);
}
