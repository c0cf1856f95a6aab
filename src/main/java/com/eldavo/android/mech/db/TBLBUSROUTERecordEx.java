/*
 * Renders a bus route record as one bracketed line of "getter()=value" pairs, calling the record's
 * getters in a fixed order. ROUTENO, COMPANYNO, CARNO, USERNO, CARQUOTA and MODYDATE are always
 * appended. Each of the ten text fields is appended only when its getter returns non-null, so
 * absent values drop out rather than printing "null".
 */
package com.eldavo.android.mech.db;

public class TBLBUSROUTERecordEx {

	/**
	 * aRecord must not be null because its getters are called directly.
	 */
	public static String toString(TBLBUSROUTERecord aRecord) {
		StringBuilder builder = new StringBuilder();
		builder.append("TBLBUSROUTERecordEx [");
		// Every entry ends with ", " because MODYDATE always comes last and closes with "]". With
		// only the always-appended fields, the result is "TBLBUSROUTERecordEx [getROUTENO()=…, …,
		// getMODYDATE()=…]" with no stray separator.
		builder.append("getROUTENO()=").append(aRecord.getROUTENO()).append(", ");
		builder.append("getCOMPANYNO()=").append(aRecord.getCOMPANYNO()).append(", ");
		builder.append("getCARNO()=").append(aRecord.getCARNO()).append(", ");
		builder.append("getUSERNO()=").append(aRecord.getUSERNO()).append(", ");
		if (aRecord.getCOMPANYNAME() != null) {
			builder.append("getCOMPANYNAME()=").append(aRecord.getCOMPANYNAME()).append(", ");
		}
		if (aRecord.getCARLICENSEID() != null) {
			builder.append("getCARLICENSEID()=").append(aRecord.getCARLICENSEID()).append(", ");
		}
		builder.append("getCARQUOTA()=").append(aRecord.getCARQUOTA()).append(", ");
		if (aRecord.getCARDRIVERHPNUMBER() != null) {
			builder.append("getCARDRIVERHPNUMBER()=").append(aRecord.getCARDRIVERHPNUMBER()).append(", ");
		}
		if (aRecord.getROUTENAME() != null) {
			builder.append("getROUTENAME()=").append(aRecord.getROUTENAME()).append(", ");
		}
		if (aRecord.getROUTETYPENAME() != null) {
			builder.append("getROUTETYPENAME()=").append(aRecord.getROUTETYPENAME()).append(", ");
		}
		if (aRecord.getROUTEGROUPNAME() != null) {
			builder.append("getROUTEGROUPNAME()=").append(aRecord.getROUTEGROUPNAME()).append(", ");
		}
		if (aRecord.getROUTEMEMO() != null) {
			builder.append("getROUTEMEMO()=").append(aRecord.getROUTEMEMO()).append(", ");
		}
		if (aRecord.getBUSSTOPNAMESTART() != null) {
			builder.append("getBUSSTOPNAMESTART()=").append(aRecord.getBUSSTOPNAMESTART()).append(", ");
		}
		if (aRecord.getBUSSTOPNAMEEND() != null) {
			builder.append("getBUSSTOPNAMEEND()=").append(aRecord.getBUSSTOPNAMEEND()).append(", ");
		}
		if (aRecord.getBUSSTOPTIMESTART() != null) {
			builder.append("getBUSSTOPTIMESTART()=").append(aRecord.getBUSSTOPTIMESTART()).append(", ");
		}
		if (aRecord.getBUSSTOPTIMEEND() != null) {
			builder.append("getBUSSTOPTIMEEND()=").append(aRecord.getBUSSTOPTIMEEND()).append(", ");
		}
		builder.append("getMODYDATE()=").append(aRecord.getMODYDATE()).append("]");
		return builder.toString();
	}
}
