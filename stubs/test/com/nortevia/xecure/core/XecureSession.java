// Stand-in for the native core's secure sessions with the site's XecureWeb server (client side, behind CoreWrapper): a SEED key per session id, sent to the session server at xaddr under its certificate; block crypto, file download/upload and session files under that key.
package com.nortevia.xecure.core;

import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.KEKRecipientId;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.cms.jcajce.JceKEKEnvelopedRecipient;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class XecureSession {
    public static final Provider SC = new BouncyCastleProvider();
    private static final Map<Long, XecureSession> sessions = new ConcurrentHashMap<Long, XecureSession>();

    final long id;
    final String xaddr;
    final SecretKey key;
    /** The certificate signed with in this session (media id, subject DN), if any. */
    int clientMedia;
    String clientDN;
    volatile int percent;
    volatile boolean cancelled;

    private XecureSession(long id, String xaddr, SecretKey key) {
        this.id = id;
        this.xaddr = xaddr;
        this.key = key;
    }

    /* ---------------- the session's cipher, shared with the server: SEED-CBC, the random IV first ---------------- */

    public static byte[] seal(SecretKey key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher c = Cipher.getInstance("SEED/CBC/PKCS5Padding", SC);
        c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = c.doFinal(plain);
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return out;
    }

    public static byte[] unseal(SecretKey key, byte[] sealed) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("SEED/CBC/PKCS5Padding", SC);
        c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(sealed, 0, 16));
        return c.doFinal(sealed, 16, sealed.length - 16);
    }

    /** The text form: "session id:Base64(sealed)", so that either side finds the key. */
    public static String toText(long id, SecretKey key, byte[] plain) throws GeneralSecurityException {
        return id + ":" + Base64.getEncoder().encodeToString(seal(key, plain));
    }

    public static long idOf(String text) {
        return Long.parseLong(text.substring(0, text.indexOf(':')));
    }

    public static byte[] fromText(SecretKey key, String text) throws GeneralSecurityException {
        return unseal(key, Base64.getDecoder().decode(text.substring(text.indexOf(':') + 1)));
    }

    /* ---------------- sessions ---------------- */

    /** The session id holds with xaddr; agreed now (a random key sent under the server's certificate) if there is none. */
    static XecureSession open(long id, String xaddr) {
        XecureSession s = sessions.get(id);
        if (s != null && s.xaddr.equals(xaddr)) {
            return s;
        }
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        s = new XecureSession(id, xaddr, new SecretKeySpec(key, "SEED"));
        try {
            String pem = new String(s.http("GET", "http://" + xaddr + "/xecure/cert", null, null), StandardCharsets.UTF_8);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, ShadowCoreWrapper.parseCert(pem).getPublicKey());
            s.http("POST", "http://" + xaddr + "/xecure/key?id=" + id, rsa.doFinal(key), null);
        } catch (Exception e) {
            ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_CRYPTO, "no secure session with " + xaddr + ": " + e.getMessage());
            return null;
        }
        sessions.put(id, s);
        return s;
    }

    private static XecureSession byText(String text) {
        try {
            XecureSession s = sessions.get(idOf(text));
            if (s != null) {
                return s;
            }
        } catch (RuntimeException ignored) {
        }
        ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_NOT_FOUND, "no secure session for this data");
        return null;
    }

    /** One request; the answer's body, or an IOException for a status other than 200 or a cancel. */
    private byte[] http(String method, String url, byte[] body, String cookie) throws IOException {
        cancelled = false;
        percent = 0;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
        }
        if (c.getResponseCode() != 200) {
            throw new IOException(url + " answered " + c.getResponseCode());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = c.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n = is.read(buffer); n > 0; n = is.read(buffer)) {
                if (cancelled) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, n);
                percent = c.getContentLength() > 0 ? out.size() * 100 / c.getContentLength() : percent;
            }
        }
        percent = 100;
        return out.toByteArray();
    }

    private static String param(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /* ---------------- what CoreWrapper's session methods do ---------------- */

    /** blockEncEx/blockEncBin: plain in the text form, in the session id holds with xaddr. */
    static String encrypt(long id, String xaddr, byte[] plain) {
        XecureSession s = open(id, xaddr);
        try {
            return s == null ? "" : toText(id, s.key, plain);
        } catch (GeneralSecurityException e) {
            ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_CRYPTO, "cannot encrypt: " + e.getMessage());
            return "";
        }
    }

    /** blockDecEx/blockDecBin: a text form made in a session this core holds; null otherwise. */
    static byte[] decrypt(String text) {
        XecureSession s = text == null ? null : byText(text);
        try {
            return s == null ? null : fromText(s.key, text);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_CRYPTO, "cannot decrypt: " + e.getMessage());
            return null;
        }
    }

    /** downloadFile: GET url?q=query (a text form); the answer, decrypted, goes to saveFile, whose path is returned. */
    static String download(long id, String xaddr, String url, String query, String saveFile, String cookie) {
        XecureSession s = open(id, xaddr);
        try {
            if (s != null) {
                Files.write(new File(saveFile).toPath(), unseal(s.key, s.http("GET", url + "?q=" + param(query), null, cookie)));
                return saveFile;
            }
        } catch (IOException e) {
            ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_NOT_FOUND, "download failed: " + e.getMessage());
        } catch (GeneralSecurityException e) {
            ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_CRYPTO, "cannot decrypt the download: " + e.getMessage());
        }
        return "";
    }

    /** uploadFile: POST url?q=query&file=name with the file encrypted; returns the server's answer, decrypted. */
    static String upload(long id, String xaddr, String url, String query, String file, String cookie) {
        XecureSession s = open(id, xaddr);
        try {
            if (s != null) {
                byte[] answer = s.http("POST", url + "?q=" + param(query) + "&file=" + param(new File(file).getName()),
                        seal(s.key, Files.readAllBytes(new File(file).toPath())), cookie);
                return new String(fromText(s.key, new String(answer, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_NOT_FOUND, "upload failed: " + e.getMessage());
        } catch (GeneralSecurityException | RuntimeException e) {
            ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_CRYPTO, "cannot encrypt the upload: " + e.getMessage());
        }
        return "";
    }

    /** A session file (envelope type other than 1): Base64 CMS whose key is wrapped under the session key (KEK id = session id). */
    static int decryptFile(long id, String envelopedB64, String outFile) {
        XecureSession s = sessions.get(id);
        if (s == null) {
            return ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_NOT_FOUND, "no secure session " + id);
        }
        try {
            RecipientInformation ri = new CMSEnvelopedData(Base64.getMimeDecoder().decode(envelopedB64)).getRecipientInfos()
                    .get(new KEKRecipientId(Long.toString(id).getBytes(StandardCharsets.UTF_8)));
            if (ri == null) {
                return ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_NOT_FOUND, "not encrypted in session " + id);
            }
            Files.write(new File(outFile).toPath(), ri.getContent(new JceKEKEnvelopedRecipient(s.key).setProvider(SC)));
            return 0;
        } catch (Exception e) {
            return ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_CRYPTO, "cannot decrypt the session file: " + e.getMessage());
        }
    }

    /** signDataCMS in session id: that certificate is the session's client certificate from now on. */
    static void signedWith(long id, int media, String dn) {
        XecureSession s = sessions.get(id);
        if (s != null) {
            s.clientMedia = media;
            s.clientDN = dn;
        }
    }

    /** The session with xaddr that has a client certificate; null (and the error set) when there is none. */
    static XecureSession withClient(String xaddr) {
        for (XecureSession s : sessions.values()) {
            if (s.xaddr.equals(xaddr) && s.clientDN != null) {
                return s;
            }
        }
        ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_NOT_FOUND, "no client certificate in a session with " + xaddr);
        return null;
    }

    static XecureSession of(long id) {
        return sessions.get(id);
    }

    /** deleteSession: ends the sessions held with xaddr. */
    static int end(String xaddr) {
        return sessions.values().removeIf(s -> s.xaddr.equals(xaddr)) ? 0
                : ShadowCoreWrapper.fail(ShadowCoreWrapper.ERR_NOT_FOUND, "no secure session with " + xaddr);
    }
}
