/*
 * Wraps two certificate backends behind one API. When serviceType is 1, calls go through
 * Raon_Usim_Api against a bound IRemoteInterface service. When it is 2, they go through a
 * SmartCertAidl client. When it is 0, most operations report 1001. A singleton from getInstance
 * holds the connection flags, membership state, filters and cached certificate list that all
 * operations share. Every outcome is written into one shared TranskeyResult, and asynchronous
 * steps report it through the ResultCallback. The expected order is isUsable or loadMemberState to
 * pick the backend, connectSmartCert to bind it, then checkVersion to clear lastError so
 * certificate operations may run.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.soltato.usim.smartcert3rd.SmartCertFilterType;
import com.soltato.usim.smartcert3rd.SmartCertResult;
import com.soltato.usim.smartcert3rd.SmartCertSignOption;
import com.soltato.usim.smartcert3rd.SmartCertSignType;
import com.soltato.usim.smartcert3rd.client.SmartCertAidl;
import com.soltato.usim.smartcert3rd.client.SmartCertInstall;
import com.soltato.usim.smartcert3rd.client.SmartCertListener;
import com.raon.common.KSBase64;
import com.raon.common.KSHex;
import com.dalleria.api.RaonException;
import com.dalleria.api.Raon_Usim_Api;
import com.dalleria.service.GetCertList;
import com.dalleria.service.GetCertList_Parcel;
import com.dalleria.service.IRemoteInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own SmartCertListener and ServiceConnection, so the callbacks at the end of the
 * class update the same flags and result that the operations read.
 */
public class CertManager implements SmartCertListener, ServiceConnection {
	/**
	 * Singleton built once by getInstance; later getInstance calls only overwrite credentials,
	 * mode and listener, so the Context from the first call stays in use.
	 */
	public static CertManager instance;
	public Context context				= null;
	/**
	 * Receives onResult with 1 from the connection callbacks and connectSmartCert, 2 after a Raon
	 * activation, 3 from install and the install callback, and 4 when activateCert is refused.
	 */
	public ResultCallback listener 	= null;
	/**
	 * One result object reused by every call; each setResult overwrites the previous outcome, so a
	 * caller must read it before starting the next operation.
	 */
	public TranskeyResult result 		= null;

	/**
	 * Starts at 11, which makes isUsable and install run loadMemberState; isUsable returns true
	 * only when it ends up as 12 or 13.
	 */
	public int memberState				= 11;
	/**
	 * Starts at 1004; queryCertCount, activateCert, deleteCert, putCert, verifySignature and
	 * signData refuse to run while it holds 1004, and only checkVersion sets it to 0.
	 */
	public int lastError				= 1004;

	/**
	 * Set by checkVersion on a version mismatch and by handleLinkCode on 2002; install then
	 * installs the package even when one is already present.
	 */
	public boolean installNeeded 		= false;

	/**
	 * Filter arguments keyed by the same bit values tested in filterFlags: 1, 8, 32 and 64.
	 */
	public Map<Integer, String> filterValues 	= new HashMap<Integer, String>();
	/**
	 * Selects the backend: 1 routes calls to Raon_Usim_Api, 2 to aidlClient, and 0 to neither;
	 * applyServerResult, loadMemberState and handleCode change it.
	 */
	public int serviceType 			= 0;
	/**
	 * Bitmask of active filters; 0 means the whole certificate set is listed.
	 */
	public int filterFlags 			= 0;
	/**
	 * Only 1 or 2 pass getInstance; loadMemberState uses it to choose which membership lookup runs
	 * first.
	 */
	public int serviceMode 			= 0;

	//install Cls
	public SmartCertInstall installer 	= null;

	//SignOne Cls
	public SmartCertAidl aidlClient 	= null;
	/**
	 * Set or cleared by the connection callback a, and cleared whenever an aidlClient call throws
	 * RemoteException.
	 */
	public Boolean smartCertReady 		= false;
	/**
	 * Sent to installer.a in loadMemberState to fetch the server result that applyServerResult
	 * parses.
	 */
	public String clientId 			= "";

	//RaonUSim Cls
	public IRemoteInterface remoteService 	= null;
	/**
	 * Set in onServiceConnected and cleared by disconnect, onServiceDisconnected or a failed
	 * activation.
	 */
	public Boolean raonBound 		= false;
	public String serviceKey 		= "";

	/**
	 * Count from the last queryCertCount; compared with the live count and with certIndexes to
	 * decide when the index map is stale.
	 */
	public int certCount 			= 0;
	/**
	 * Maps a caller's list position to the numeric certpath that the Raon calls take; for example
	 * {3, 5} makes position 1 address certpath 5.
	 */
	public int[] certIndexes		= null;

	/**
	 * Last list fetched from the Raon service, which the filtered branches rebuild certIndexes
	 * from.
	 */
	public GetCertList certList	= null;

	/**
	 * Set when a server message contains 0061; applyServerResult then picks serviceType 1 instead
	 * of 2, and nothing here resets it.
	 */
	public boolean noticePending		= false;

	/**
	 * Each row pairs an issuer name, as its first element, with a label, as its second.
	 */
	public final String[][] issuerNames = {{"CROSSCERT", "\ud55c\uad6d\uc804\uc790\uc778\uc99d"},
			{"KICA", "\ud55c\uad6d\uc815\ubcf4\uc778\uc99d"}, {"SIGNKOREA", "\ucf54\uc2a4\ucf64"},
			{"BELNENIA", "KT-NET"}, {"YESSIGN", "\uae08\uc735\uacb0\uc81c\uc6d0"}, {"CertRSA01", "KISA"},
			{"KISA RootCA 1", "KISA"}, {"KISA RootCA 4", "KISA"},
			{"yessignCA Class 1", "\uae08\uc735\uacb0\uc81c\uc6d0"},
			{"yessignCA", "\uae08\uc735\uacb0\uc81c\uc6d0"}, {"SignKorea CA", "\ucf54\uc2a4\ucf64"},
			{"signGATE CA", "\ud55c\uad6d\uc815\ubcf4\uc778\uc99d"},
			{"signGATE CA2", "\ud55c\uad6d\uc815\ubcf4\uc778\uc99d"},
			{"signGATE FTCA02", "\ud55c\uad6d\uc815\ubcf4\uc778\uc99d"},
			{"CrossCertCA", "\ud55c\uad6d\uc804\uc790\uc778\uc99d"}, {"BelneNiaCA", "KT-NET"}};

	/**
	 * Starts with a fresh TranskeyResult; getInstance is the path that also stores credentials and
	 * the listener.
	 */
	public CertManager(Context context) {
		this.context = context;

		result = new TranskeyResult();
	}

	/**
	 * Returns null without touching the singleton when any argument check fails; synchronized, so
	 * concurrent first calls create only one instance.
	 */
	public static synchronized CertManager getInstance(Context context, ResultCallback listener,
			String clientId, String serviceKey, int serviceMode) {
		if(listener == null)
			return null;
		if(clientId == null || serviceKey == null)
		    return  null;
		if(!(clientId.length() > 0) || !(serviceKey.length() > 0))
			return null;
		// Accepts only 1 and 2: 0 fails the first test and 3 fails the second.
		if(!(serviceMode > 0) || serviceMode > 2)
			return null;
		
		// The Context argument is only used here, so a later call with another Context keeps the
		// first one.
		if(instance == null)
			instance = new CertManager(context);
		
		instance.clientId = clientId;
		instance.serviceKey = serviceKey;
		instance.serviceMode = serviceMode;		
		//when creating CertManager, listener must be set.
		instance.setListener(listener);
		
		return instance;
	}


	public TranskeyResult getResult() {
		return result;
	}

	public final void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Maps the PIN status from aidlClient: 0 gives true, 5001 to 5004 are rotated (5002 becomes
	 * 5001, 5003 becomes 5002, 5004 becomes 5003, 5001 becomes 5004), and anything else becomes
	 * 7014. On true the result is left untouched, so callers must set their own success result.
	 */
	public final boolean verifyPin(byte[] pin) throws RemoteException{
		boolean retVal = false;

		int ret_Code = aidlClient.a(pin).d();

		if(ret_Code == 0){
			retVal = true;
		}
		else if(ret_Code == 5002){
			result.setResult(5001, ret_Code);
		}
		else if(ret_Code == 5003){
			result.setResult(5002, ret_Code);
		}
		else if(ret_Code == 5004){
			result.setResult(5003, ret_Code);
		}
		else if(ret_Code == 5001){
			result.setResult(5004, ret_Code);
		}
		else{
			result.setResult(7014, ret_Code);
		}

		return retVal;
	}

	/**
	 * Runs after each PIN-protected SmartCert operation; it writes the result only when the status
	 * is nonzero (7015), so on success the caller's outcome survives.
	 */
	public final void refreshSession() throws RemoteException {
		aidlClient.e();

		int ret_Code = aidlClient.c().d();

		if(ret_Code != 0){
			result.setResult(7015, ret_Code);
		}
	}

	/**
	 * Turns filterFlags into filter calls on aidlClient and returns the status read afterwards.
	 * For example, flags 40 (8 plus 32) send "subject=" followed by the value for 32, then
	 * "serial=" followed by the value for 8, both with type c. Bit 64 sends its stored value
	 * unchanged, and flags 0 send type e with no value.
	 */
	public final int applyFilters() throws RemoteException {
		if(filterFlags == 0) {
			aidlClient.a(SmartCertFilterType.e, null);
		}
		else {
			if((filterFlags & 1) == 1) {
				aidlClient.a(SmartCertFilterType.a, filterValues.get(Integer.valueOf(1)));
			}

			if((filterFlags & 64) == 64) {
				aidlClient.a(SmartCertFilterType.c, filterValues.get(Integer.valueOf(64)));
			}

			if((filterFlags & 32) == 32) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("subject=" + filterValues.get(Integer.valueOf(32)));
				if(buffer.length() != 0)
					aidlClient.a(SmartCertFilterType.c, buffer.toString());
			}

			if((filterFlags & 8) == 8) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("serial=" + filterValues.get(Integer.valueOf(8)));
				if(buffer.length() != 0)
					aidlClient.a(SmartCertFilterType.c, buffer.toString());
			}
		}

		// A nonzero value here makes queryCertCount abort before counting.
		return aidlClient.c().d();
	}

	/**
	 * Returns the certificate count, or -1 on most failures, and always records the outcome in
	 * result. In the filtered Raon branch a failing query returns 0 instead.
	 */
	public int queryCertCount() {
		int retVal = -1;

		// Blocks listing until checkVersion has cleared the 1004 state.
		if(lastError == 1004){
			result.setResult(1004, 1004);
			return retVal;
		}

		if(serviceType == 1) {

			if(raonBound) {
				if(filterFlags == 0) {
					try {
						// This unfiltered path updates only certCount; the signing, verifying and
						// deleting methods notice a changed count and reload the list themselves.
						retVal = Raon_Usim_Api.Raon_GetCertcount(context, remoteService);
						certCount = retVal;
						result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
					}
					catch(RaonException e) {
						result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
					}
				}
				else {

					// Bits 8, 1 and 32 each run their own query in that order, so when several are
					// set the last successful one decides certList, certCount and the return
					// value.
					if((filterFlags & 8) == 8){											
						try {
							GetCertList clist = Raon_Usim_Api.Raon_GetCertlist_Filter_Serial(context, remoteService, filterValues.get(8));
							retVal = clist.certlist.size();
							certList = new GetCertList();
							certList = clist;
							certCount = retVal;
							result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
						}
						catch(RaonException e) {
							result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
							retVal = 0;
						}
						// Dropping certIndexes makes the next operation rebuild the index map from
						// this list.
						if(certIndexes != null)
							certIndexes = null;
					}

					if((filterFlags & 1) == 1){								
						try {
							GetCertList clist = Raon_Usim_Api.Raon_GetCertlist_Filter_OID(context, remoteService, filterValues.get(1));
							retVal = clist.certlist.size();
							certList = new GetCertList();
							certList = clist;
							certCount = retVal;
							result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
						}
						catch(RaonException e) {
							result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
							retVal = 0;
						}
						if(certIndexes != null)
							certIndexes = null;
					}

					if((filterFlags & 32) == 32){
						try {
							GetCertList clist = Raon_Usim_Api.Raon_GetCertlist_Opt(context, remoteService, filterValues.get(32));
							retVal = clist.certlist.size();
							certList = new GetCertList();
							certList = clist;
							certCount = retVal;
							result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
						}
						catch(RaonException e) {
							result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
							retVal = 0;
						}
						if(certIndexes != null)
							certIndexes = null;
					}
				}
			}
			else
				result.setResult(1002, 9002);
		}
		else if(serviceType == 2) {
			if(smartCertReady) {
				int count = -1;
				try {
					// A nonzero filter status returns -1, mapped through handleErrorCode first and
					// otherwise reported as 7004.
					int filterError = applyFilters();

					if(filterError != 0) {
						if(!handleErrorCode(filterError))
							result.setResult(7004, filterError);
						return retVal;
					}
					count = aidlClient.b();

					SmartCertResult r = aidlClient.c();

					// A count of -1 marks failure; any other value, including 0, is reported with
					// result 0.
					if(count == -1){
						if(!handleErrorCode(r.d()))
							result.setResult(7005, r.d());
					}
					else {
						result.setResult(0, r.d());
					}
					return count;
				}
				catch(RemoteException e) {
					e.printStackTrace();
					smartCertReady = false;
					result.setResult(9003, 9002);
				}
				catch(Exception e) {
					e.printStackTrace();
					result.setResult(7005, 9999);
					return count;
				}
			}
			else
				result.setResult(1002, 9002);
		}
		else{
			result.setResult(1001, 1001);
		}

		return retVal;
	}

	/**
	 * With serviceType 1, certIndex is not used: the Raon service is joined, the binding is
	 * dropped and the listener gets 2. With serviceType 2, certIndex goes to aidlClient and no
	 * callback is made. Refusals for serviceType 0, for lastError 1004 or for an unknown type
	 * notify the listener with 4.
	 */
	public TranskeyResult activateCert(int certIndex) {
		if(serviceType == 0){
			result.setResult(1001, 1003);
			listener.onResult(4, result);
	
			return result;
		}
	
		if(lastError == 1004){
			result.setResult(1004, 1003);
			listener.onResult(4, result);	
			
			return result;
		}
		
		if(serviceType == 1) {
			if(raonBound) {
				try {
					// The join is followed by disconnect, which unbinds the service, so further
					// Raon calls need connectSmartCert again.
					Raon_Usim_Api.Raon_Service_Join(context, "nh.smart.signone");
					result.setResult(0, 1);
	
					disconnect();
					result.setResult(2, 1);
					listener.onResult(2, result);
				}
				catch(RaonException e) {
					// Treated as unbound from now on, so later Raon calls report 1002.
					raonBound = false;
					result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
				}
			}
			else
				result.setResult(1002, 9002);
	
		}
		else if(serviceType == 2) {
			if(smartCertReady) {
				try {
					aidlClient.b(certIndex);
					result.setResult(0, 0);
				}
				catch(RemoteException e) {
					e.printStackTrace();
					smartCertReady = false;
					result.setResult(9003, 9002);
				}
				catch(Exception e) {
					e.printStackTrace();
					result.setResult(1003, 9999);
				}
			}
			else
				result.setResult(1002, 9002);
	
		}
		else{
			result.setResult(7002, 1003);
			listener.onResult(4, result);
		}
	
		return result;
	}

	/**
	 * The Raon path refreshes the index map, checks the index, checks the PIN length, verifies the
	 * PIN and then deletes by certpath; with certIndexes {3, 5} and certIndex 1, certpath 5 is
	 * deleted. The SmartCert path verifies the PIN through aidlClient and deletes by list
	 * position.
	 */
	public TranskeyResult deleteCert(int certIndex, byte[] reqPin) {
		if(lastError == 1004){
			result.setResult(1004, 1004);
		}
		else if(serviceType == 1) {
			if(!raonBound) {
				result.setResult(1002, 9002);
				return result;
			}

			// Without filters, the list is reloaded when there is no map, when the map length
			// differs from certCount, or when the live count differs from it; for example,
			// certCount 2 and a live count of 3 force a reload.
			if(filterFlags == 0) {
				int count = 0;
				try {
					count = Raon_Usim_Api.Raon_GetCertcount(context, remoteService);
				}
				catch(RaonException e) {
					result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
					return result;
				}

				if(certIndexes == null || (certIndexes.length != certCount) || (count != certCount)) {
					try {
						GetCertList clist = Raon_Usim_Api.Raon_GetCertlist(context, remoteService);
						certList = new GetCertList();
						certList = clist;
						// An empty map when the list is null or empty makes the bounds check below
						// reject every index.
						certIndexes = new int[0];
						if(clist != null) {
							if(clist.certlist.size() > 0)
								certIndexes = new int[clist.certlist.size()];
						}

						// Each certpath is parsed as a decimal int; a non-numeric value throws
						// NumberFormatException out of this method.
						for(int i = 0; i < certIndexes.length; i++)
							certIndexes[i] = Integer.parseInt(((GetCertList_Parcel) clist.certlist.get(i)).certpath);
					}
					catch(RaonException e) {
						result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
						return result;
					}
				}
			}
			else {
				// With filters, queryCertCount runs again only if the cached list is missing or
				// its size no longer matches certCount; the map is then always rebuilt from
				// certList.
				if(certList == null || (certCount != certList.certlist.size())) {
					queryCertCount();
				}

				certIndexes = new int[0];
				if(certList != null) {
					if(certList.certlist.size() > 0) {
						certIndexes = new int[certList.certlist.size()];
					}
				}

				for(int i = 0; i < certIndexes.length; i++)
					certIndexes[i] = Integer.parseInt(((GetCertList_Parcel) certList.certlist.get(i)).certpath);
			}

			// An out-of-range index is reported as 7013 with raw code 9999.
			if(certIndex < 0 || certIndex >= certIndexes.length) {
				result.setResult(7013, 9999);
				return result;
			}

			byte[] chkPin = null;

			// The PIN must be exactly 8 bytes; null or any other length is rejected with 5004
			// before the service is contacted.
			if(reqPin == null || reqPin.length != 8) {
				result.setResult(5004, 5004);
				return result;
			}

			try {
				//check pin
				chkPin = reqPin.clone();

				// The check gets a copy so it can be wiped afterwards while reqPin stays intact
				// for the delete call.
				Raon_Usim_Api.Raon_CheckPin(context, remoteService, chkPin);

				for(int i = 0; i < chkPin.length; i++)
					chkPin[i] = 0;

				result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
			}
			catch(RaonException e) {
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());

				for(int i = 0; i < chkPin.length; i++)
					chkPin[i] = 0;

				return result;
			}

			try {
				chkPin = reqPin.clone();
				// The delete receives reqPin itself; the caller's array is zeroed afterwards
				// whether the delete succeeds or throws.
				Raon_Usim_Api.Raon_Delete_Cert(context, remoteService, certIndexes[certIndex], reqPin);

				for(int i = 0; i < chkPin.length; i++)
					chkPin[i] = 0;

				result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);

				for(int i = 0; i < reqPin.length; i++)
					reqPin[i] = 0;
			}
			catch(RaonException e) {
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());

				for(int i = 0; i < chkPin.length; i++)
					chkPin[i] = 0;

				for(int i = 0; i < reqPin.length; i++)
					reqPin[i] = 0;
			}
		}
		else if(serviceType == 2) {
			// When verifyPin fails, result already holds the mapped PIN code and the delete is
			// skipped.
			if(smartCertReady) {
				try {
					if(verifyPin(reqPin)) {
						SmartCertResult r = aidlClient.a(certIndex);

						if(r.d() != 0) {
							if(!handleErrorCode(r.d()))
								result.setResult(7013, r.d());
						}
						else
							result.setResult(0, 0);

						refreshSession();
					}
				}
				catch(RemoteException e) {
					e.printStackTrace();
					smartCertReady = false;
					result.setResult(9003, 9002);
				}
				catch(Exception e) {
					e.printStackTrace();
					result.setResult(7013, 9999);
				}
			}
			else
				result.setResult(1002, 9002);
		}
		else
			result.setResult(1001, 1001);

		return result;
	}


	/**
	 * The Raon path hex-encodes the certificate data and private key in upper case and zeroes
	 * reqPin and pubKey only after a successful store. The SmartCert path verifies the PIN, passes
	 * the three arrays unchanged, then refreshes the session.
	 */
	public TranskeyResult putCert(byte[] reqPin, byte[] p12Data, byte[] privKey, byte[] pubKey) {
		// Passes when either backend is connected, whatever serviceType is.
		if(!smartCertReady && !raonBound) {
			result.setResult(1002, 9002);
			return result;
		}

		if(lastError == 1004) {
			result.setResult(1004, 1004);
		}
		else if(serviceType == 1) {
			String hexCert = KSHex.encodeUpper(p12Data);
			String hexKmc = KSHex.encodeUpper(privKey);

			try {
				Raon_Usim_Api.Raon_PutCert(context, remoteService, hexCert, hexKmc, pubKey, reqPin);
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);

				for(int i = 0; i < reqPin.length; i++)
					reqPin[i] = 0;

				for(int i = 0; i < pubKey.length; i++)
					pubKey[i] = 0;
			}
			catch(RaonException e) {
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
			}
		}
		else if(serviceType == 2) {
			try {
				if(verifyPin(reqPin)) {
					SmartCertResult r = aidlClient.a(p12Data, pubKey, privKey);

					if(r.d() != 0) {
						// 6001 is checked first because handleErrorCode would otherwise turn it
						// into 9004; here it becomes 5005.
						if(r.d() == 6001)
							result.setResult(5005, r.d());
						else if(!handleErrorCode(r.d()))
							result.setResult(7012, r.d());
					}
					else
						result.setResult(0, 0);

					refreshSession();
				}
			}
			catch(RemoteException e) {
				e.printStackTrace();
				smartCertReady = false;
				result.setResult(9003, 9002);
			}
			catch(Exception e) {
				e.printStackTrace();
				result.setResult(7012, 9999);
			}
		}
		else
			result.setResult(1001, 1001);

		return result;
	}

	/**
	 * Returns the verification outcome. Refusals and most failures return false with the reason in
	 * result.
	 */
	public boolean verifySignature(int certIndex, byte[] reqPin, byte[] dataToVerify) {
		if(!smartCertReady && !raonBound) {
			result.setResult(1002, 9002);
			return false;
		}
		if(lastError == 1004){
			result.setResult(1004, 1004);
			return false;
		}
		boolean retVal = false;

		if(serviceType == 1) {

			// The bytes are decoded with the platform default charset before being sent to the
			// Raon verify call.
			String s_val = new String(dataToVerify, 0, dataToVerify.length);

			if(filterFlags == 0) {
				int count = 0;
				try {
					count = Raon_Usim_Api.Raon_GetCertcount(context, remoteService);
				}
				catch(RaonException e) {
					result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
					return false;
				}

				if(certIndexes == null || (certIndexes.length != certCount) || (count != certCount)) {
					try {
						GetCertList clist = Raon_Usim_Api.Raon_GetCertlist(context, remoteService);
						certList = new GetCertList();
						certList = clist;
						certIndexes = new int[0];
						if(clist != null) {
							if(clist.certlist.size() > 0)
								certIndexes = new int[clist.certlist.size()];
						}

						for(int i = 0; i < certIndexes.length; i++)
							certIndexes[i] = Integer.parseInt(((GetCertList_Parcel) clist.certlist.get(i)).certpath);
					}
					catch(RaonException e) {
						result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
						return false;
					}
				}
			}
			else {
				if(certList == null || (certCount != certList.certlist.size())) {
					queryCertCount();
				}

				certIndexes = new int[0];
				if(certList != null) {
					if(certList.certlist.size() > 0) {
						certIndexes = new int[certList.certlist.size()];
					}
				}

				for(int i = 0; i < certIndexes.length; i++)
					certIndexes[i] = Integer.parseInt(((GetCertList_Parcel) certList.certlist.get(i)).certpath);
			}

			if(certIndex < 0 || certIndex >= certIndexes.length) {
				result.setResult(7011, 9999);
				return false;
			}

			try {
				// certIndexes turns the caller's position into the certpath, and reqPin is zeroed
				// on both success and failure.
				retVal = Raon_Usim_Api.Raon_VerifyVID(context, remoteService, certIndexes[certIndex], reqPin, s_val);

				for(int i = 0; i < reqPin.length; i++)
					reqPin[i] = 0;

				result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
			}
			catch(RaonException e) {
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());

				for(int i = 0; i < reqPin.length; i++)
					reqPin[i] = 0;
			}
		}
		else if(serviceType == 2) {
			try {
				if(verifyPin(reqPin)) {
					retVal = aidlClient.a(certIndex, dataToVerify);

					SmartCertResult r = aidlClient.c();

					// A false return with status 0 is still recorded as result 0, so callers must
					// check the returned boolean as well as the result.
					if(!retVal && r.d() != 0){
						if(!handleErrorCode(r.d()))
							result.setResult(7011, r.d());
					}
					else
						result.setResult(0, 0);

					refreshSession();
				}
			}
			catch(RemoteException e) {
				e.printStackTrace();
				smartCertReady = false;
				result.setResult(9003, 9002);
			}
			catch(Exception e) {
				e.printStackTrace();
				result.setResult(7011, 9999);
			}
		}
		else
			result.setResult(1001, 1001);

		return retVal;
	}

	/**
	 * Returns the signed bytes, or null when refused or failed. The Raon path verifies the PIN on
	 * a copy and, on failure, wipes both copy and caller array before returning null. The
	 * SmartCert path maps signType through toSignType and passes signingTime unchanged.
	 */
	public byte[] signData(int certIndex, byte[] reqPin, int signType, byte[] dataToSing, String signingTime) {
		//if CertManager is not initiated
		if(!smartCertReady && !raonBound) {
			result.setResult(1002, 9002);
			return null;
		}
		if(lastError == 1004){
			result.setResult(1004, 1004);
			return null;
		}

		byte[] retVal = null;

		//if requested certificate is RAON Certificate
		if(serviceType == 1) {

			if(filterFlags == 0) {
				int count = 0;
				try {
					count = Raon_Usim_Api.Raon_GetCertcount(context, remoteService);
				}
				catch(RaonException e) {
					result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
					return null;
				}

				if(certIndexes == null || (certIndexes.length != certCount) || (count != certCount)) {
					try {
						//Get Certificate List and get index
						GetCertList clist = Raon_Usim_Api.Raon_GetCertlist(context, remoteService);
						certList = new GetCertList();
						certList = clist;

						if(clist != null) {
							if(clist.certlist.size() > 0)
								certIndexes = new int[clist.certlist.size()];
						}

						for(int i = 0; i < certIndexes.length; i++)
							certIndexes[i] = Integer.parseInt(((GetCertList_Parcel) clist.certlist.get(i)).certpath);
					}
					catch(RaonException e) {
						result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
						return null;
					}
				}
			}
			else {
				if(certList == null || (certCount != certList.certlist.size())) {
					queryCertCount();
				}

				certIndexes = new int[0];
				if(certList != null) {
					if(certList.certlist.size() > 0) {
						certIndexes = new int[certList.certlist.size()];
					}
				}

				for(int i = 0; i < certIndexes.length; i++)
					certIndexes[i] = Integer.parseInt(((GetCertList_Parcel) certList.certlist.get(i)).certpath);
			}

			if(certIndex < 0 || certIndex >= certIndexes.length) {
				result.setResult(7008, 9999);
				return null;
			}

			byte[] chkPin = null;

			try {
				//check pin
				chkPin = reqPin.clone();

				Raon_Usim_Api.Raon_CheckPin(context, remoteService, chkPin);

				for(int i = 0; i < chkPin.length; i++)
					chkPin[i] = 0;

				result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
			}
			catch(RaonException e) {
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());

				for(int i = 0; i < chkPin.length; i++)
					chkPin[i] = 0;

				for(int i = 0; i < reqPin.length; i++)
					reqPin[i] = 0;

				return null;
			}

			String p7 = null;

			//without a given signing time, the current time is used
			if(signingTime == null) {
				new SimpleDateFormat("yyMMddHHmmss");
				Calendar cal = Calendar.getInstance(Locale.KOREA);
				signingTime = Long.toString(cal.getTimeInMillis());
				signingTime = new String(KSBase64.encode(signingTime.getBytes()));
			}

			try {
				chkPin = reqPin.clone();
				// The signer receives a copy; both the copy and reqPin are zeroed after a
				// successful call, and reqPin also on failure.
				p7 = Raon_Usim_Api.Raon_Sign_P7_AddTime(context, remoteService, dataToSing, certIndexes[certIndex], chkPin, signingTime);
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);

				for(int i = 0; i < chkPin.length; i++)
					chkPin[i] = 0;

				for(int i = 0; i < reqPin.length; i++)
					reqPin[i] = 0;
			}
			catch(RaonException e) {
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());

				for(int i = 0; i < reqPin.length; i++)
					reqPin[i] = 0;

				return null;
			}

			// The service returns Base64 text, which is decoded into the byte array handed back to
			// the caller.
			retVal = KSBase64.decode(p7);
			result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
		}
		else if(serviceType == 2) {
			try {
				if(verifyPin(reqPin)) {
					SmartCertSignType signDataType = toSignType(signType);
					retVal = aidlClient.a(certIndex, signDataType, SmartCertSignOption.a, dataToSing, signingTime);

					SmartCertResult r = aidlClient.c();

					// A null signature or a nonzero status is a failure, mapped through
					// handleErrorCode and otherwise reported as 7008.
					if(retVal == null || r.d() != 0){
						if(!handleErrorCode(r.d()))
							result.setResult(7008, r.d());
					}
					else
						result.setResult(0, r.d());

					refreshSession();
				}
			}
			catch(RemoteException e) {
				e.printStackTrace();
				smartCertReady = false;
				result.setResult(9003, 9002);
			}
			catch(Exception e) {
				e.printStackTrace();
				result.setResult(7008, 9999);
			}
		}
		else
			result.setResult(1001, 1001);

		return retVal;
	}

	/**
	 * Maps 1 to c, 2 to b, 3 to d and 4 to a; any other value yields null, which signData passes
	 * on to aidlClient as is.
	 */
	public final SmartCertSignType toSignType(int signType) {
		SmartCertSignType retVal = null;

		if(signType == 1)
			retVal = SmartCertSignType.c;
		else if(signType == 2)
			retVal = SmartCertSignType.b;
		else if(signType == 3)
			retVal = SmartCertSignType.d;
		else if(signType == 4)
			retVal = SmartCertSignType.a;

		return retVal;
	}

	/**
	 * Maps shared SmartCert status codes (for example, 1010 becomes 1004 and 6001 or 6002 become
	 * 9004) and returns false without touching result for any other code, so callers fall back to
	 * their own operation code.
	 */
	public final boolean handleErrorCode(int msgCode) {
		int postCode = msgCode;
		boolean handled = true;

		if(msgCode == 1006) {
			postCode = 6001;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 1007) {
			postCode = 6002;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 1010) {
			postCode = 1004;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 1013) {
			postCode = 6003;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 9001) {
			postCode = 9001;
			result.setResult(postCode, msgCode);
		}
		else if((msgCode == 6001) || (msgCode == 6002)) {
			postCode = 9004;
			result.setResult(postCode, msgCode);
		}
		else {
			handled = false;
		}

		return handled;
	}

	/**
	 * First fallback in checkVersion for non-success codes. Besides mapping 3001 to 2009 onto 2001
	 * to 2009, 3001 sets memberState 13 and 3002 sets memberState 12 and switches serviceType to
	 * 1.
	 */
	public final boolean handleCode(int msgCode) {
		int postCode = msgCode;
		boolean handled = true;

		if(msgCode == 1001 || msgCode == 1004) {
			postCode = 3001;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 4002) {
			postCode = 4001;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3001) {
			memberState = 13;
			postCode = 2001;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3002) {
			memberState = 12;
			serviceType = 1;
			postCode = 2002;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3003) {
			postCode = 2003;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3004) {
			postCode = 2004;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3005) {
			postCode = 2005;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3006) {
			postCode = 2006;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3007) {
			postCode = 2007;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3008) {
			postCode = 2008;
			result.setResult(postCode, msgCode);
		}
		else if(msgCode == 3009) {
			postCode = 2009;
			result.setResult(postCode, msgCode);
		}
		else {
			handled = false;
		}

		return handled;
	}

	/**
	 * Second fallback in checkVersion; 2002 sets installNeeded so that a later install reinstalls
	 * the package.
	 */
	public final boolean handleLinkCode(int ret_Code) {
		int postCode = ret_Code;
		boolean handled = true;

		switch(ret_Code) {
		case 6001:
		case 6002:
			postCode = 9004;
			result.setResult(postCode, ret_Code);
			break;
		case 1001:
		case 1004:
			result.setResult(3001, ret_Code);
			break;
		case 2002:
			installNeeded = true;
			result.setResult(3002, ret_Code);
			break;
		case 1015:
			result.setResult(6004, ret_Code);
			break;
		case 4003:
			result.setResult(4001, ret_Code);
			break;
		case 4002:
			result.setResult(4002, ret_Code);
			break;
		default :
			handled = false;
		}

		return handled;
	}

	/**
	 * Splits on both '|' and '&' by turning every '|' into '&'; messages must not be null. For
	 * "0041|0049" both tokens match, the last one wins (result 2004, 3004, memberState 14) and
	 * true is returned.
	 */
	public final boolean parseErrorCodes(String messages) {
		boolean retVal = false;
		String temp = messages.replace("|", "&");

		String[] splitter = temp.split("&");

		for(int i = 0; i < splitter.length; i++) {
			// 0061 stops the scan and returns false even if earlier tokens already changed
			// memberState and result.
			if(splitter[i].equalsIgnoreCase("0061")) {
				noticePending = true;
				return false;
			}
			else if(splitter[i].equalsIgnoreCase("0041")) {
				memberState = 14;
				result.setResult(2010, 3010);
				retVal = true;
			}
			else if(splitter[i].equalsIgnoreCase("0042")) {
				memberState = 14;
				result.setResult(2009, 3009);
				retVal = true;
			}
			else if(splitter[i].equalsIgnoreCase("0043")) {
				memberState = 14;
				result.setResult(2005, 3005);
				retVal = true;
			}
			else if(splitter[i].equalsIgnoreCase("0044")) {
				memberState = 14;
				result.setResult(2006, 3006);
				retVal = true;
			}
			else if(splitter[i].equalsIgnoreCase("0045")) {
				memberState = 14;
				result.setResult(2007, 3007);
				retVal = true;
			}
			else if(splitter[i].equalsIgnoreCase("0046")) {
				memberState = 14;
				result.setResult(2004, 38);
				retVal = true;
			}
			else if(splitter[i].equalsIgnoreCase("0049")) {
				memberState = 14;
				result.setResult(2004, 3004);
				retVal = true;
			}
		}

		return retVal;
	}

	/**
	 * Reads resultCode and resultMessage from the map; resultCode must be present, or the
	 * equalsIgnoreCase calls throw. Most codes set serviceType and memberState together, and a
	 * code not listed falls to 2004 with memberState 14.
	 */
	public final void applyServerResult(Map<String, Object> map) throws Exception {
		String retCode = null;

		// Reset first, so branches that set no result, such as 0003 or 1005, report success.
		result.setResult(0, 0);

		retCode = (String) map.get("resultCode");
		String retMessage = (String) map.get("resultMessage");
		if(!retCode.equalsIgnoreCase("0000")) {
			if(retCode.equalsIgnoreCase("0001")) {
				// When no message code matched, the 0061 notice chooses Raon (1) over SmartCert
				// (2).
				if(!parseErrorCodes(retMessage)) {
					if(noticePending)
						serviceType = 1;
					else
						serviceType = 2;

					memberState = 13;
				}
			}
			else if(retCode.equalsIgnoreCase("0002")) {
				serviceType = 0;
				memberState = 14;
				result.setResult(2004, 2004);
			}
			else if(retCode.equalsIgnoreCase("0003")) {
				serviceType = 1;
				memberState = 12;
			}
			else if(retCode.equalsIgnoreCase("1001")) {
				serviceType = 0;
				memberState = 11;
				result.setResult(3001, 1001);
			}
			else if(retCode.equalsIgnoreCase("1002") || retCode.equalsIgnoreCase("1003") || retCode.equalsIgnoreCase("1004")) {
				serviceType = 0;
				memberState = 11;
				result.setResult(9001, 9001);
			}
			else if(retCode.equalsIgnoreCase("1005")) {
				serviceType = 1;
				memberState = 15;
			}
			else if(retCode.equalsIgnoreCase("9000")){
				serviceType = 0;
				memberState = 11;
				result.setResult(2004, 9999);
			}
			else {
				result.setResult(2004, 3004);
				serviceType = 0;
				memberState = 14;
			}
		}
		else {
			// A success code still lets message codes override it; only when none match is
			// SmartCert chosen with memberState 12.
			if(!parseErrorCodes(retMessage)) {
				serviceType = 2;
				memberState = 12;
			}
		}
	}

	/**
	 * Probes both packages on every call, and checkInstallState may create the installer. Only
	 * memberState 12 or 13 can return true: the selected backend's package must be ready, or both
	 * packages must be ready whatever the type.
	 */
	public boolean isUsable() {
		boolean retVal = false;

		boolean raonReady = isRaonPackageOk();
		boolean smartReady = checkInstallState();

		if(memberState == 11)
			loadMemberState();

		switch(memberState) {
		case 12:
		case 13:
			if(serviceType == 1 && raonReady)
				retVal = true;
			else if(serviceType == 2 && smartReady)
				retVal = true;
			else if(raonReady && smartReady)
				retVal = true;

			break;
		}

		return retVal;
	}

	/**
	 * Returns true only when the selected backend reports a usable version. It also clears
	 * lastError on success, on a 2001 result, and on any Raon version-check exception.
	 */
	public boolean checkVersion() {
		boolean retVal = true;

		if(serviceType == 1 && !raonBound) {
			result.setResult(1002, 9002);
			return false;
		}
		else if(serviceType == 2 && !smartCertReady) {
			result.setResult(1002, 9002);
			return false;
		}

		if(!smartCertReady && !raonBound) {
			result.setResult(1002, 9002);
			return false;
		}

		if(serviceType == 1) {
			if(!raonBound) {
				result.setResult(1002, 9002);
				return false;
			}
			int vResult = -1;
			try {
				vResult = Raon_Usim_Api.Raon_Check_Version(context, remoteService);
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
			}
			catch(RaonException e) {
				// Even this failure clears lastError, so later operations are no longer held by
				// the 1004 gate.
				lastError = 0;
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
				return false;
			}

			// Membership state 13 stops here with 2001 after a successful version query, and the
			// gate is opened anyway.
			if(memberState == 13) {
				result.setResult(2001, 1);
				lastError = 0;

				return false;
			}

			if(vResult != 0) {
				installNeeded = true;
				result.setResult(3002, 1);
				return false;
			}

			retVal = true;
			result.setResult(0, 1);
		}
		else if(serviceType == 2) {
			if(!smartCertReady) {
				result.setResult(1002, 9002);
				return false;
			}

			retVal = false;
			try {
				int r_Code = aidlClient.d().d();

				// Both 0 and 5004 count as success and mark membership state 12.
				if(r_Code == 0 || r_Code == 5004) {
					retVal = true;

					SmartCertResult r = aidlClient.c();

					memberState = 12;
					
					result.setResult(0, r.d());
				}
				else{
					// handleCode is tried before handleLinkCode, so a code both handle takes
					// handleCode's mapping; unmatched codes become 7001.
					if(!handleCode(r_Code) && !handleLinkCode(r_Code))
						result.setResult(7001, r_Code);
				}
			}
			catch(RemoteException r) {
				r.printStackTrace();
				smartCertReady = false;
				result.setResult(9003, 9002);
			}
			catch(Exception e) {
				e.printStackTrace();
				result.setResult(7001, 9999);
			}
		}
		else{
			result.setResult(1001, 1001);
			retVal = false;
		}

		// The gate also opens on 2001, which the SmartCert branch reaches when handleCode maps
		// 3001.
		if(retVal || result.getResultCode() == 2001)
			lastError = 0;

		return retVal;
	}

	/**
	 * For serviceType 1 the singleton must have been bound as the connection earlier; for 2 the
	 * client is dropped so the next connectSmartCert builds a new one.
	 */
	public void disconnect() {
		if(serviceType == 1) {
			raonBound = false;
			context.getApplicationContext().unbindService(instance);
		}
		else if(serviceType == 2) {
			aidlClient.f();
			aidlClient = null;
		}
	}

	/**
	 * Completes asynchronously: onServiceConnected for type 1 or callback a for type 2 notifies
	 * the listener with 1. packageName and envMode are used only when a new SmartCertAidl is
	 * created.
	 */
	public void connectSmartCert(String packageName, int envMode) {
		if(serviceType == 1) {
			if(raonBound) return;

			// The intent names its package explicitly, as Android requires for service bindings
			// since API level 21; binding through the application context ties it to the process,
			// not to an Activity.
			Intent i = new Intent("com.dalleria.Usim_Mobile.SERVICE").setPackage("com.dalleria.Usim_Mobile");

			context.getApplicationContext().bindService(i, instance, Context.BIND_AUTO_CREATE);
		}
		else if(serviceType == 2) {
			if(aidlClient == null) {
				aidlClient = new SmartCertAidl(context, instance, packageName, envMode);
			}

			aidlClient.a();

			aidlClient.a(true);
		}
		else {
			result.setResult(1001, 1002);
			listener.onResult(1, result);
		}
	}

	/**
	 * Creates the installer lazily with the singleton as its listener and returns its status;
	 * isUsable and install call this.
	 */
	public final boolean checkInstallState() {
		boolean retVal = false;

		if(installer == null)
			installer = new SmartCertInstall(context, instance);

		retVal = installer.b();

		return retVal;
	}

	/**
	 * Only status 1 counts as ready; an exception's code is treated like any other non-1 status.
	 */
	public final boolean isRaonPackageOk() {
		boolean retVal = false;

		int packageCheck = -1;

		try {
			packageCheck = Raon_Usim_Api.Raon_Check_Package(context);
		}
		catch(RaonException e) {
			packageCheck = e.getCode();

		}

		if(packageCheck == 1)
			retVal = true;

		return retVal;
	}

	/**
	 * Returns null for a missing or empty number and otherwise replaces every "+82" with "0", so
	 * "+82" followed by the subscriber digits becomes "0" followed by the same digits.
	 */
	public final String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String retVal = tm.getLine1Number();

		if(retVal == null || retVal.equals(""))
			return null;

		if(retVal != null && retVal.contains("+82"))
			retVal = retVal.replace("+82", "0");

		return retVal;
	}

	/**
	 * Checks the lower-cased operator name for sk, then kt or olleh, then lg, so a name containing
	 * both sk and kt gives 2. Otherwise it falls back to the last character of the device model: S
	 * gives 2, K gives 3, L gives 1, and anything else gives -1.
	 */
	public final int detectCarrier() {
		int retVal = -1;

		TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		String carrierName = tm.getNetworkOperatorName();

		if(carrierName.toLowerCase().contains("SK".toLowerCase())) {
			retVal = 2;
		}
		else if(carrierName.toLowerCase().contains("KT".toLowerCase()) || carrierName.toLowerCase().contains("olleh".toLowerCase())) {
			retVal = 3;
		}
		else if(carrierName.toLowerCase().contains("LG".toLowerCase())) {
			retVal = 1;
		}
		else {
			///when carrier is not detected
			String model = Build.MODEL;
			String m = model.substring(model.length()-1, model.length());

			if(m.equalsIgnoreCase("S"))
				retVal = 2;
			else if(m.equalsIgnoreCase("K"))
				retVal = 3;
			else if(m.equalsIgnoreCase("L"))
				retVal = 1;
		}

		return retVal;
	}

	/**
	 * Returns true only when membership ends as 12, and needs a phone number and a detected
	 * carrier first. serviceMode picks the primary lookup: 1 queries checkService and 2 the
	 * installer server through applyServerResult. If that leaves memberState at 15, the other
	 * lookup runs too. The map values must be Integer for the casts to succeed.
	 */
	public boolean loadMemberState() {
		boolean retVal = false;

		int carrierType = detectCarrier();

		String phoneNumber = getPhoneNumber();

		if(phoneNumber == null) {
			return retVal;
		}
		else if(carrierType == -1) {
			return retVal;
		}

		if(memberState != 12) {
			Map<String, Object> usimInfo = new HashMap<String, Object>();

			if(serviceMode == 1) {
				try {
					usimInfo = Raon_Usim_Api.checkService(carrierType, phoneNumber);
					memberState = (Integer) usimInfo.get("usim_member");
					serviceType = (Integer) usimInfo.get("service_vender");
				}
				catch(RaonException e) {}
			}
			else {
				try {
					if(installer == null)
						installer = new SmartCertInstall(context, instance);
					applyServerResult(installer.a(clientId));
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		}

		if(memberState == 15) {
			Map<String, Object> usimInfo = new HashMap<String, Object>();

			if(serviceMode == 1) {
				try {
					if(installer == null)
						installer = new SmartCertInstall(context, instance);

					applyServerResult(installer.a(clientId));
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
			else {
				try {
					usimInfo = Raon_Usim_Api.checkService(carrierType, phoneNumber);
					memberState = (Integer) usimInfo.get("usim_member");
					serviceType = (Integer) usimInfo.get("service_vender");
				}
				catch(RaonException e) {
					e.printStackTrace();
				}
			}
		}

		// States other than 12, 13 and 14 leave result as the lookups set it.
		switch(memberState) {
		case 12:
			result.setResult(0, 0);
			retVal = true;
			break;
		case 13:
			result.setResult(2001, 2001);
			break;
		case 14:
			result.setResult(2004, memberState);
			break;
		}

		return retVal;
	}

	/**
	 * Reports through the listener with 3 when nothing needs installing or when membership rules
	 * the service out. A Raon package install records its outcome without a callback. A SmartCert
	 * install reports later through callback b.
	 */
	public void install() {
		if(serviceType == 0 && memberState == 11)
			loadMemberState();

		if(serviceType == 0 && memberState == 14) {
			listener.onResult(3, result);
			return;
		}

		if(serviceType == 1) {
			try {
				// Installs when a version mismatch flagged it or when the package check fails.
				if(installNeeded || !isRaonPackageOk())
					Raon_Usim_Api.Raon_Install_Package(context);
				else {
					result.setResult(0, 1);
					listener.onResult(3, result);
					return;
				}

				result.setResult(Raon_Usim_Api.RaonHandleResultCode(1), 1);
			}
			catch(RaonException e) {
				result.setResult(Raon_Usim_Api.RaonHandleResultCode(e.getCode()), e.getCode());
			}
		}
		else if(serviceType == 2) {
			if(!(installNeeded || !checkInstallState())) {
				result.setResult(0, 0);
				listener.onResult(3, result);
				return;
			}

			if(installer == null)
				installer = new SmartCertInstall(context, instance);

			installer.a();
		}
	}

	/**
	 * Only acts for serviceType 1; it converts the binder and reports success or 1002 to the
	 * listener with 1.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if(serviceType == 1) {
			remoteService = IRemoteInterface.Stub.asInterface(service);
			raonBound = (remoteService!=null)?true:false;
			if(raonBound)
				result.setResult(0, 1);
			else
				result.setResult(1002, 1);

			listener.onResult(1, result);
		}
	}

	/**
	 * Only the flag is cleared; remoteService keeps the old proxy until the next connection
	 * replaces it.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		if(serviceType == 1)
			raonBound = false;
	}

	/**
	 * Install completion from SmartCertInstall: status 0 is reported as 0, anything else as 9002,
	 * and the listener gets 3.
	 */
	@Override
	public void b(SmartCertResult result) {
		if(result.d() == 0)
			this.result.setResult(0, result.d());
		else
			this.result.setResult(9002, result.d());

		listener.onResult(3, this.result);
	}

	/**
	 * Connection outcome from SmartCertAidl: it sets smartCertReady, which gates every SmartCert
	 * operation, and notifies the listener with 1.
	 */
	@Override
	public void a(SmartCertResult result) {
		if(result.d() == 0) {
			this.smartCertReady = true;
			this.result.setResult(0, result.d());
		}
		else {
			this.smartCertReady = false;
			this.result.setResult(1002, result.d());
		}

		listener.onResult(1, this.result);
	}
}
