// Stand-in for Mechanoid's OperationServiceConfiguration, read from a service's static CONFIG field.
package com.robotoworks.mechanoid.ops;

public abstract class l_2 {
    public abstract d_2 a();
}
