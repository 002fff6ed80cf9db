/*
 * Drives JeTS.checkLic through the shared static JeTS.prop and checks that it refuses a missing
 * setting, a missing file and a well-formed licence signed by a different key, and that each
 * refusal leaves no JeTS provider registered. Each check starts from a reinstalled provider and a
 * fresh property set, and the provider is restored once the class finishes so that later tests
 * find it.
 */
package com.telrenex.license;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.Security;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.UTF8String;
import belnenia.pki.pkix.SignedData;
import belnenia.pki.util.IniProperties;

/** JeTS.checkLic refuses a missing licence and one not signed by the licence certificate. */
public class LicenseCheckTest {
    /**
     * A fresh directory for each test holds the missing and the signed licence files and is
     * removed afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Loads a signing certificate or key from the classpath directory /belnenia/pkcs/.
     */
    static byte[] res(String name) throws Exception {
        try (InputStream in = LicenseCheckTest.class.getResourceAsStream("/belnenia/pkcs/" + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Refusals remove the provider from the JVM-wide list, so it is put back for whatever runs
     * after this class.
     */
    @AfterClass
    public static void reinstall() throws Exception {
        JeTS.installProvider();
    }

    /** Runs checkLic with the given LicenseFile setting and returns what it threw. */
    static Exception checkLic(String licenseFile) throws Exception {
        JeTS.setprintDetail(false);
        // A previous refusal has removed the provider, so it is installed again before each check.
        JeTS.installProvider();
        // A new property set drops any LicenseFile left by an earlier call; with a null argument
        // the setting stays absent.
        JeTS.prop = new IniProperties();
        if (licenseFile != null)
            JeTS.prop.setProperty("global", "LicenseFile", licenseFile);
        try {
            JeTS.checkLic();
        } catch (Exception e) {
            return e;
        }
        // Reaching this line means nothing was thrown; fail throws, so the return below only
        // satisfies the compiler.
        fail("licence accepted");
        return null;
    }

    @Test
    public void missingOrForeignLicenceIsRefusedAndTheProviderRemoved() throws Exception {
        assertTrue(checkLic(null) instanceof RuntimeException);
        // A path to a file that was never created fails as an ASN.1 error, not as the
        // RuntimeException of the unset setting.
        assertTrue(checkLic(new File(dir.getRoot(), "none.lic").getPath()) instanceof ASN1Exception);
        // After the refusals the provider must be gone.
        assertNull(Security.getProvider("JeTS"));

        // a well-formed V1 licence for this host, valid now, signed by a key that is not the licence key
        SEQUENCE content = new SEQUENCE();
        content.addComponent(new UTF8String("norletix"));
        content.addComponent(new OctetString("127.0.0.1".getBytes()));
        // Validity runs from one day (86400000 ms) before now to one day after, so the dates alone
        // cannot cause the refusal.
        content.addComponent(new ChoiceOfTime(new Date(System.currentTimeMillis() - 86400000L)).toASN1());
        content.addComponent(new ChoiceOfTime(new Date(System.currentTimeMillis() + 86400000L)).toASN1());
        content.addComponent(new OctetString("1".getBytes()));
        // The checks above removed the provider, so it is installed again before the licence is
        // signed.
        JeTS.installProvider();
        SignedData sd = new SignedData(DERCoder.encode(content), true);
        sd.setIncludeIssuerCert(false);
        // The signer pair comes from the test resources and is not the licence key, so only the
        // signature check can refuse the file.
        sd.setsignCert(res("signer.der"), new RSAPrivateKey(res("signer.pk8")));
        File lic = dir.newFile("license.lic");
        Files.write(lic.toPath(), sd.sign());

        Exception refused = checkLic(lic.getPath());
        // The message must start with the signature error, showing that the file was read and then
        // failed signature verification; the provider must again be removed.
        assertTrue(refused.getMessage(), refused.getMessage().startsWith(ErrorMessages.LICENSE_SIGNATURE_INVALID));
        assertNull(Security.getProvider("JeTS"));
    }
}
