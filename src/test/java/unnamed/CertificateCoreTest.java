package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.nortevia.xecure.TestCertificates;
import com.telrenex.certrelay.android.global.PKIUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.SignerInformation;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

import java.security.KeyPair;
import java.util.ArrayList;

/** The certificate core as the bridge (XecureSmart) drives it: store, list, password, CMS sign, envelope, owner check. */
@RunWith(RobolectricTestRunner.class)
public class CertificateCoreTest {
    static final String DN = "cn=Hong Gildong,ou=Test,o=Example,c=KR";
    static final String PASSWORD = "right-pass1!";
    static final String IDN = "8001011234567";

    KeyPair keys;
    CertStorage store;
    CmsEngine cms = new CmsEngine();

    @Before
    public void saveTestCertificate() throws Exception {
        PKIUtil.initpki();
        keys = TestCertificates.newKeys();
        TestCertificates.saveToAppData(RuntimeEnvironment.getApplication(), keys, DN, PASSWORD, 4660, "import", IDN);
        store = CertStorage.getInstance();
    }

    private String storedSubject() {
        ArrayList<CertFieldTable> list = new ArrayList<CertFieldTable>();
        for (String media : store.queryCertIds(1400, 1, 1).split("\t\n")) {
            int id = Integer.parseInt(media);
            list.addAll(EntryParser.parseEntriesWithRange(store.queryCerts(id, 2, 0, 0, "", null), 0, id));
        }
        assertEquals(1, list.size());
        assertEquals(1401, list.get(0).getIndex());
        return list.get(0).getPart(7);
    }

    @Test
    public void listShowsSavedCertificate() throws Exception {
        assertEquals(DN, storedSubject());
    }

    @Test
    public void signsAsCmsCheckableWithTheCertificateKey() throws Exception {
        String signed = cms.signData(1L, "", 1401, storedSubject(), PASSWORD.getBytes(), "sign me", 14, 0);
        CMSSignedData data = new CMSSignedData(Base64.decode(signed, Base64.DEFAULT));
        assertEquals("sign me", new String((byte[]) data.getSignedContent().getContent(), "UTF-8"));
        SignerInformation signer = data.getSignerInfos().getSigners().iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(keys.getPublic())));
        assertEquals("sign me", cms.verifySignedData(signed, 0, null));
    }

    @Test
    public void wrongPasswordIsRefused() {
        String dn = storedSubject();
        assertNotEquals(0, store.checkPassword(1401, 14, dn, "wrong-pass1!"));
        assertEquals("", cms.signData(1L, "", 1401, dn, "wrong-pass1!".getBytes(), "x", 14, 0));
        assertNotEquals(0, ErrorInfo.getInstance().getLastErrorCode());
        assertEquals(0, store.checkPassword(1401, 14, dn, PASSWORD));
    }

    @Test
    public void envelopeOpensOnlyWithTheRightKeyOrPassword() {
        String dn = storedSubject();
        String env = cms.envelopWithSelectedCert("secret text", 1, "1401", dn);
        int[] type = new int[1];
        String[] serial = new String[1];
        assertEquals(0, cms.getEnvelopType(env, type, serial));
        assertEquals(1, type[0]);
        assertEquals("1234", serial[0]);
        assertEquals("", cms.deEnvelopWithCert(env, 1401, dn, "wrong-pass1!".getBytes()));
        assertEquals("secret text", cms.deEnvelopWithCert(env, 1401, dn, PASSWORD.getBytes()));

        String pwEnv = cms.envelopWithPassword("by password", 1, "envpass99");
        assertEquals("", cms.deEnvelopWithPassword(pwEnv, "other-pass"));
        assertEquals("by password", cms.deEnvelopWithPassword(pwEnv, "envpass99"));
    }

    @Test
    public void ownerCheckMatchesOnlyTheHoldersNumber() {
        String dn = storedSubject();
        assertEquals(0, store.verifyVid(1401, 14, dn, PASSWORD.getBytes(), IDN.getBytes()));
        assertNotEquals(0, store.verifyVid(1401, 14, dn, PASSWORD.getBytes(), "8001011234568".getBytes()));
    }
}
