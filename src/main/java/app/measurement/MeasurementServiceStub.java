/*
 * Abstract Binder-side dispatcher for the measurement service interface. The constructor hands the
 * service's interface descriptor to z0_2, and u receives each incoming transaction. For each known
 * code it reads the arguments from the request parcel in a fixed order and calls y0_2.f. It then
 * runs the matching MeasurementServiceApi method, which a subclass implements, and writes a
 * no-exception marker followed by any result to reply. Unknown codes are refused by returning
 * false.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.z0_2;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzmh;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;

public abstract class MeasurementServiceStub extends z0_2 implements MeasurementServiceApi {
    public MeasurementServiceStub() {
        // The descriptor string is passed as given to the superclass constructor.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    // 트랜잭션 코드별로 요청을 읽어 해당 메서드를 호출하고 결과를 reply 에 기록
    @Override
    protected final boolean u(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes 3, 8, 22, 23 and any value not listed reach the default branch.
        switch (code) {
            case 1: {
                // Arguments must be read in the exact order the calling side wrote them. Swapping
                // two reads would hand each value to the wrong parameter.
                zzbg event = y0_2.a(parcel, zzbg.CREATOR);
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                // In every case, y0_2.f runs after the last argument is read and before the
                // handler runs.
                y0_2.f(parcel);
                storeEvent(event, appInfo);
                // The status marker always goes first. Results, when there are any, follow it, and
                // void calls write nothing else. Returning true reports that the code was handled.
                reply.writeNoException();
                return true;
            }
            case 2: {
                zznc userProperty = y0_2.a(parcel, zznc.CREATOR);
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                setUserPropertyRecord(userProperty, appInfo);
                reply.writeNoException();
                return true;
            }
            case 4: {
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                deleteAllData(appInfo);
                reply.writeNoException();
                return true;
            }
            case 5: {
                zzbg event = y0_2.a(parcel, zzbg.CREATOR);
                // appId and origin are plain strings that follow the parcelable event in the
                // request.
                String appId = parcel.readString();
                String origin = parcel.readString();
                y0_2.f(parcel);
                logEvent(event, appId, origin);
                reply.writeNoException();
                return true;
            }
            case 6: {
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                startSession(appInfo);
                reply.writeNoException();
                return true;
            }
            case 7: {
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                // The boolean comes after the zzo here. In cases 14 and 15 it follows the strings
                // instead.
                boolean includeAll = y0_2.h(parcel);
                y0_2.f(parcel);
                List<zznc> userPropertyHistory = getUserPropertyHistory(appInfo, includeAll);
                reply.writeNoException();
                // writeTypedList writes the list as typed Parcelable entries, which the caller
                // reads back with the matching creator.
                reply.writeTypedList(userPropertyHistory);
                return true;
            }
            case 9: {
                zzbg event = y0_2.a(parcel, zzbg.CREATOR);
                String appId = parcel.readString();
                y0_2.f(parcel);
                byte[] exportedEvent = exportEvent(event, appId);
                reply.writeNoException();
                // The exported event is returned to the caller as a raw byte array.
                reply.writeByteArray(exportedEvent);
                return true;
            }
            case 10: {
                // Case 10 carries no parcelables: a long timestamp, then name, value and appId,
                // read in that order.
                long timestamp = parcel.readLong();
                String name = parcel.readString();
                String value = parcel.readString();
                String appId = parcel.readString();
                y0_2.f(parcel);
                setUserPropertyValue(timestamp, name, value, appId);
                reply.writeNoException();
                return true;
            }
            case 11: {
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                String appInstanceIdRemote = getAppInstanceIdRemote(appInfo);
                reply.writeNoException();
                // The app instance id is returned as a single string.
                reply.writeString(appInstanceIdRemote);
                return true;
            }
            case 12: {
                zzad conditionalProperty = y0_2.a(parcel, zzad.CREATOR);
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                setConditionalUserPropertyRecord(conditionalProperty, appInfo);
                reply.writeNoException();
                return true;
            }
            case 13: {
                zzad conditionalProperty = y0_2.a(parcel, zzad.CREATOR);
                y0_2.f(parcel);
                clearConditionalUserProperty(conditionalProperty);
                reply.writeNoException();
                return true;
            }
            case 14: {
                String origin = parcel.readString();
                String name = parcel.readString();
                // Order here is origin, name, boolean, then zzo. It differs from case 15, where
                // appId leads and no zzo follows.
                boolean includeAll = y0_2.h(parcel);
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                List<zznc> userPropertiesFor = getUserPropertiesFor(origin, name, includeAll, appInfo);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesFor);
                return true;
            }
            case 15: {
                String appId = parcel.readString();
                String origin = parcel.readString();
                String name = parcel.readString();
                boolean includeAll = y0_2.h(parcel);
                y0_2.f(parcel);
                List<zznc> userPropertiesByName = getUserPropertiesByName(appId, origin, name, includeAll);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesByName);
                return true;
            }
            case 16: {
                String origin = parcel.readString();
                String name = parcel.readString();
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                List<zzad> conditionalUserProperties = queryConditionalUserProperties(origin, name, appInfo);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                return true;
            }
            case 17: {
                String appId = parcel.readString();
                String origin = parcel.readString();
                String name = parcel.readString();
                y0_2.f(parcel);
                List<zzad> conditionalUserPropertyList = getConditionalUserPropertyList(appId, origin, name);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserPropertyList);
                return true;
            }
            case 18: {
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                resetAnalyticsData(appInfo);
                reply.writeNoException();
                return true;
            }
            case 19: {
                // The Bundle is read through the platform Bundle.CREATOR with the same y0_2.a
                // helper used for the measurement types.
                Bundle bundle = y0_2.a(parcel, Bundle.CREATOR);
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                setDefaultEventParams(bundle, appInfo);
                reply.writeNoException();
                return true;
            }
            case 20: {
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                initializeAnalytics(appInfo);
                reply.writeNoException();
                return true;
            }
            case 21: {
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                y0_2.f(parcel);
                zzam eventBundle = getEventBundle(appInfo);
                reply.writeNoException();
                // A single zzam result goes through y0_2.g rather than writeTypedList, since it is
                // one object and not a list.
                y0_2.g(reply, eventBundle);
                return true;
            }
            case 24: {
                zzo appInfo = y0_2.a(parcel, zzo.CREATOR);
                // Case 24 reads the zzo before the Bundle, the reverse of case 19.
                Bundle bundle = y0_2.a(parcel, Bundle.CREATOR);
                y0_2.f(parcel);
                List<zzmh> triggeredEvents = fetchTriggeredEvents(appInfo, bundle);
                reply.writeNoException();
                reply.writeTypedList(triggeredEvents);
                return true;
            }
            default:
                // Returning false tells the caller this class did not handle the code.
                return false;
        }
    }
}
