// Stand-in for Mechanoid's OperationServiceListener: a aborted, b complete, c progress, d starting.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;
import android.os.Bundle;

public interface m_2 {
    void a(int id, Intent intent, int attempt, Bundle state);

    void b(int id, OperationResult result);

    void c(int id, Intent intent, int progress, Bundle state);

    void d(int id, Intent intent, Bundle state);
}
