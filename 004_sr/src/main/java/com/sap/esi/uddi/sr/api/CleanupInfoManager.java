/*
 * Stores, fetches and searches cleanup records: saveCleanupInfo returns CleanupInfoKey values of
 * the kind getCleanupInfos takes back, and all three methods report failure only through
 * SRException.
 */
package com.sap.esi.uddi.sr.api;

import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.api.types.cleanup.CleanupInfo;
import com.sap.esi.uddi.sr.api.types.cleanup.CleanupInfoKey;
import com.sap.esi.uddi.sr.api.types.cleanup.CleanupInfoList;
import com.sap.esi.uddi.sr.api.types.cleanup.CleanupInfoSearchAttributes;

public interface CleanupInfoManager {
	CleanupInfoKey[] saveCleanupInfo(CleanupInfo[] cleanupInfo) throws SRException;
	CleanupInfo[] getCleanupInfos(CleanupInfoKey[] keys) throws SRException;
	CleanupInfoList findCleanupInfos(CleanupInfoSearchAttributes searchAttributes) throws SRException;
}
