// Stand-in for a CA's OCSP responder: answers OCSP requests over HTTP on 127.0.0.1, signed by the given key.
package belnenia.pki.pkix;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.PrivateKey;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.spongycastle.asn1.ASN1GeneralizedTime;
import org.spongycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.spongycastle.asn1.ocsp.RevokedInfo;
import org.spongycastle.asn1.x509.CRLReason;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.Extensions;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.ocsp.BasicOCSPResp;
import org.spongycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.spongycastle.cert.ocsp.CertificateStatus;
import org.spongycastle.cert.ocsp.OCSPReq;
import org.spongycastle.cert.ocsp.OCSPRespBuilder;
import org.spongycastle.cert.ocsp.Req;
import org.spongycastle.cert.ocsp.RespID;
import org.spongycastle.cert.ocsp.RevokedStatus;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import com.sun.net.httpserver.HttpServer;

public class OcspResponderStandIn {
    private final HttpServer server;
    private final X509CertificateHolder responderCert;
    private final PrivateKey responderKey;
    /** serial number -> revocation date of the revoked certificates; all others are good */
    public final Map<BigInteger, Date> revoked = new HashMap<BigInteger, Date>();
    /** serial numbers of revoked certificates answered without a reason code */
    public final Set<BigInteger> noReason = new HashSet<BigInteger>();

    public OcspResponderStandIn(byte[] responderCert, PrivateKey responderKey) throws Exception {
        this.responderCert = new X509CertificateHolder(responderCert);
        this.responderKey = responderKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                byte[] answer = answer(new OCSPReq(in.readAllBytes()));
                exchange.getResponseHeaders().set("Content-Type", "application/ocsp-response");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    byte[] answer(OCSPReq request) throws Exception {
        BasicOCSPRespBuilder builder = new BasicOCSPRespBuilder(new RespID(responderCert.getSubject()));
        for (Req req : request.getRequestList()) {
            Date at = revoked.get(req.getCertID().getSerialNumber());
            builder.addResponse(req.getCertID(),
                    at == null ? CertificateStatus.GOOD
                            : noReason.contains(req.getCertID().getSerialNumber()) ? new RevokedStatus(new RevokedInfo(new ASN1GeneralizedTime(at), null))
                            : new RevokedStatus(at, CRLReason.keyCompromise));
        }
        Extension nonce = request.getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
        if (nonce != null)
            builder.setResponseExtensions(new Extensions(nonce));
        BasicOCSPResp basic = builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(responderKey),
                new X509CertificateHolder[] { responderCert }, new Date());
        return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, basic).getEncoded();
    }
}
