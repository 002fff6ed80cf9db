/*
 * Tests directory fetches against an in-memory LDAP server bound to 127.0.0.1. The server is
 * seeded from test resources with one CRL entry and one user-certificate entry. startDirectory
 * runs once before the tests: it installs the JeTS provider, points its CRL cache at a fresh temp
 * directory, starts the server and builds the base URL. stopDirectory shuts the server down after
 * the tests. One test checks the fetched CRL bytes, the revocation of the test certificate, and
 * that no connection reader thread is left. The other test expects the certificate lookup to throw
 * CertificateException.
 */
package belnenia.android.pki.pkix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.cert.CertificateException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.pkix.X509CRL;
import belnenia.pki.pkix.X509Certificate;

/** CRLs and certificates fetched from a directory on 127.0.0.1 started here. */
public class LdapAndroidTest {
    static InMemoryDirectoryServer ds;
    static String base;

    /**
     * Reads a classpath resource under /belnenia/. A missing resource gives a null stream, and
     * readAllBytes then throws NullPointerException.
     */
    static byte[] res(String name) throws Exception {
        try (InputStream in = LdapAndroidTest.class.getResourceAsStream("/belnenia/" + name)) {
            return in.readAllBytes();
        }
    }

    @BeforeClass
    public static void startDirectory() throws Exception {
        JeTS.setprintDetail(false);
        JeTS.installProvider();
        // The CRL cache starts as a new, empty temp directory on each run.
        JeTS.setCRLCacheDir(Files.createTempDirectory("crlcache").toString());
        InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("o=norletix,c=kr");
        // With no schema, the server stores the ;binary attribute options and the object classes
        // without checking them.
        cfg.setSchema(null);
        // Port 0 lets the system choose a free port, which getListenPort reads back once the
        // server is listening.
        cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        ds = new InMemoryDirectoryServer(cfg);
        ds.add(new Entry("o=norletix,c=kr", new Attribute("objectClass", "organization")));
        ds.add(new Entry("cn=crl1,o=norletix,c=kr", new Attribute("objectClass", "cRLDistributionPoint"),
                new Attribute("certificateRevocationList;binary", res("root.crl"))));
        ds.add(new Entry("cn=Test User,o=norletix,c=kr", new Attribute("objectClass", "inetOrgPerson"),
                new Attribute("userCertificate;binary", res("ee.der"))));
        ds.startListening();
        base = "ldap://127.0.0.1:" + ds.getListenPort() + "/";
    }

    @AfterClass
    public static void stopDirectory() {
        ds.shutDown(true);
    }

    @Test
    public void crlIsFetchedFromTheDirectory() throws Exception {
        X509CRL crl = new X509CRL(base + "cn=crl1,o=norletix,c=kr?certificateRevocationList", true);
        assertArrayEquals(res("root.crl"), crl.getEncoded());
        assertTrue(crl.isRevoked(new X509Certificate(res("ee.der"))));
        LdapAndroid.getCRL(base + "cn=crl1,o=norletix,c=kr?certificateRevocationList", true);
        // each fetch closes its connection, so no reader thread to the directory is left
        for (Thread t : Thread.getAllStackTraces().keySet())
            assertFalse(t.getName(), t.getName().startsWith("Connection reader") && t.getName().endsWith(":" + ds.getListenPort()));
    }

    @Test
    public void certificateLookupStopsAtItsEmptiedDnCheck() throws Exception {
        // the expected DN prefix is one of the emptied literals, so every DN is refused
        try {
            LdapAndroid.getCertFromLDAP(base, "cn=Test User,o=norletix,c=kr");
            fail("certificate lookup passed the emptied DN check");
        } catch (CertificateException expected) {
        }
    }
}
