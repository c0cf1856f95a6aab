// Stand-in for Robotoworks Mechanoid's ops Operation (not served by any registry): one job run by the service.
package com.robotoworks.mechanoid.ops;

public abstract class b_2 {
    public abstract OperationResult a(e_2 context);
}
