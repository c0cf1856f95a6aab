// Stand-in for Mechanoid's OperationServiceListener.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;
import android.os.Bundle;

public interface OperationServiceListener {
    void onOperationAborted(int id, Intent intent, int attempt, Bundle state);

    void onOperationComplete(int id, OperationResult result);

    void onOperationProgress(int id, Intent intent, int progress, Bundle state);

    void onOperationStarting(int id, Intent intent, Bundle state);
}
