/*
 * A Route whose only change is a toString that lists the route, company and car numbers, the car
 * quota and the string fields that are not null, inside "RoutEx [...]". It leaves out ubiCarNo,
 * routeWeekInfo, carNoList and detailImgUrl. It declares no Parcel constructor or CREATOR, so
 * unparcelling through Route.CREATOR gives a plain Route.
 */
package com.renrarex.android.eldavo.mech.net;

public class RoutEx extends Route {
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // These three are printed every time, since long values cannot be null.
    builder.append("RoutEx [getROUTENO()=").append(getRouteNo()) //
           .append(", getCOMPANYNO()=").append(getCompanyNo()) //
           .append(", getCARNO()=").append(getCarNo()) //
           .append(", ");
    // A null string drops its whole entry, but an empty one still prints, as in
    // "getCOMPANYNAME()=, ".
    if (getCompanyName() != null) {
      builder.append("getCOMPANYNAME()=").append(getCompanyName()).append(", ");
    }
    if (getCarLicenseId() != null) {
      builder.append("getCARLICENSEID()=").append(getCarLicenseId()).append(", ");
    }
    builder.append("getCARQUOTA()=").append(getCarQuota()).append(", ");
    if (getCarDriverHpNumber() != null) {
      builder.append("getCARDRIVERHPNUMBER()=").append(getCarDriverHpNumber()).append(", ");
    }
    if (getRouteName() != null) {
      builder.append("getROUTENAME()=").append(getRouteName()).append(", ");
    }
    if (getRouteTypeName() != null) {
      builder.append("getROUTETYPENAME()=").append(getRouteTypeName()).append(", ");
    }
    if (getRouteGroupName() != null) {
      builder.append("getROUTEGROUPNAME()=").append(getRouteGroupName()).append(", ");
    }
    if (getRouteMemo() != null) {
      builder.append("getROUTEMEMO()=").append(getRouteMemo()).append(", ");
    }
    if (getBusStopNameStart() != null) {
      builder.append("getBUSSTOPNAMESTART()=").append(getBusStopNameStart()).append(", ");
    }
    if (getBusStopNameEnd() != null) {
      builder.append("getBUSSTOPNAMEEND()=").append(getBusStopNameEnd()).append(", ");
    }
    if (getBusStopTimeStart() != null) {
      builder.append("getBUSSTOPTIMESTART()=").append(getBusStopTimeStart()).append(", ");
    }
    // Like the entries above, these add a trailing ", "; the last one is trimmed before the bracket.
    if (getBusStopTimeEnd() != null) {
      builder.append("getBUSSTOPTIMEEND()=").append(getBusStopTimeEnd()).append(", ");
    }
    if (getBusStopTime() != null) {
      builder.append("getBUSSTOPTIME()=").append(getBusStopTime()).append(", ");
    }
    // The carQuota entry is never skipped, so the builder always ends with ", " here. With numbers
    // 5, 2 and 9, quota 40 and every string null, the result is "RoutEx [getROUTENO()=5,
    // getCOMPANYNO()=2, getCARNO()=9, getCARQUOTA()=40]".
    builder.setLength(builder.length() - 2);
    builder.append("]");
    return builder.toString();
  }
}
