// Stand-in for Mechanoid's OperationServiceBridge: starts the service for each new request, keeps the pending
// ones (so a request equal to a pending one joins it) and hands results to the executors waiting on them.
// The operation's configuration is found, as in Mechanoid, through the service class's static CONFIG field.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import core.AppContext;

public class OperationServiceBridge {
    static final String EXTRA_REQUEST_ID = "com.robotoworks.mechanoid.ops.extras.REQUEST_ID";
    private static OperationServiceBridge instance;
    private static Object process;

    private final Map<Integer, Intent> pending = new LinkedHashMap<>();
    private final Map<Integer, List<OperationExecutor>> waiting = new HashMap<>();
    private int nextId = 1;

    /** One bridge per application: a new application (a new process) starts with no pending requests. */
    static synchronized OperationServiceBridge getInstance() {
        if (instance == null || process != AppContext.getContext()) {
            instance = new OperationServiceBridge();
            process = AppContext.getContext();
        }
        return instance;
    }

    void execute(Intent intent, OperationExecutor executor) {
        Intent twin = configuration(intent).findMatchOnConnect(this, intent);
        int id = 0;
        for (Map.Entry<Integer, Intent> entry : pending.entrySet()) {
            if (entry.getValue() == twin) {
                id = entry.getKey();
            }
        }
        if (id == 0) {
            id = nextId++;
            pending.put(id, intent);
            AppContext.getContext().startService(new Intent(intent).putExtra(EXTRA_REQUEST_ID, id));
        }
        if (!waiting.containsKey(id)) {
            waiting.put(id, new ArrayList<>());
        }
        waiting.get(id).add(executor);
    }

    /** The pending request with this action and equal extras, or null. */
    public Intent findPendingRequest(String action, Bundle extras) {
        for (Intent intent : pending.values()) {
            if (action.equals(intent.getAction()) && sameExtras(extras, intent.getExtras())) {
                return intent;
            }
        }
        return null;
    }

    void onOperationComplete(Intent intent, OperationResult result) {
        int id = intent.getIntExtra(EXTRA_REQUEST_ID, 0);
        pending.remove(id);
        List<OperationExecutor> executors = waiting.remove(id);
        if (executors != null) {
            for (OperationExecutor executor : executors) {
                executor.onComplete(result);
            }
        }
    }

    private static OperationConfiguration configuration(Intent intent) {
        try {
            OperationServiceConfiguration config = (OperationServiceConfiguration) Class.forName(intent.getComponent().getClassName()).getField("CONFIG").get(null);
            return config.getOperationConfigurationRegistry().getConfiguration(intent.getAction());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean sameExtras(Bundle a, Bundle b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            if (!Objects.equals(a.get(key), b.get(key))) {
                return false;
            }
        }
        return true;
    }
}
