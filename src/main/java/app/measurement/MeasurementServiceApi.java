/*
 * Binder interface for a measurement service. Each method is one remote call and may throw
 * RemoteException. MeasurementServiceStub maps incoming transaction codes to these methods, reads
 * their arguments and writes their results into the reply. App-scoped calls take a zzo; others are
 * keyed by appId strings.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzmh;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;

public interface MeasurementServiceApi extends IInterface {
    void clearConditionalUserProperty(zzad conditionalProperty) throws RemoteException;

    void deleteAllData(zzo appInfo) throws RemoteException;

    /**
     * The returned bytes are written to the reply as a byte array for transaction code 9.
     */
    byte[] exportEvent(zzbg event, String appId) throws RemoteException;

    List<zzmh> fetchTriggeredEvents(zzo appInfo, Bundle bundle) throws RemoteException;

    String getAppInstanceIdRemote(zzo appInfo) throws RemoteException;

    /**
     * Keyed by an appId string. queryConditionalUserProperties below takes a zzo for the same kind
     * of lookup.
     */
    List<zzad> getConditionalUserPropertyList(String appId, String origin, String name) throws RemoteException;

    zzam getEventBundle(zzo appInfo) throws RemoteException;

    /**
     * Keyed by an appId string with includeAll; getUserPropertiesFor is the zzo-keyed counterpart.
     */
    List<zznc> getUserPropertiesByName(String appId, String origin, String name, boolean includeAll) throws RemoteException;

    List<zznc> getUserPropertiesFor(String origin, String name, boolean includeAll, zzo appInfo) throws RemoteException;

    List<zznc> getUserPropertyHistory(zzo appInfo, boolean includeAll) throws RemoteException;

    void initializeAnalytics(zzo appInfo) throws RemoteException;

    void logEvent(zzbg event, String appId, String origin) throws RemoteException;

    List<zzad> queryConditionalUserProperties(String origin, String name, zzo appInfo) throws RemoteException;

    void resetAnalyticsData(zzo appInfo) throws RemoteException;

    void setConditionalUserPropertyRecord(zzad conditionalProperty, zzo appInfo) throws RemoteException;

    void setDefaultEventParams(Bundle bundle, zzo appInfo) throws RemoteException;

    void setUserPropertyRecord(zznc userProperty, zzo appInfo) throws RemoteException;

    /**
     * Takes raw timestamp, name, value and appId rather than a zznc record, unlike
     * setUserPropertyRecord.
     */
    void setUserPropertyValue(long timestamp, String name, String value, String appId) throws RemoteException;

    void startSession(zzo appInfo) throws RemoteException;

    void storeEvent(zzbg event, zzo appInfo) throws RemoteException;
}
