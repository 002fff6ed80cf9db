/*
 * Checks a license against this installation; each check refuses by throwing and returns normally
 * on success, so a caller runs whichever checks it needs in turn. verifyCert compares signer
 * certificates byte for byte with the certificate JeTS holds, and verifyTime compares the clock
 * with the period. verifyIP turns every license address into a pattern through parse, parseV4 and
 * groups, then tests each address of each network interface with matches. A pattern is an int
 * array of 4 or 16 bytes in which -1 marks a wildcard.
 */
package com.telrenex.license;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;

/**
 * The checks a license must pass: its signer, its validity period and the host addresses it names.
 * Each check refuses by throwing.
 */
public class LicenseVerifyUtil {

    /**
     * Every signer of the license must be the license certificate embedded in JeTS.
     */
    public static void verifyCert(X509Certificate[] signers) throws CertificateException {
        // A null or empty signer array is refused, so a license with no signer never passes.
        if (signers == null || signers.length == 0)
            throw new CertificateException(ErrorMessages.LICENSE_SIGNATURE_INVALID + " : 서명자 인증서가 없습니다.");
        // The reference is the encoding decoded from the Base64 text JeTS returns; each signer's
        // getEncoded() output must equal it exactly.
        byte[] licCert = JetsUtil.base64ToBytes(JeTS.getInfoCert());
        for (int i = 0; i < signers.length; i++) {
            byte[] enc;
            try {
                enc = signers[i].getEncoded();
            } catch (CertificateEncodingException e) {
                throw new CertificateException(ErrorMessages.LICENSE_SIGNATURE_INVALID + " : " + e.getMessage());
            }
            // One differing signer refuses the whole set; the loop only finishes when all signers
            // match.
            if (!BlockUtil.equals(licCert, enc))
                throw new CertificateException(ErrorMessages.LICENSE_SIGNATURE_INVALID + " : 라이센스 발급 인증서가 아닙니다.");
        }
    }

    /**
     * The current time must lie within the license period.
     */
    public static void verifyTime(Date notBefore, Date notAfter) {
        Date now = new Date();
        // A missing bound refuses. before and after are strict, so an instant equal to notBefore
        // or notAfter still passes.
        if (notBefore == null || notAfter == null || now.before(notBefore) || now.after(notAfter))
            throw new RuntimeException("라이센스 유효기간이 아닙니다. 유효기간: " + notBefore + " ~ " + notAfter);
    }

    /**
     * One address of this host must match one of the license addresses (separated by commas or
     * blanks). A * matches any value: in IPv4 only as the fourth number, in IPv6 as any group, and in
     * the IPv4-compatible form of IPv6 only as the last number.
     */
    public static void verifyIP(String ips) throws SocketException {
        if (ips == null || ips.trim().length() == 0)
            throw new RuntimeException(ErrorMessages.LICENSE_IP_INVALID_FORMAT);
        // Semicolons also separate entries, besides commas and blanks; trimming first keeps split
        // from yielding an empty leading entry. For "10.0.0.*, ::1" the patterns are [10,0,0,-1]
        // and sixteen bytes ending in 1.
        String[] patterns = ips.trim().split("[,;\\s]+");
        int[][] parsed = new int[patterns.length][];
        // All patterns are parsed before any address is read, so one malformed entry refuses the
        // license even if another entry would match.
        for (int i = 0; i < patterns.length; i++) {
            parsed[i] = parse(patterns[i]);
            if (parsed[i] == null)
                throw new RuntimeException(ErrorMessages.LICENSE_IP_INVALID_FORMAT);
        }
        // The loop test allows getNetworkInterfaces to return null; then no address is tried and
        // the final throw refuses.
        for (Enumeration nis = NetworkInterface.getNetworkInterfaces(); nis != null && nis.hasMoreElements();) {
            NetworkInterface ni = (NetworkInterface) nis.nextElement();
            for (Enumeration as = ni.getInetAddresses(); as.hasMoreElements();) {
                byte[] local = ((InetAddress) as.nextElement()).getAddress();
                // The first address that fits any pattern ends the check, so the order of
                // interfaces does not matter.
                for (int i = 0; i < parsed.length; i++)
                    if (matches(parsed[i], local))
                        return;
            }
        }
        throw new RuntimeException(ErrorMessages.LICENSE_IP_INVALID);
    }

    private static boolean matches(int[] pattern, byte[] addr) {
        // IPv4 addresses have 4 bytes and IPv6 addresses 16, so a pattern of one family never
        // matches an address of the other.
        if (pattern.length != addr.length)
            return false;
        // & 0xff turns the signed byte into 0..255: the byte -64 compares as 192, so the pattern
        // value 192 matches it; -1 skips the byte.
        for (int i = 0; i < addr.length; i++)
            if (pattern[i] != -1 && pattern[i] != (addr[i] & 0xff))
                return false;
        return true;
    }

    /**
     * The address as bytes, -1 where a * stands; null if the form is not allowed.
     */
    private static int[] parse(String ip) {
        // Text with no colon is taken as IPv4.
        if (ip.indexOf(':') < 0)
            return parseV4(ip);
        // A prefix length or a zone index makes the entry invalid.
        if (ip.indexOf('/') >= 0 || ip.indexOf('%') >= 0)
            return null;
        int[] v4 = null;
        int last = ip.lastIndexOf(':');
        // A dot after the last colon marks a trailing dotted quad, as in "::ffff:10.0.0.*". It is
        // parsed as IPv4 and replaced by the two groups "0:0", so the group count below comes out
        // right. Its four bytes overwrite bytes 12 to 15 at the end.
        if (ip.indexOf('.', last) >= 0) {
            v4 = parseV4(ip.substring(last + 1));
            if (v4 == null)
                return null;
            ip = ip.substring(0, last + 1) + "0:0";
        }
        // With limit -1, split keeps empty ends, so "::1" gives "" and "1". More than one "::"
        // gives three or more pieces and is refused.
        String[] halves = ip.split("::", -1);
        if (halves.length > 2)
            return null;
        String[] head = groups(halves[0]);
        String[] tail = halves.length == 2 ? groups(halves[1]) : new String[0];
        if (head == null || tail == null)
            return null;
        int n = head.length + tail.length;
        // Without "::" exactly 8 groups are needed; with it, fewer than 8, because "::" stands for
        // at least one zero group. "fe80::1" gives head [fe80], tail [1] and n=2.
        if (n > 8 || (halves.length == 1 && n != 8) || (halves.length == 2 && n == 8))
            return null;
        String[] all = new String[8];
        for (int i = 0; i < 8; i++)
            all[i] = "0";
        System.arraycopy(head, 0, all, 0, head.length);
        // Head groups fill from the left and tail groups from the right, and the gap between them
        // stays "0".
        System.arraycopy(tail, 0, all, 8 - tail.length, tail.length);
        int[] out = new int[16];
        for (int i = 0; i < 8; i++) {
            if (all[i].equals("*")) {
                // A * group makes both of its bytes wildcards.
                out[2 * i] = out[2 * i + 1] = -1;
                continue;
            }
            if (all[i].length() > 4)
                return null;
            int g;
            try {
                g = Integer.parseInt(all[i], 16);
            } catch (NumberFormatException e) {
                return null;
            }
            // Each group splits into a high and a low byte: "fe80" is 0xfe80, giving 0xfe and
            // 0x80.
            out[2 * i] = g >> 8;
            out[2 * i + 1] = g & 0xff;
        }
        if (v4 != null)
            System.arraycopy(v4, 0, out, 12, 4);
        return out;
    }

    /**
     * An empty side of "::" gives no groups; an empty group elsewhere, as in "1::2:" or "1:::2",
     * returns null.
     */
    private static String[] groups(String s) {
        if (s.length() == 0)
            return new String[0];
        String[] g = s.split(":", -1);
        for (int i = 0; i < g.length; i++)
            if (g[i].length() == 0)
                return null;
        return g;
    }

    private static int[] parseV4(String ip) {
        // Limit -1 keeps empty trailing parts, so "1.2.3." has four parts, the last empty, and is
        // refused.
        String[] p = ip.split("\\.", -1);
        if (p.length != 4)
            return null;
        int[] out = new int[4];
        for (int i = 0; i < 4; i++) {
            // * is accepted only as the fourth number; in any other place it fails the digit test
            // below.
            if (p[i].equals("*") && i == 3) {
                out[i] = -1;
                continue;
            }
            if (p[i].length() == 0 || p[i].length() > 3)
                return null;
            for (int k = 0; k < p[i].length(); k++)
                if (!Character.isDigit(p[i].charAt(k)))
                    return null;
            out[i] = Integer.parseInt(p[i]);
            if (out[i] > 255)
                return null;
        }
        return out;
    }
}
