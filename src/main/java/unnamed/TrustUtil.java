/*
 * Decides whether installed Android apps are trusted before an intent is handed to them.
 * isTrustedApplication matches the SHA-256 hashes of a package's signing certificates against the
 * GW-APP lines of a trust list. isTrustedPackage and resolveTrustedIntent combine that match with
 * isApkModified, which below API 18 compares the entry count in the zip end record with the count
 * ZipFile reports. fetchYessignCerts starts a background download of the list and its signature
 * file, and checkSignature verifies a Base64 signature with SHA256withRSA against one of two
 * embedded keys. The class also logs intents and reads and writes app-private files, where
 * saveFile and readFile delegate to writeFile and loadFile.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class TrustUtil {

    /**
     * Receives a result together with an exception argument; fetchYessignCerts passes its instance
     * through to the download task.
     */
    public interface Callback<T> {
        void onResult(T result, Exception e);
    }

    /**
     * Returns false when there is no connectivity service or no active network, and true only when
     * the active network reports itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return false;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Both URLs come from the same base, so the list and its signature file are always fetched
     * from one location. A malformed base becomes an unchecked exception, and isDev and cb are
     * only passed through to the task.
     */
    public static void fetchYessignCerts(Context context, boolean isDev, final Callback<byte[]> cb) {
        URL certUrl;
        URL sigUrl;
        try {
            // The trust list's location is a setting (system property yessign.trustlist.url).
            String base = System.getProperty("yessign.trustlist.url", "https://www.yessign.or.kr/");
            certUrl = new URL(base + "yessign-cert-client.txt");
            sigUrl = new URL(base + "yessign-cert-client-sig.txt");
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        new CertDownloadTask(context, isDev, cb).execute(new URL[]{certUrl, sigUrl});
    }

    /**
     * Parses the X.509 bytes and returns the subject's distinguished name, and any parse failure
     * becomes an unchecked exception.
     */
    public static String getCertSubject(byte[] certtext) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certtext));
            return cert.getSubjectDN().getName();
        } catch (CertificateException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isTrustedPackage(Context context, byte[] certtext, final String packageName, Intent intent) {
        Signature[] signatures;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which is needed for pi.signatures to be
            // filled; a package that is not installed throws instead of returning false.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 64);
            signatures = pi.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // Both checks must pass: the package and certificate hash must be on the list, and the zip
        // entry counts must agree.
        return isTrustedApplication(certtext, packageName, signatures) && !isApkModified(context, packageName);
    }

    /**
     * Examines every activity that can handle the intent, or only those of packageName when it is
     * non-null. When several pass the trust checks, the last one in query order wins. Returns null
     * when none pass, otherwise a clone of the intent pinned with setPackage so it resolves only
     * within that package.
     */
    public static Intent resolveTrustedIntent(Context context, byte[] certtext, Intent intent, String packageName) {
        Signature[] signatures;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        String trustedApp = null;
        for (ResolveInfo resolveInfo : list) {
            if (packageName == null || resolveInfo.activityInfo.packageName.equals(packageName)) {
                try {
                    signatures = pm.getPackageInfo(resolveInfo.activityInfo.packageName, 64).signatures;
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(e);
                }
                if (isTrustedApplication(certtext, resolveInfo.activityInfo.packageName, signatures) && !isApkModified(context, resolveInfo.activityInfo.packageName)) {
                    trustedApp = resolveInfo.activityInfo.packageName;
                }
            }
        }
        if (trustedApp == null) {
            return null;
        }
        Intent result = (Intent) intent.clone();
        result.setPackage(trustedApp);
        return result;
    }

    /**
     * Builds prefix|data|key:value|... from String and byte[] extras only, with byte arrays
     * written as Base64; other extra types are skipped without a separator. For example, prefix
     * "in", no data and one extra a="x" give "in|null|a:x|".
     */
    public static void logIntent(String prefix, Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("|");
        sb.append(intent.getDataString());
        sb.append("|");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    sb.append(key);
                    sb.append(":");
                    sb.append((String) value);
                } else if (value instanceof byte[]) {
                    sb.append(key);
                    sb.append(":");
                    sb.append(Base64Codec.encode((byte[]) value));
                } else {
                    continue;
                }
                sb.append("|");
            }
        }
        DebugLog.debugMessage(sb.toString());
    }

    public static void saveFile(Context context, String name, byte[] data) throws IOException {
        writeFile(context, name, data);
    }

    public static byte[] readFile(Context context, String name) throws IOException {
        return loadFile(context, name);
    }

    // Each trust list line reads "GW-APP;<package name>;<Base64 SHA-256 of a signing certificate>".
    public static boolean isTrustedApplication(byte[] certtext, String packageName, Signature[] signatures) {
        // Each certificate hash is Base64-encoded so it can be compared as text with the list's
        // third field.
        List<String> signatureHashes = new ArrayList<>();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA256");
            for (Signature signature : signatures) {
                signatureHashes.add(Base64Codec.encode(digest.digest(signature.toByteArray())));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        Scanner scanner = null;
        try {
            // The list bytes are decoded with the platform default charset.
            scanner = new Scanner(new String(certtext));
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine().trim();
                // The line is trimmed first, so blank lines and comment lines starting with # are
                // skipped even when indented.
                if (line.length() != 0 && !line.startsWith("#")) {
                    // Limit -1 keeps trailing empty fields, and any fields after the third are
                    // ignored.
                    String[] fields = line.split(";", -1);
                    // The first line matching the tag, the exact package name and one of the app's
                    // hashes returns true; otherwise the method returns false after the last line.
                    if (fields.length >= 3 && fields[0].equals("GW-APP") && fields[1].equals(packageName)
                            && signatureHashes.contains(fields[2])) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            DebugLog.errorMessage("isTrustedApplication scanner Error");
            return false;
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
    }

    // Below API 18 the entry count in the APK's end of central directory must match what ZipFile reports.
    public static boolean isApkModified(Context context, String packageName) {
        // From API 18 on, the check is skipped and the APK counts as unmodified.
        if (Build.VERSION.SDK_INT >= 18) {
            return false;
        }
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        RandomAccessFile apkFile = null;
        ZipFile zipFile = null;
        try {
            apkFile = new RandomAccessFile(packageInfo.applicationInfo.publicSourceDir, "r");
            zipFile = new ZipFile(packageInfo.applicationInfo.publicSourceDir);
            // A mismatch, such as the end record claiming 120 entries while ZipFile lists 121,
            // marks the APK as modified.
            boolean modified = getZipEntryCount(apkFile) != zipFile.size();
            apkFile.close();
            zipFile.close();
            return modified;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (apkFile != null) {
                    apkFile.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean verifySignature(byte[] message, byte[] signature, boolean useSecondaryKey) {
        return checkSignature(message, signature, useSecondaryKey);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of that name. Write
     * failures are logged and rethrown, while close failures are only logged.
     */
    public static void writeFile(Context context, String name, byte[] data) throws IOException {
        FileOutputStream stream = null;
        try {
            stream = context.openFileOutput(name, 0);
            stream.write(data);
        } catch (IOException e) {
            DebugLog.errorMessage("saveFile error");
            throw e;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    DebugLog.errorMessage("FileOutputStream close error");
                }
            }
        }
    }

    /**
     * Reads the whole private file into memory in 4096-byte chunks. A missing file or read error
     * is logged and rethrown, so a normal return always carries the bytes.
     */
    public static byte[] loadFile(Context context, String name) throws IOException {
        FileInputStream input = null;
        ByteArrayOutputStream output = null;
        byte[] data = null;
        try {
            input = context.openFileInput(name);
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            data = output.toByteArray();
        } catch (IOException e) {
            DebugLog.errorMessage("loadFile Read Error");
            throw e;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    DebugLog.errorMessage("FileInputStream close error");
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    DebugLog.errorMessage("ByteArrayOutputStream close error");
                }
            }
        }
        return data;
    }

    // The signature arrives as Base64 text and is checked with SHA256withRSA against one of two built-in keys.
    public static boolean checkSignature(byte[] message, byte[] signature, boolean useSecondaryKey) {
        // The flag selects which of the two embedded Base64 X.509 public keys is used.
        String publicKey = !useSecondaryKey
                ? "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAprDM6HH5rtaSWC1ZIQft6pRX8e8nj8fIa+LZJ3RYM1Zf9BCNLbpjYZzTKsWsIUis/4X04cHI8b2D7LzKWZP5S7muPH/APyZB4gk05rW3J+3gPccegKwr0IWrBJiBvsrBBgAoyjFEZcBrgdmZAdjwM8RVPzo7+lXzCdprJ0ql91ksnI/SHmp96ilEf3jgxXsqqaZcrQWfHOw2qObmTtA/oVt2vQF112Hq4tvVJztJxfPqGBJ/iNE8Lq08A0V9zUBWU1kc+xQL1ihTBq3AmdwVh+kIyxOBUwYGdt4lGkh0zjus8btlwg1uGVyRjXuwfDgoRy2Qovyq3Aw4LdFFcnfaHwIDAQAB"
                : "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8xNGlJtVEONrpCv1bgDm2t5q00FLrcreiKkhtzJH0y9la9WCY+SesvAeivdoKJ4nVmkUb82p9BheMKKjVtRRQf8TzSSN83IPkS0hGsSvXNnElUwAdBJq4NaKHPr+Esp1NegrfuJeDDMjFTHvHhbxYO0svMHsSMjVNfM2/W+vpQiB07QfJDotPAtTUxncv/nCqsWwXH2MV4/wG/1rHYpapvUAnGcM9PvKuicXRECKSZkSbPTf40J0jufTSWN52n2KYHM/ziXfd0hDL3kzy6r3cfu11FY1aIuJQwvtmiftffXfKZEshdgoB1Ph4Ut8EDs2H1tIahtIt69EcpEiZXj03QIDAQAB";
        byte[] signatureBytes;
        try {
            // If Base64 decoding of the signature text throws IllegalArgumentException, the result
            // is false rather than an exception.
            signatureBytes = Base64Codec.decode(new String(signature));
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Codec.decode(publicKey)));
            java.security.Signature verifier = java.security.Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(message);
            return verifier.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (SignatureException e) {
            throw new RuntimeException(e);
        }
    }

    // Reads the entry count from the zip's end of central directory record.
    public static int getZipEntryCount(RandomAccessFile file) throws IOException {
        // The end record is at least 22 bytes long, so scanning starts 22 bytes before the end; a
        // 1000-byte file, for example, starts at offset 978.
        long scanOffset = file.length() - 22L;
        long stopOffset = 0L;
        if (scanOffset < 0L) {
            throw new ZipException("File too short to be a zip file: " + file.length());
        }
        file.seek(0L);
        // Zip fields are little-endian, so reverseBytes turns readInt's big-endian value into the
        // stored number.
        long headerSignature = Integer.reverseBytes(file.readInt());
        // 101010256 is the end of central directory signature, 67324752 the local file header signature
        if (headerSignature == 101010256L) {
            // An archive that opens with an end record has no entries, which this check rejects.
            throw new ZipException("Empty zip archive not supported");
        }
        if (headerSignature != 67324752L) {
            throw new ZipException("Not a zip archive");
        }
        // A zip comment of up to 65535 bytes may follow the record, so the backward scan covers at
        // most 65536 bytes below the start, or stops at 0 for small files. For example, length
        // 100000 gives start 99978 and stop 34442.
        long searchLimit = scanOffset - 65536L;
        if (searchLimit >= 0L) {
            stopOffset = searchLimit;
        }
        do {
            file.seek(scanOffset);
            if (Integer.reverseBytes(file.readInt()) == 101010256L) {
                // The 18 bytes after the signature begin with the disk number, the central
                // directory disk, the entries on this disk and the total entries, each two bytes
                // little-endian.
                byte[] record = new byte[18];
                file.readFully(record);
                int diskNumber = record[0] & 0xff | (record[1] & 0xff) << 8;
                int centralDirectoryDisk = record[2] & 0xff | (record[3] & 0xff) << 8;
                int diskEntries = record[4] & 0xff | (record[5] & 0xff) << 8;
                int totalEntriesLow = record[6] & 0xff;
                // Only single-disk archives are accepted, meaning both disk numbers are 0 and both
                // entry counts are equal.
                if (diskEntries != ((record[7] & 0xff) << 8 | totalEntriesLow) || diskNumber != 0 || centralDirectoryDisk != 0) {
                    throw new ZipException("Spanned archives not supported");
                }
                return diskEntries;
            }
            // Moves back one byte at a time until the signature is found or the stop offset is
            // passed, and fails if it is never found.
            scanOffset -= 1L;
        } while (scanOffset >= stopOffset);
        throw new ZipException("End Of Central Directory signature not found");
    }
}
