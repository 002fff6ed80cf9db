// Stand-in for the SmartCert USIM SDK's service client and its SIM applet (vendor library and device, not served): a SIM held in this process.
package com.soltato.usim.smartcert3rd.client;

import android.content.Context;
import android.os.RemoteException;

import com.dalleria.api.Raon_Usim_Api;
import com.soltato.usim.smartcert3rd.SmartCertFilterType;
import com.soltato.usim.smartcert3rd.SmartCertResult;
import com.soltato.usim.smartcert3rd.SmartCertSignOption;
import com.soltato.usim.smartcert3rd.SmartCertSignType;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartCertAidl {
    public static final int OK = 0;
    public static final int ERR_NO_CERT = 3003;
    public static final int ERR_WRONG_PIN = 5002;
    public static final int ERR_PIN_FORMAT = 5004;
    public static final int ERR_SAME_CERT = 6001;
    public static final int ERR_UNSUPPORTED = 7000;
    public static final int ERR_NOT_CONNECTED = 9002;

    static boolean installed = false;
    static byte[] pin = null;
    /** The SIM's certificates: {certificate, plain key}. */
    static final List<byte[][]> certs = new ArrayList<byte[][]>();

    public final Context context;
    public final SmartCertListener listener;
    public final String packageName;
    public final int envMode;
    public boolean connected = false;
    public boolean pinVerified = false;
    public int selected = -1;
    public SmartCertResult last = new SmartCertResult("", OK);

    public SmartCertAidl(Context context, SmartCertListener listener, String packageName, int envMode) {
        this.context = context;
        this.listener = listener;
        this.packageName = packageName;
        this.envMode = envMode;
    }

    /** Connects to the service; the listener hears a() with 0, or 9002 when the app is not installed. */
    public void a() {
        connected = installed;
        listener.a(result(connected ? OK : ERR_NOT_CONNECTED));
    }

    public void a(boolean keepSession) {
    }

    public void a(SmartCertFilterType type, String value) throws RemoteException {
        check();
        result(OK);
    }

    /** Checks the PIN; the first PIN given sets it. */
    public SmartCertResult a(byte[] reqPin) throws RemoteException {
        check();
        synchronized (certs) {
            if (reqPin == null || reqPin.length != 8) {
                return result(ERR_PIN_FORMAT);
            }
            if (pin == null) {
                pin = reqPin.clone();
            }
            pinVerified = Arrays.equals(pin, reqPin);
            return result(pinVerified ? OK : ERR_WRONG_PIN);
        }
    }

    /** Deletes certificate index (after the PIN). */
    public SmartCertResult a(int index) throws RemoteException {
        check();
        synchronized (certs) {
            if (!pinVerified) {
                return result(ERR_WRONG_PIN);
            }
            if (index < 0 || index >= certs.size()) {
                return result(ERR_NO_CERT);
            }
            certs.remove(index);
            return result(OK);
        }
    }

    /** Writes a certificate with its key (after the PIN), keeping the key decrypted with the certificate password; the same certificate twice is refused. */
    public SmartCertResult a(byte[] cert, byte[] password, byte[] privKey) throws RemoteException {
        check();
        synchronized (certs) {
            if (!pinVerified) {
                return result(ERR_WRONG_PIN);
            }
            for (byte[][] c : certs) {
                if (Arrays.equals(c[0], cert)) {
                    return result(ERR_SAME_CERT);
                }
            }
            try {
                certs.add(new byte[][] { cert.clone(), Raon_Usim_Api.decryptKey(privKey, password) });
            } catch (Exception e) {
                return result(ERR_UNSUPPORTED);
            }
            return result(OK);
        }
    }

    /** The VID check needs the random value inside the private key, which this SIM does not hold apart: refused. */
    public boolean a(int index, byte[] vid) throws RemoteException {
        check();
        result(ERR_UNSUPPORTED);
        return false;
    }

    /** Signs data with certificate index's key (plain PKCS#8 RSA): the SHA256withRSA signature, or null. */
    public byte[] a(int index, SmartCertSignType type, SmartCertSignOption option, byte[] data, String signingTime) throws RemoteException {
        check();
        synchronized (certs) {
            if (!pinVerified) {
                result(ERR_WRONG_PIN);
                return null;
            }
            if (index < 0 || index >= certs.size()) {
                result(ERR_NO_CERT);
                return null;
            }
            try {
                Signature signer = Signature.getInstance("SHA256withRSA");
                signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(certs.get(index)[1])));
                signer.update(data);
                byte[] signature = signer.sign();
                result(OK);
                return signature;
            } catch (Exception e) {
                result(ERR_UNSUPPORTED);
                return null;
            }
        }
    }

    public int b() throws RemoteException {
        check();
        result(OK);
        synchronized (certs) {
            return certs.size();
        }
    }

    public void b(int index) throws RemoteException {
        check();
        selected = index;
        result(OK);
    }

    public SmartCertResult c() {
        return last;
    }

    /** The service version check: 0 when connected. */
    public SmartCertResult d() throws RemoteException {
        return result(connected ? OK : ERR_NOT_CONNECTED);
    }

    /** Ends the PIN session. */
    public void e() throws RemoteException {
        pinVerified = false;
        result(OK);
    }

    public void f() {
        connected = false;
        pinVerified = false;
    }

    final void check() throws RemoteException {
        if (!connected) {
            throw new RemoteException("SmartCert service not connected");
        }
    }

    final SmartCertResult result(int code) {
        last = new SmartCertResult("", code);
        return last;
    }
}
