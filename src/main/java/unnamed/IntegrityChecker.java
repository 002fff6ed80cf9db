/*
 * Checks app files stored under the app's files directory in two stages. First, a whole-file
 * digest of one reference file must equal an expected hex string. Then each path in a list is
 * hashed by sampleHash, and that hash is checked against a signature file read from a parallel
 * list. verifyFiles and verifyDefaultFiles build these path lists, pick one pair of lists with the
 * flag z, and return false at the first mismatch or missing signature file. computeHashes must run
 * before hashes is read, and verifySignature tries an RSA check before falling back to
 * PayloadVerifier with a key file.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.Util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/**
 * Each instance holds one list of paths and, once computeHashes has run, one hash string per path
 * at the same index.
 */
public final class IntegrityChecker {
    /**
     * Stays null until computeHashes runs; after that it has the same length and order as paths.
     */
    public String[] hashes;
    /**
     * Set only by the constructor; an empty array gives an empty hashes array and no loop
     * iterations in the verify methods.
     */
    public String[] paths;

    public IntegrityChecker(String[] stringArr) {
        this.paths = stringArr;
    }

    /**
     * Returns true only when the reference digest matches and both listed files pass
     * verifySignature. The str argument is placed in the middle of the second path of each list. z
     * chooses strArr for hashing with strArr2 for signatures, or strArr3 with strArr4.
     */
    public static boolean verifyFiles(Context context, String str, boolean z) {
        String tag;
        String stringBuilder = new StringBuilder(String.valueOf(context.getFilesDir().getAbsolutePath())).append("").toString();
        String str2 = "";
        // When the ABI string contains the looked-up token, str2 gets a different path segment;
        // str2 is used only in the second signature path of strArr2.
        if (Build.CPU_ABI.contains(DerMessages.get(""))) {
            str2 = DerErrors.get("");
        }
        // Each of the four arrays has two entries, so entry i of a hashed list pairs with entry i
        // of its signature list.
        String[] strArr = new String[]{new StringBuilder(String.valueOf(stringBuilder)).append(DerMessages.get("")).toString(), new StringBuilder(String.valueOf(stringBuilder)).append(DerErrors.get("")).append(str).append(DerMessages.get("")).toString()};
        String[] strArr2 = new String[]{new StringBuilder(String.valueOf(stringBuilder)).append(DerErrors.get("")).toString(), new StringBuilder(String.valueOf(stringBuilder)).append(DerMessages.get("")).append(str2).append(DerErrors.get("")).toString()};
        String[] strArr3 = new String[]{new StringBuilder(String.valueOf(stringBuilder)).append(DerMessages.get("")).toString(), new StringBuilder(String.valueOf(stringBuilder)).append(DerErrors.get("")).append(str).append(DerMessages.get("")).toString()};
        String[] strArr4 = new String[]{new StringBuilder(String.valueOf(stringBuilder)).append(DerErrors.get("")).toString(), new StringBuilder(String.valueOf(stringBuilder)).append(DerMessages.get("")).append(str).append(DerErrors.get("")).toString()};
        IntegrityChecker integrityChecker = z ? new IntegrityChecker(strArr) : new IntegrityChecker(strArr3);
        StringBuilder stringBuilder2 = new StringBuilder(String.valueOf(stringBuilder));
        stringBuilder2.append(DerMessages.get(""));
        // A digest mismatch returns false before any list file is hashed or any signature is read.
        if (!integrityChecker.hashFile(stringBuilder2.toString()).equalsIgnoreCase(DerErrors.get(""))) {
            if (Constants.debug) {
                tag = DerMessages.get("");
                StringBuilder stringBuilder3 = new StringBuilder(DerErrors.get(""));
                StringBuilder stringBuilder4 = new StringBuilder(String.valueOf(stringBuilder));
                stringBuilder4.append(DerMessages.get(""));
                // The debug log hashes the reference file a second time, so the file is read twice
                // in debug builds.
                stringBuilder3 = stringBuilder3.append(integrityChecker.hashFile(stringBuilder4.toString()));
                Log.d(tag, stringBuilder3.toString());
            }
            return false;
        }
        if (Constants.debug) {
            Log.d(DerErrors.get(""), DerMessages.get(""));
        }
        // This must run before the loop, because the loop reads hashes and its length; without it,
        // hashes would still be null.
        integrityChecker.computeHashes();
        if (Constants.debug) {
            Log.d(DerErrors.get(""), DerMessages.get(""));
        }
        int i = 0;
        // hashes.length equals paths.length, which is two here, so this loop runs twice and
        // indexes both signature lists safely.
        while (i < integrityChecker.hashes.length) {
            byte[] readFile;
            if (Constants.debug) {
                tag = z ? DerErrors.get("") : DerErrors.get("");
                StringBuilder stringBuilder5 = new StringBuilder(DerMessages.get(""));
                stringBuilder5.append(z ? strArr2[i] : strArr4[i]);
                Log.d(tag, stringBuilder5.toString());
            }
            if (z) {
                readFile = integrityChecker.readFile(strArr2[i]);
            } else {
                readFile = integrityChecker.readFile(strArr4[i]);
            }
            byte[] bArr = readFile;
            if (Constants.debug) {
                Log.d(DerErrors.get(""), new StringBuilder(DerMessages.get("")).append(bArr).toString());
            }
            // readFile returns null only when the signature file does not exist or cannot be
            // opened, and that fails the whole check.
            if (bArr == null) {
                return false;
            }
            Context context2 = context;
            // verifySignature returns 0 only on success; any other value stops the loop and
            // returns false.
            if (integrityChecker.verifySignature(integrityChecker.hashes[i], HexCodec.convert(bArr), context2) != 0) {
                String str3;
                StringBuilder stringBuilder6;
                if (Constants.debug) {
                    Log.d(DerErrors.get(""), new StringBuilder(DerMessages.get("")).append(bArr).toString());
                    str3 = DerErrors.get("");
                    stringBuilder6 = new StringBuilder(DerMessages.get(""));
                    stringBuilder6.append(i);
                    stringBuilder6.append(DerErrors.get(""));
                    stringBuilder6.append(integrityChecker.hashes[i]);
                    Log.d(str3, stringBuilder6.toString());
                }
                return false;
            }
            if (Constants.debug) {
                Log.d(DerMessages.get(""), new StringBuilder(DerErrors.get("")).append(bArr).toString());
                String str3 = DerMessages.get("");
                StringBuilder stringBuilder6 = new StringBuilder(DerErrors.get(""));
                stringBuilder6.append(i);
                stringBuilder6.append(DerMessages.get(""));
                stringBuilder6.append(integrityChecker.hashes[i]);
                Log.d(str3, stringBuilder6.toString());
            }
            i++;
        }
        return true;
    }

    /**
     * Follows the same flow as verifyFiles, but every list has one entry and no name segment is
     * inserted, so the signature loop runs once.
     */
    public static boolean verifyDefaultFiles(Context context, boolean z) {
        String tag;
        StringBuilder stringBuilder;
        String stringBuilder2 = new StringBuilder(String.valueOf(context.getFilesDir().getAbsolutePath())).append("").toString();
        if (Build.CPU_ABI.contains(DerMessages.get(""))) {
            DerErrors.get("");
        }
        String[] strArr = new String[]{new StringBuilder(String.valueOf(stringBuilder2)).append(DerMessages.get("")).toString()};
        String[] strArr2 = new String[]{new StringBuilder(String.valueOf(stringBuilder2)).append(DerErrors.get("")).toString()};
        String[] strArr3 = new String[]{new StringBuilder(String.valueOf(stringBuilder2)).append(DerMessages.get("")).toString()};
        String[] strArr4 = new String[]{new StringBuilder(String.valueOf(stringBuilder2)).append(DerErrors.get("")).toString()};
        IntegrityChecker integrityChecker = z ? new IntegrityChecker(strArr) : new IntegrityChecker(strArr3);
        StringBuilder stringBuilder3 = new StringBuilder(String.valueOf(stringBuilder2));
        stringBuilder3.append(DerMessages.get(""));
        // As in verifyFiles, a reference digest mismatch returns false before any signature work
        // starts.
        if (!integrityChecker.hashFile(stringBuilder3.toString()).equalsIgnoreCase(DerErrors.get(""))) {
            if (Constants.debug) {
                tag = DerMessages.get("");
                stringBuilder = new StringBuilder(DerErrors.get(""));
                StringBuilder stringBuilder4 = new StringBuilder(String.valueOf(stringBuilder2));
                stringBuilder4.append(DerMessages.get(""));
                stringBuilder = stringBuilder.append(integrityChecker.hashFile(stringBuilder4.toString()));
                Log.d(tag, stringBuilder.toString());
            }
            return false;
        }
        if (Constants.debug) {
            Log.d(DerErrors.get(""), DerMessages.get(""));
        }
        // This must run before the loop, because the loop reads hashes and its length.
        integrityChecker.computeHashes();
        if (Constants.debug) {
            Log.d(DerErrors.get(""), DerMessages.get(""));
        }
        for (int i = 0; i < integrityChecker.hashes.length; i++) {
            byte[] readFile;
            if (Constants.debug) {
                tag = z ? DerErrors.get("") : DerErrors.get("");
                stringBuilder = new StringBuilder(DerMessages.get(""));
                stringBuilder.append(z ? strArr2[i] : strArr4[i]);
                Log.d(tag, stringBuilder.toString());
            }
            if (z) {
                readFile = integrityChecker.readFile(strArr2[i]);
            } else {
                readFile = integrityChecker.readFile(strArr4[i]);
            }
            byte[] bArr = readFile;
            if (Constants.debug) {
                Log.d(DerErrors.get(""), new StringBuilder(DerMessages.get("")).append(bArr).toString());
            }
            // A missing or unopenable signature file gives null and fails the check.
            if (bArr == null) {
                return false;
            }
            Context context2 = context;
            // A nonzero result from verifySignature means the single entry failed.
            if (integrityChecker.verifySignature(integrityChecker.hashes[i], HexCodec.convert(bArr), context2) != 0) {
                String str;
                if (Constants.debug) {
                    Log.d(DerErrors.get(""), new StringBuilder(DerMessages.get("")).append(bArr).toString());
                    str = DerErrors.get("");
                    stringBuilder = new StringBuilder(DerMessages.get(""));
                    stringBuilder.append(i);
                    stringBuilder.append(DerErrors.get(""));
                    stringBuilder.append(integrityChecker.hashes[i]);
                    Log.d(str, stringBuilder.toString());
                }
                return false;
            }
            if (Constants.debug) {
                Log.d(DerMessages.get(""), new StringBuilder(DerErrors.get("")).append(bArr).toString());
                String str = DerMessages.get("");
                stringBuilder = new StringBuilder(DerErrors.get(""));
                stringBuilder.append(i);
                stringBuilder.append(DerMessages.get(""));
                stringBuilder.append(integrityChecker.hashes[i]);
                Log.d(str, stringBuilder.toString());
            }
        }
        return true;
    }

    /**
     * Returns 0 when the hash string verifies and a nonzero value otherwise. The first 256 bytes
     * of encryptedData always go to buffer, which the fallback verifier uses. Only when
     * encryptedData is exactly 512 bytes does the second half become the RSA signature.
     */
    public int verifySignature(String base64Encoded, byte[] encryptedData, Context context) {
        byte[] buffer = new byte[256];
        byte[] signature = new byte[256];
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(context.getFilesDir().getAbsolutePath()));
        stringBuilder.append("");
        String filePath = stringBuilder.toString();
        StringBuilder stringBuilder2 = new StringBuilder(String.valueOf(filePath));
        stringBuilder2.append(DerErrors.get(""));
        filePath = stringBuilder2.toString();
        // encryptedData must hold at least 256 bytes, because this copy always takes 256 bytes.
        System.arraycopy(encryptedData, 0, buffer, 0, buffer.length);
        if (encryptedData.length == 512) {
            System.arraycopy(encryptedData, buffer.length, signature, 0, signature.length);
        }
        int fail = 0;
        try {
            // For example, a 256-byte input or an API level below 24 sets fail to -1 without
            // trying RSA, so only the fallback can give 0.
            if (encryptedData.length != 512 || Build.VERSION.SDK_INT < 24) {
                fail = -1;
            } else {
                // The public key is built from a hex modulus string and a hex exponent string; the
                // key algorithm and signature algorithm names are looked up at run time.
                RSAPublicKey pub = (RSAPublicKey) KeyFactory.getInstance(DerMessages.get("")).generatePublic(new RSAPublicKeySpec(new BigInteger(DerMessages.get(""), 16), new BigInteger(DerErrors.get(""), 16)));
                Signature sig = Signature.getInstance(DerErrors.get(""));
                sig.initVerify(pub);
                // The signed message is the hash string's bytes in the platform default charset,
                // so the hash string must match its signed form exactly, including case.
                sig.update(base64Encoded.getBytes());
                if (!sig.verify(signature)) {
                    fail = -1;
                }
            }
        } catch (Exception e) {
            // Any exception from key building or verification counts as a failure and leads to the
            // fallback below.
            fail = -1;
            e.printStackTrace();
        }
        // Fall back to the verifier backed by the stored key file
        if (fail != 0) {
            FileInputStream fin;
            // The key file sits in the files directory under a looked-up name and is read whole
            // into data.
            File pfxFile = new File(filePath);
            try {
                fin = new FileInputStream(pfxFile);
            } catch (FileNotFoundException e2) {
                fin = null;
                e2.printStackTrace();
            }
            DataInputStream input = new DataInputStream(fin);
            // The array size comes from the file length cast to int.
            byte[] data = new byte[((int) pfxFile.length())];
            try {
                input.readFully(data);
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            try {
                input.close();
            } catch (IOException e32) {
                e32.printStackTrace();
            }
            SessionMessage req;
            try {
                // If the key file cannot be parsed, fail, which is still -1 here, is returned.
                req = new SessionMessage(data);
            } catch (CryptoException e4) {
                e4.printStackTrace();
                return fail;
            }
            try {
                // The fallback checks the first 256 bytes against the hash string's bytes using
                // the packet built from the key file. Its result becomes the return value; if it
                // throws, fail stays -1.
                fail = new PayloadVerifier().verify(req.buildPacket(), base64Encoded.getBytes(), buffer);
            } catch (CryptoException e5) {
                e5.printStackTrace();
            }
        }
        new HexCodec();
        return fail;
    }

    /**
     * Returns the hex digest of the whole file, or "" when the file cannot be read or the digest
     * algorithm is unavailable.
     */
    public String hashFile(String path) {
        byte[] fileBytes = readFile(path);
        if (fileBytes == null) {
            return "";
        }
        byte[] digest = null;
        try {
            MessageDigest digester = MessageDigest.getInstance(DerErrors.get(""));
            digester.update(fileBytes);
            digest = digester.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (digest == null) {
            return "";
        }
        return HexCodec.toHex(digest);
    }

    /**
     * Rebuilds hashes on each call in the same order as paths; a file that is missing or fails to
     * hash gets "" at its index. It always returns true.
     */
    public boolean computeHashes() {
        this.hashes = new String[this.paths.length];
        for (int i = 0; i < this.paths.length; i++) {
            this.hashes[i] = new String(sampleHash(this.paths[i]));
        }
        return true;
    }

    /**
     * Returns null when the file does not exist or cannot be opened. Otherwise it returns a buffer
     * sized to the file length, filled by a single read call, with the stream closed in finally.
     */
    public byte[] readFile(String path) {
        byte[] buffer = null;
        File target = new File(path);
        if (target.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(target);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (in == null) {
                return null;
            }
            // The file length is cast to int for the array size.
            buffer = new byte[((int) target.length())];
            try {
                in.read(buffer, 0, buffer.length);
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                StreamCloser.close(in);
            }
        }
        return buffer;
    }

    /**
     * Returns a hex digest of the file, or "" when the file is missing, a read fails or the
     * algorithm is unavailable. Files of at most 3 × 40960 = 122880 bytes are hashed in full.
     */
    public String sampleHash(String path) {
        new HexCodec();
        File target = new File(path);
        FileInputStream in = null;
        if (target.exists()) {
            try {
                in = new FileInputStream(target);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (in == null) {
                return "";
            }
            byte[] buf = new byte[40960];
            try {
                int ret;
                MessageDigest digester = MessageDigest.getInstance(DerMessages.get(""));
                // For example, a 100000-byte file is at most 122880 bytes, so this loop feeds
                // every byte into the digest.
                if (target.length() <= ((long) (buf.length * 3))) {
                    while ((ret = in.read(buf)) != -1) {
                        digester.update(buf, 0, ret);
                    }
                } else {
                    // Larger files are hashed from their first, middle and last blocks only
                    int i = 0;
                    int length = buf.length;
                    int read = 0;
                    // A block enters the digest only when a read brings the count to exactly 40960
                    // bytes; reaching end of stream first adds nothing.
                    while (true) {
                        ret = in.read(buf, 0, length);
                        if (ret == -1) {
                            break;
                        }
                        read += ret;
                        if (read == buf.length) {
                            digester.update(buf, 0, ret);
                        }
                        if (read == buf.length) {
                            break;
                        }
                        length = -read;
                    }
                    // The skip counts from the current position, which is 40960 after the first
                    // block. For example, a 200000-byte file gives i = 100000 − 20480 = 79520, so
                    // the middle block starts at offset 120480.
                    i = (((int) target.length()) / 2) - (buf.length / 2);
                    in.skip((long) i);
                    length = buf.length;
                    read = 0;
                    while (true) {
                        ret = in.read(buf, 0, length);
                        if (ret == -1) {
                            break;
                        }
                        read += ret;
                        if (read == buf.length) {
                            digester.update(buf, 0, ret);
                        }
                        if (read == buf.length) {
                            break;
                        }
                        length = -read;
                    }
                    // The skip count is the file length minus i, minus the three block sizes.
                    in.skip((int) (target.length() - (i + buf.length) - buf.length * 2));
                    length = buf.length;
                    read = 0;
                    while (true) {
                        ret = in.read(buf, 0, length);
                        if (ret == -1) {
                            break;
                        }
                        read += ret;
                        if (read == buf.length) {
                            digester.update(buf, 0, ret);
                        }
                        if (read == buf.length) {
                            break;
                        }
                        length = -read;
                    }
                }
                // The result depends on the block size and on which blocks were sampled, so
                // changing either changes every stored hash.
                return HexCodec.toHex(digester.digest());
            } catch (IOException e2) {
                e2.printStackTrace();
                return "";
            } catch (NoSuchAlgorithmException e3) {
                e3.printStackTrace();
                return "";
            } finally {
                // The finally block passes the stream to this helper on every exit from the try,
                // including the early returns for read errors.
                Util.anyValidIdentifierName(in);
            }
        }
        return "";
    }
}
