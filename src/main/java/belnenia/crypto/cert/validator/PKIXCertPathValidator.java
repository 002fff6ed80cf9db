/*
 * Validates a certificate path as a CertPathValidatorSpi, where index 0 holds the end certificate
 * and the last index holds the certificate that must match a trust anchor by subject and public
 * key. engineValidate finds that anchor, seeds the policy counters through initParam and a root
 * PKIXPolicyNode, and runs basicValidation over every certificate. It then runs basicSanity over
 * the intermediate ones. Depending on the anchor's validation type, it checks the end
 * certificate's policies against the initial policy set and grows the policy tree through
 * checkPolicyTree and processPolicy, which decrement the counters initParam set. The public fields
 * are written during each validation, so calls on one instance share them.
 */
package belnenia.crypto.cert.validator;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import belnenia.crypto.cert.CRLDateInvalidException;
import belnenia.crypto.cert.CRLSignatureException;
import belnenia.crypto.cert.InvalidKeyUsageException;
import belnenia.crypto.provider.JeTS;
import belnenia.exception.ExceptionHandler;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.PolicyQualifierInfo;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.ExtendedTrustAnchor;
import belnenia.pki.pkix.X509CRL;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.Debug;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.CertificatePolicies;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.SubjectKeyID;

/**
 * Each certificate at index i is issued by the certificate at index i+1, so signatures, issuer
 * names and key identifiers are always checked against the next entry in the array.
 */
public class PKIXCertPathValidator
    extends CertPathValidatorSpi {
  public PKIXCertPathValidator() {}

  /**
   * Set by initParam from the trust anchor's CA name.
   */
  public String issuer_name;

  /**
   * Set by initParam to the number of certificates in the path.
   */
  public int max_path_len;
  /**
   * The anchor certificate's signature algorithm, its public key and its raw signature algorithm
   * parameters, all copied in by initParam.
   */
  public AlgorithmID pubkey_alg;
  public byte[] pubkey_param;
  public PublicKey pubkey;
  /**
   * Zero when explicit policy is required, otherwise path size plus one; checkPolicyTree lowers it
   * by one per certificate but never below zero.
   */
  public int explicit_policy = 0;
  /**
   * Same scheme as explicit_policy, keyed on the mapping-inhibited and anyPolicy-inhibited flags
   * of the parameters.
   */
  public int policy_mapping, inhibit_any_policy;
  public Set permitted_subtrees;
  public Set excluded_subtrees;

  /**
   * Must run before checkPolicyTree, which decrements the three counters set here. For a
   * three-certificate path with no inhibit flags, each counter starts at 4 and ends at 1 after the
   * tree walk; a set flag starts that counter at 0, where it stays.
   */
  private void initParam(ExtendedTrustAnchor ta, PKIXParameters param,
                         int certpath_size) {
    if (param.isExplicitPolicyRequired())
      explicit_policy = 0;
    else
      explicit_policy = certpath_size + 1;
    if (param.isAnyPolicyInhibited())
      inhibit_any_policy = 0;
    else
      inhibit_any_policy = certpath_size + 1;
    if (param.isPolicyMappingInhibited())
      policy_mapping = 0;
    else
      policy_mapping = certpath_size + 1;
    // The trusted certificate is cast to this package's X509Certificate, so an anchor holding any
    // other certificate class fails here with a ClassCastException.
    pubkey_alg = ((X509Certificate)ta.getTrustedCert()).getSignatureAlgorithm();
    pubkey = ta.getCAPublicKey();
    pubkey_param = ta.getTrustedCert().getSigAlgParams();
    issuer_name = ta.getCAName();
    max_path_len = certpath_size;
  }

  /**
   * 하나의 인증서에 대한 기본적인 검증 작업을 수행한다. 정책이나 Steady State 와 관련된 사항은 이곳에서 수행하지 않는다
   * @param certs X509Certificate[]
   * @param level int
   * @throws CertPathValidatorException
   * @throws X509ExtensionInitException
   */

  private void basicSanity(X509Certificate[] certs, int level) throws
      CertPathValidatorException,
      X509ExtensionInitException {
    X509Certificate cert = certs[level];
    // plc counts the non-self-issued certificates strictly between the end certificate and this
    // level; index 0 is never counted.
    int plc = 0;
    //plc 계산 최대 허용 플레선 개수인 plc는 현재
    //인증서의 이전에 위치한 중간 cA 인증서중 자신으로 부터 멀어져 가는 거리를 의미
    //즉 self로 부터 인증서 체인의 위치가 얼마나 멀어 졌는가를 의미
    for (int i = level - 1; i > 0; i--) {

      // Worked example: at level 3, if certs[2] and certs[1] each have differing issuer and
      // subject, plc becomes 2, so certs[3] needs a path length constraint of at least 2 or none.
      if (!certs[i].getIssuerDN().equals(certs[i].getSubjectDN())) {
        plc++;
      }
    }
    // The certificate at this level must carry BasicConstraints with the CA flag set; a missing
    // extension fails the same way as a false flag.
    BasicConstraints bc = cert.getBasicConstraintsExt();
    if (bc == null || !bc.getCaFlag())throw new CertPathValidatorException(
        "certificate cannot be used to verify signatures");
      // A negative path length value means no limit, so only values from zero up are compared
      // against plc.
      if (bc.getPLC() >= 0 && bc.getPLC() < plc)throw new
          CertPathValidatorException(
          "path is too long");

    }

    /**
     * 유효판 인증서 및 주체-발급자 이름 관계 검증,
     * @param certs X509Certificate[]
     * @param param CertPathParameters
     * @param ta TrustAnchor
     * @throws CertPathValidatorException
     * @throws CRLException
     * @throws CertificateExpiredException
     */

    private void basicValidation(X509Certificate[] certs,
                                 CertPathParameters param,
                                 ExtendedTrustAnchor ta)
        throws CertPathValidatorException, CRLException,
        CertificateExpiredException,
        X509ExtensionException,
        CertificateException, ASN1Exception,
        IOException,
        InvalidKeyException,
        NoSuchAlgorithmException,
        NoSuchProviderException,
       SignatureException, CRLSignatureException, PKCSException,
       CRLDateInvalidException{
    // engineValidate has already rejected anything that is not ExtendedPKIXParameters, so this
    // cast and the one inside the loop cannot fail when called from there.
    PKIXParameters pparam = (PKIXParameters) param;

    // Validity is judged at the date given in the parameters, or at the current time when none is
    // set.
    Date ref_date = pparam.getDate();
    if (ref_date == null)
      ref_date = new Date();

    // A null provider name makes verify use the default provider lookup; otherwise the named
    // provider is passed on.
    String sPrv = pparam.getSigProvider();
    // The last certificate, matched to the trust anchor, is handed to checkSubjectKeyID as the
    // reference for the AKI issuer name.
    X509Certificate cert = certs[certs.length - 1];

    // Every certificate is visited, including the last one, but the last one skips signature,
    // revocation and key identifier checks.
    for (int i = 0; i < certs.length; i++) {
      //유효기간 검증 (옵션)
      //check if certificate expired


      ExtendedPKIXParameters extpparm = (ExtendedPKIXParameters) param;
      // Runs only when expiry checking is enabled. The expired case is caught before its
      // superclass, because Java needs the narrower catch first, and is rethrown as the same type
      // with the DN and dates added.
      if( extpparm.isExpiredEnabled()){
        try{
          certs[i].checkValidity(ref_date);
        }catch(java.security.cert.CertificateExpiredException ce){
          throw new java.security.cert.CertificateExpiredException
          ("인증서가 만료되었습니다."+
           "DN[" + certs[i].getSubjectDNStr() + "]"+
           " 유효기간[시작:"+certs[i].getNotBefore()+
           ", 종료: "+certs[i].getNotAfter()+"] "+
           ce.toString());
        }catch(java.security.cert.CertificateException ce){
          // Any other CertificateException from checkValidity, such as a start date after the
          // reference date, ends up here.
          throw new CertPathValidatorException
          ("인증서의 유효기간 시작일이 현재일보다 미래입니다. "+
           "DN[" + certs[i].getSubjectDNStr() + "]"+
           " 유효기간[시작:"+certs[i].getNotBefore()+
           ", 종료: "+certs[i].getNotAfter()+"] "+
           ce.toString());
        }
      }

      //주체 - 발급자 이름 비교
      //compare IssuerDN & SubjectDN
      String subjectStr = certs[i].getSubjectDNStr();
      String issuerStr = certs[i].getIssuerDNStr();
      // A certificate with no subject string fails before any name comparison.
      if(subjectStr == null){
        throw new CertPathValidatorException("인증서에 Subject 필드가 없습니다.");
      }
      // A self-issued certificate, whose subject equals its issuer, skips the chaining test;
      // otherwise its issuer must equal the next certificate's subject string exactly.
      if(!subjectStr.equals(issuerStr)){
        subjectStr=certs[(i + 1)].getSubjectDNStr();
        issuerStr=certs[i].getIssuerDNStr();
        if(!issuerStr.equals(subjectStr)){
          throw new CertPathValidatorException("주체["+subjectStr+
                                               "]와 서명자["+issuerStr+
                                               "]가 다릅니다.") ;
        }
      }
      //서명 알고리즘 검증
      //verify the signature
      if (i == certs.length - 1) { //RootCA
        // The last certificate is not signature-checked here because engineValidate matched it to
        // an anchor by subject and encoded public key.
        Debug.debug("PKIXCertPAthValidator", "Cert[" + subjectStr + "] is RootCA, Skip SignVertify");

      }
      else {
        //일단 인증서 서명 검증은 필수적으로 수행하게 한다.
        try{
          // The signature of certs[i] is verified with the public key of certs[i+1], its issuer in
          // this array order.
          int idx = i + 1;
          PublicKey key = certs[idx].getPublicKey();

          // Verification runs on a new object built from the encoded bytes rather than on the
          // array element itself.
          X509Certificate c = new X509Certificate(certs[i].getEncoded());
          if(sPrv==null){
             c.verify(key);
          }
          else{
            c.verify(key, sPrv);
          }

        }catch(Exception otherExp){
          // Any failure in this block, whether parsing, provider lookup or a bad signature,
          // becomes one CertPathValidatorException naming both subject and issuer.
          throw new CertPathValidatorException
              ("인증서["+certs[i].getSubjectDNStr()+"]" +
               " 서명 검증 실패"+ ":"+
               "발급자["+certs[i + 1].getSubjectDNStr()+"] 사유:"+
               otherExp.toString());

        }

        //폐기 목록 검증
        revocationCheck:
        if(pparam.isRevocationEnabled()){
          // With no CRL distribution point, the labeled break leaves only the revocation block;
          // the OCSP line and key identifier checks below still run for this certificate.
          String crlDp = certs[i].getCrlDp();
          if(crlDp == null){
            Debug.debug("PKIXCertPAthValidator",
                        "INFO:인증서["+certs[i].getIssuerDNStr()+
                        "]에 CRLDP 정보가 없습니다.");
            break revocationCheck;
          }
            // False for a CA certificate and true for any other; it selects the CRL kind passed to
            // X509CRL and gates the anchor's ARL setting below.
            boolean isArl;
            BasicConstraints bc=certs[i].getBasicConstraintsExt();
            // For a CA certificate, the key usage checked is that of the issuer certificate, built
            // from the bytes fetched for issuerStr.
            if(bc!=null&&bc.getCaFlag()){
                //CA 인증서: 발급자 인증서의 KeyUsage 확인
                KeyUsage ku = new X509Certificate(JeTS.getCert(issuerStr)).
                    getKeyUsageExt();
                // A missing issuer KeyUsage skips these checks. With critical checking enabled, a
                // non-critical extension fails; otherwise, both masks below must be set.
                if(ku!=null){
                  if(extpparm.isCertCriticalCheckEnabled()&&
                     !ku.isCritical()){
                    throw new CertPathValidatorException(
                        "CA 인증서의 KeyUsage가 Critical이 아닙니다.");
                  } else{
                    // The exception messages name mask 0x40 as CRLSign and mask 0x20 as
                    // keyCertSign.
                    if((ku.getUsage() & 0x40) == 0){
                      throw new CertPathValidatorException(
                          "CA인증서에 CRLSign 필드가 없습니다");
                    }
                    if ((ku.getUsage() & 0x20) == 0) {
                      throw new CertPathValidatorException(
                          "CA인증서에 keyCertSign 필드가 없습니다");
                    }
                  }
                }
                isArl=false;
            } else {
            //일반 인증서 검증
            KeyUsage ku= certs[i].getKeyUsageExt();
            // For a non-CA certificate, its own KeyUsage must be critical only when critical
            // checking is enabled.
            if(ku != null && extpparm.isCertCriticalCheckEnabled() && !ku.isCritical()){
              throw new CertPathValidatorException("서명용 인증서의 KeyUsage가 Critical이 아닙니다.");
            }
            // Fails only when mask 2 is set and mask 1, which the message calls digitalSignature,
            // is clear; a usage with mask 2 clear passes here whatever mask 1 holds.
            if(ku != null && ((ku.getUsage() & 2) != 0 ) &&
               ((ku.getUsage() & 1) == 0)){
              throw new CertPathValidatorException("서명용 인증서의 KeyUsage에 digitalSignature 가 없습니다.");
            }

            //발급자 인증서의 KeyUsage에 keyCertSign 비트가 설정되어 있는지 확인
            boolean[] issuerKu = new X509Certificate(JeTS.getCert(issuerStr)).getKeyUsage();
            // Index 5 of the issuer's usage array is what the message calls the CertSign bit; a
            // null array skips the check.
            if(issuerKu != null && !issuerKu[5]){
              throw new InvalidKeyUsageException("인증서를 발급한 인증서의 KeyUsage에 CertSign Bit가 설정되지 않았습니다.");
            }
            isArl=true;
            }

            //CRL에 대한 검증
            if(!isArl && !ta.isArlValidation()){
              // CA certificates reach the CRL check only when the anchor asks for ARL validation;
              // non-CA certificates always reach it.
              break revocationCheck;
            }
            // The CRL found at the distribution point is verified against this certificate and its
            // issuer, the next entry in the array.
            new X509CRL(crlDp,isArl).verifyCRL(certs[i],certs[i+1]);
          }


        //OCSP 검증은 수행하지 않음
        extpparm.isOcspEnabled();


        //RFC3280KISA 검증시에만 수행
          if(ta.getValidationType().equals("RFC3280KISA")){
            // Uses case-sensitive equals, so only the exact spelling RFC3280KISA enables the key
            // identifier check, unlike the case-insensitive type test in engineValidate.
            checkSubjectKeyID(certs[i],certs[i+1],cert);
          }
      }
    }//for loop
  }

  /**
   * @param depth int
   * @param constraints List
   * @return boolean
   */
  private boolean checkExplicitPolicy(int depth, List constraints) {
    // Each constraint is an int pair of policy depth and limit. The method returns true as soon as
    // one pair has depth minus its depth of at least its limit; for example, depth 5 with {2, 3}
    // gives 3 >= 3 and returns true. An empty list returns false.
    int depth_of_policy;
    int limit;
    Debug.debug("PKIXCertPAthValidator","checkExplicitPolicy depth="+depth);
    for (Iterator i = constraints.iterator(); i.hasNext(); ) {
      int[] p = (int[]) i.next();
      depth_of_policy = p[0];
      limit = p[1];
      Debug.debug("PKIXCertPAthValidator","  caDepth="+depth_of_policy+" limit="+limit);
      if (depth - depth_of_policy >= limit)
        return true;
    }
    return false;
  }

  private Set getCritExts(X509Certificate cert) {
    Set critical = new HashSet();
    critical.add(cert.getCriticalExtensionOIDs());
    return critical;
  }

  /**
   * Grows the tree by one level. It first collects every node at depth-1, then tries to attach one
   * child per certificate policy under each collected node.
   */
  private void updatePolicyTree(X509Certificate cert, PKIXPolicyNode root,
                                int depth, PKIXParameters params, boolean extended_KU) throws
      CertPathValidatorException {
    Debug.debug("PKIXCertPAthValidator","updatePolicyTree depth == "+depth);
    Set unmatched_childs = new HashSet();

    {
      // Depth-first walk with an explicit stack of iterators. For depth 1, the root, at depth 0,
      // is collected at once; nodes at the target depth are collected and not descended into.
      LinkedList list = new LinkedList();
      list.addLast(Collections.singleton(root).iterator());
      do {
        Iterator iter = (Iterator) list.removeLast();
        while (iter.hasNext()) {
          PKIXPolicyNode node = (PKIXPolicyNode) iter.next();
          Debug.debug("PKIXCertPAthValidator","visiting node == "+node);
          if (node.getDepth() == depth-1) {
            Debug.debug("added node");
            unmatched_childs.add(node);
          }
          else {
            Debug.debug("PKIXCertPAthValidator","skipped node");
            // The current iterator is pushed back before switching to the child iterator, so
            // remaining siblings resume once the children are exhausted.
            list.addLast(iter);
            iter = node.getChildren();
          }
        }
      }
      while (!list.isEmpty());
    }

    CertificatePolicies cp = cert.getCertPolicy();

    List policies = new ArrayList();
    if (cp != null) {
      PolicyInfo[] pi = cp.getPolicyInfo();
      if(pi!=null) {
        for (int i = 0; i < pi.length; i++) {
          policies.add(cp.getPolicyInfo());
        }
      }
    }
    else {
      // Without a certificate policies extension, no children are added, and matched stays false.
      policies = Collections.EMPTY_LIST;
    }

    // Once set by any parent, matched stays true for every later parent and policy in this call.
    boolean matched = false;
    for (Iterator i = unmatched_childs.iterator(); i.hasNext(); ) {
      PKIXPolicyNode parent = (PKIXPolicyNode) i.next();
      Debug.debug("PKIXCertPAthValidator","adding policies to "+parent);
      for (Iterator p = policies.iterator(); p.hasNext(); ) {
        ObjectID policy = (ObjectID) p.next();
        Debug.debug("PKIXCertPAthValidator","trying to add policy == "+policy);
        // anyPolicy is never attached when the parameters inhibit it.
        if (policy.toString().equals(ObjectID.anyPolicy.getID())
            && params.isAnyPolicyInhibited())
          continue;
        PKIXPolicyNode child = new PKIXPolicyNode();
        child.setValidPolicy(policy.toString());
        child.addExpectedPolicy(policy.toString());
        // A child is attached only when the parent expects this policy, the parent expects
        // anyPolicy, or the policy itself is anyPolicy; an unattached child is dropped.
        if (parent.getExpectedPolicies().contains(policy.toString())||
            parent.getExpectedPolicies().contains(ObjectID.anyPolicy.getID()) ||
            ObjectID.anyPolicy.getID().equals(policy.toString())){
          parent.addChild(child);
          matched = true;
        }
        // Qualifiers from every PolicyInfo in the extension go onto the child, not just those of
        // the matching policy.
        if(matched && cp!=null){

          PolicyInfo[] infos = cp.getPolicyInfo();
          if(infos!=null) {
            for (int z = 0; z < infos.length; z++) {
              PolicyQualifierInfo[] info = infos[z].getPolicyQualifiers();
              if (info != null) {
                child.addAllPolicyQualifiers(info);
              }
            }
          }

        }
      }
    }

    // With no match, the path fails only if explicit policy is required or extended_KU is set;
    // otherwise, the tree is left unchanged.
    if (!matched) { //No children of valid nodes contain this expected policy
      if (params.isExplicitPolicyRequired() ||
          extended_KU) {
        throw new CertPathValidatorException("policy tree building failed");
      }

    }

  }

  /**
   * Returns a new set holding the elements of output that input also contains, for example {A,B}
   * and {B,C} give {B}; a null argument gives null, and neither argument is changed.
   */
  public Set interSection(Set output, Set input){
    if(output == null || input == null) return null;

    Set rs = new HashSet();
    for(Iterator i = output.iterator();i.hasNext();){
      Object obj = i.next();
      if(input.contains(obj)) rs.add(obj);
    }
    return rs;
  }

  /**
   * Union of two sets. If both are null, the result is null; if only one is null, the other set
   * object itself is returned rather than a copy.
   */
  public Set sumofSet(Set set1, Set set2){
    if(set1 == null && set2 == null) return null;
    if(set1 == null) return set2; //return 타입이 어차피 set이므로 Set을 사용가능
    if(set2 ==  null) return set1;

    Set rs = new HashSet();

    Iterator k1 = set1.iterator();
    Iterator k2 = set2.iterator();

    while(k1.hasNext()){
      Object obj1 = k1.next();
      if(!rs.contains(obj1)) rs.add(obj1);
    }
    while(k2.hasNext()){
      Object obj2 = k2.next();
      if(!rs.contains(obj2)) rs.add(obj2);
    }
    return rs;
  }

  /**
   * Walks from the anchor-matched certificate down to the end certificate, one tree level per
   * certificate that has a policies extension. For three certificates that all carry policies,
   * root depth becomes 1, 2 and then 3.
   */
  private List checkPolicyTree(X509Certificate[] certs,
                               PKIXPolicyNode root,
                               PKIXParameters params) throws
      CertPathValidatorException {
    ArrayList childData = new ArrayList();
    int depth = 0;
    for (int i = certs.length - 1; i >= 0; i--) {
      X509Certificate cert = certs[i];
      CertificatePolicies cp = cert.getCertPolicy();
      //decrement
      if (explicit_policy != 0)
        explicit_policy--;
      if (policy_mapping != 0)
        policy_mapping--;
      if (inhibit_any_policy != 0)
        inhibit_any_policy--;

      //CertificatePolicies 확장이 없는 경우 최상위 인증서는 건너뛴다
      if (cp == null) {
        // A missing extension is ignored only on the top certificate; on any other certificate,
        // the root's valid policy is cleared, and no level is added.
        if (i == certs.length - 1)
          continue;
        root.setValidPolicy(null);
        continue;
      }
      // The root enters the frontier only while its depth is still 0, that is, before the first
      // level is processed.
      if (root.getDepth() == 0) {
        childData.add(root);
      }

      processPolicy(cert, childData);
      depth++;
      // The root's depth counts how many certificates added a level.
      root.setDepth(depth);
    }
    return root.getChildrenData();
  }

  /**
   * AKI의 KeyID, CA-Issuer, SerialNumber를 발급자 인증서와 비교한다.
   * @param endcert X509Certificate
   * @param cert X509Certificate
   * @param certs X509Certificate
   * @throws CertPathValidatorException
   */
  private void checkSubjectKeyID(X509Certificate endcert,
                                 X509Certificate cert,
                                 X509Certificate certs) throws
      CertPathValidatorException{

    // endcert is the certificate being checked, cert is its direct issuer, and certs is the path's
    // last certificate. The AKI key ID and serial are compared with the direct issuer, while the
    // AKI issuer name is compared with the last certificate's subject.
    AuthorityKeyID aki = endcert.getAuthorityKeyID();
    SubjectKeyID ski = cert.getSubjectKeyID();
    if(aki == null){
      throw new CertPathValidatorException("인증서에 AKI 필드가 없습니다. "+
                                           "DN["+endcert.getSubjectDNStr()+"]");
    }
    if(ski == null){
      throw new CertPathValidatorException("인증서에 SKI 필드가 없습니다. "+
                                           "DN["+cert.getSubjectDNStr()+"]");
    }
    // Both key IDs are turned into Base64 strings, so equal strings mean byte-for-byte equal
    // identifiers.
    String akiStr = JetsUtil.toBase64String(aki.getKeyID());
    String skiStr = JetsUtil.toBase64String(ski.getKeyID());
    if(!akiStr.equals(skiStr)){
      Debug.debug("aki:"+akiStr);
      Debug.debug("ski:"+skiStr);
      throw new CertPathValidatorException("Authority KeyID와  Subject KeyID가 다릅니다. "+
                                           "DN["+endcert.getSubjectDNStr()+"]");
    }
    GeneralNames gns = aki.getIssuer();
    if(gns==null){
      throw new CertPathValidatorException("AKI 필드에 CA-Issuer 필드가 없습니다. "+
          "DN["+endcert.getSubjectDNStr()+"]");
    }

    // Defaults to the string form of the whole GeneralNames. The first entry of type 4 replaces it
    // with its Name string; if there is none, the string form itself must equal the subject DN.
    String akiCa=aki.getIssuer().toString();
    for(Enumeration ges=gns.getNames();ges.hasMoreElements();){
      GeneralName gn=(GeneralName)ges.nextElement();
      if(gn.getType()==0x04){
        akiCa = ((Name)gn.getName()).getName();
        break;
      }
    }
    String myDn= certs.getSubjectDNStr();
    if(!akiCa.equals(myDn)){
      throw new CertPathValidatorException("AKI확장의 CA-Issuer 값이 발급자의 주체와 다릅니다. "+
                                           "CaIssuer["+
                                           akiCa+
                                           "] 발급자DN["+
                                           myDn + "]");
    }
    // The serial number in the AKI must equal the direct issuer's serial, not that of the last
    // certificate.
    BigInteger snMe = aki.getSerialNumber();
    if(!snMe.equals(cert.getSerialNumber()))
      throw new CertPathValidatorException("AKI확장의 SerialNumber값이 발급자의 Serial과 다릅니다. "+
                                           "Certificate SerialNumber["+
                                           snMe+
                                           "] 발급자Serial["+
                                           cert.getSerialNumber()+
                                           "]");
  }

  /**
   *
   * @param cert X509Certificate
   * @param childData ArrayList
   */
  private void processPolicy(X509Certificate cert, ArrayList childData){
    // cpSet holds the OID strings of every policy the certificate asserts. The node array is sized
    // to the number of PolicyInfo entries and refilled for each parent.
    PolicyQualifierInfo[] infos = cert.getPolicyQFIS();
    PolicyInfo[] id = cert.getCertPolicy().getPolicyInfo();
    Set cpSet = new HashSet();
    for (int i = 0; i < id.length; i++) {
      cpSet.add(id[i].getPolicyIdentifier().getID());
    }
    X509BasicExtension cp = cert.getCertPolicy();
    //정책 트리 확장
    PKIXPolicyNode[] node = new PKIXPolicyNode[id.length];

    // The frontier is copied and cleared so the old level can be iterated while childData is
    // refilled with the new level's nodes.
    ArrayList clone = (ArrayList)childData.clone();
    childData.clear();

    for(Iterator iter =clone.iterator();iter.hasNext();){
      PKIXPolicyNode pPolicy= (PKIXPolicyNode)iter.next();
      for (int n = 0; n < node.length; n++) {
        // New nodes for each parent keep children from being shared between parents; each node
        // takes the criticality of the policies extension.
        node[n] = new PKIXPolicyNode();
        node[n].setCritical(cp.isCritical());
      }
      Debug.debug("processPolicy", "exppol:"+
                  pPolicy.getExpectedPolicies()+
                  ",depth:"+pPolicy.getDepth()+", validpol:"+pPolicy.getValidPolicy());

      // If the parent expects anyPolicy and the certificate asserts anyPolicy, one anyPolicy child
      // is added; if the certificate asserts anything else, one child per asserted policy is
      // added, each expecting itself.
      Set intersect= pPolicy.getExpectedPolicies();
            if (intersect.contains(ObjectID.anyPolicy.getID())) {
                //any인 경우 하위로 이동
                if (cpSet.contains(ObjectID.anyPolicy.getID())) {
                    //범용적인 케이스( any<- anyPolicy)
                    node[0].setValidPolicy(ObjectID.anyPolicy.getID());
                    node[0].addAllPolicyQualifiers(infos);
                    node[0].setParent(pPolicy);
                    childData.add(node[0]);
                     pPolicy.addChild(node[0]);
                     // Each child added also raises the parent's depth by one.
                     pPolicy.setDepth(pPolicy.getDepth() + 1);
                //기본 케이스 ( any<- arbitrary1,...n)
                } else {
                    int x = 0;
                    for (Iterator k1 = cpSet.iterator(); k1.hasNext(); ) {
                        String cPolicy = (String) k1.next();
                        node[x].setValidPolicy(cPolicy);
                        if(infos!=null){
                         node[x].addAllPolicyQualifiers(infos);
                        }
                        node[x].setValidPolicy(cPolicy);
                        node[x].addExpectedPolicy(cPolicy);
                        node[x].setParent(pPolicy);
                        pPolicy.addChild(node[x]);
                        pPolicy.setDepth(pPolicy.getDepth() + 1);
                        childData.add(node[x]);
                        x++;
                    }

                }
            } else {
                //any 가 아닌경우 즉 일반적인 케이스
                if (!(cpSet.contains(ObjectID.anyPolicy.getID()))) {
                    // Without anyPolicy in the certificate, children come from the intersection: a
                    // parent expecting {A} and a certificate asserting {A,B} gives one child A.
                    // With anyPolicy asserted, the parent's whole expected set is kept.
                    intersect = interSection(intersect, cpSet);
          }

          int i = 0;
          for (Iterator k1 = intersect.iterator(); k1.hasNext(); ) {
            String cPolicy = (String) k1.next();
            node[i].setValidPolicy(cPolicy);
                    if(infos!=null){
                        node[i].addAllPolicyQualifiers(infos);
                    }

            node[i].setValidPolicy(cPolicy);
            node[i].addExpectedPolicy(cPolicy);
            node[i].setParent(pPolicy);
            pPolicy.addChild(node[i]);
            childData.add(node[i]);
            pPolicy.setDepth(pPolicy.getDepth() + 1);
            i++;
          }
        }
      }
  }

  //=====================================================================
  //=                          Interface Methods                        =
  //=====================================================================

  @Override
  public CertPathValidatorResult engineValidate(CertPath cp, CertPathParameters param) throws
      CertPathValidatorException, InvalidAlgorithmParameterException {
    // basicValidation casts to ExtendedPKIXParameters, so any other parameter type is rejected up
    // front.
    if (!(param instanceof ExtendedPKIXParameters)) {
      throw new InvalidAlgorithmParameterException("not an ExtendedPKIXParameters object");
    }
    List certsList = cp.getCertificates();

    // An empty path fails, since the code always needs a last certificate to match an anchor.
    if (certsList == null || certsList.size() == 0) {
      throw new CertPathValidatorException("검증하려는 인증서의 갯수가 0 입니다.");
    }

    X509Certificate []certs;
    try {
      // A typed toArray raises ArrayStoreException when an element is not this package's
      // X509Certificate; both failure kinds map to the same message.
      certs = (X509Certificate[])
          certsList.toArray(new X509Certificate[certsList.size()]);
    }
    catch (ClassCastException e) {
      throw new CertPathValidatorException("invalid certificate path");
    }
    catch (ArrayStoreException e) {
      throw new CertPathValidatorException("invalid certificate path");
    }

    X509Certificate firstCert = certs[certs.length - 1];

    ExtendedTrustAnchor ta = null;
    // ta ends as the first anchor whose trusted certificate has an equal subject DN string and an
    // equal encoded public key. Non-matches reset it to null, so a loop that never breaks leaves
    // it null.
    for (Iterator i=((ExtendedPKIXParameters)param).getTrustAnchors().iterator();i.hasNext();){
      ta=(ExtendedTrustAnchor)i.next();
      X509Certificate cert =(X509Certificate)ta.getTrustedCert();
      if(cert.getSubjectDNStr().equals(firstCert.getSubjectDNStr()) &&
	   BlockUtil.equals(cert.getPublicKey().getEncoded(),
		 firstCert.getPublicKey().getEncoded())){
	break;
      } else{
	ta=null;
      }
    }

    if(ta==null){
      throw new CertPathValidatorException("TrustAnchor 정보를 찾을수 가 없습니다.");
    }

    PKIXParameters pparam = (PKIXParameters) param;
    //initialize first PKIXPolicyNode
    initParam(ta, (PKIXParameters)param, cp.getCertificates().size());
    PKIXPolicyNode root = new PKIXPolicyNode();
    Set ip = ta.getInitialPolicy();
    // The root always expects anyPolicy; the anchor's initial policy set is stored on the root
    // only when it lacks the anyPolicy name.
    root.addExpectedPolicy(ObjectID.anyPolicy.getID());
    if(ip != null &&!ip.contains(ObjectID.anyPolicy.getName())){
      root.setInitPolicies(ip);

    }

    // Each checked exception is rewrapped with its message. For a CRLException, the cause comes
    // from ExceptionHandler instead of the exception itself.
    try{
      basicValidation(certs, param, ta);
    }catch(PKCSException pe){
      throw new CertPathValidatorException(pe.getMessage(), pe);
    }catch(CRLDateInvalidException cde){
      throw new CertPathValidatorException(cde.getMessage(), cde);
    }
    catch(java.security.cert.CertificateExpiredException cee){
      throw new CertPathValidatorException(cee.getMessage(), cee);
    }
    catch(InvalidKeyException cee){
      throw new CertPathValidatorException(cee.getMessage(), cee);
    }
    catch(CRLException cre){
      Throwable cause = ExceptionHandler.getCause(cre);
      throw new CertPathValidatorException(cre.getMessage(), cause);
    }
    catch(X509ExtensionException xee){
      throw new CertPathValidatorException(xee.getMessage(), xee);
    }
    catch(CertificateException ce){
      throw new CertPathValidatorException(ce.getMessage(), ce);
    }
    catch(java.security.NoSuchAlgorithmException nsae){
      throw new CertPathValidatorException(nsae.getMessage(), nsae);
    }
    catch(java.security.NoSuchProviderException nspe){
      throw new CertPathValidatorException(nspe.getMessage(), nspe);
    }
    catch(java.security.SignatureException ctwe){
      throw new CertPathValidatorException(ctwe.getMessage(), ctwe);
    }catch(CRLSignatureException cse){
      throw new CertPathValidatorException(cse.getMessage(), cse);
    }catch(ASN1Exception asn1e) {
      throw new CertPathValidatorException(asn1e.getMessage(), asn1e);

    }catch(IOException ioe){
      throw new CertPathValidatorException(ioe.getMessage(), ioe);
    }

    try{
      // Only intermediates are checked: for four certificates, levels 1 and 2; for two or fewer,
      // none.
      for (int level = 1; level < certs.length - 1; level++) {
        basicSanity(certs, level);
      }
    }catch(X509ExtensionInitException xie){
      throw new CertPathValidatorException(xie.getMessage(), xie);
    }


    Debug.debug("PKIXCertPAthValidator","ValidationType:"+ta.getValidationType());
    // These three validation types are compared ignoring case, and every other type falls to the
    // else branch.
    if(ta.getValidationType().equalsIgnoreCase("RFC2459")||
       ta.getValidationType().equalsIgnoreCase("RFC3280") || 
       ta.getValidationType().equalsIgnoreCase("RFC3280KISA")){
      //정책 인증 수행 RFC 2459

        
      if(ip != null && !ip.contains(ObjectID.anyPolicy.getName())){
              // When the initial set lacks anyPolicy, every policy OID of the end certificate must
              // be in that set, or the path fails on the first one that is not.
              for(Iterator iter=certs[0].getOids().iterator();iter.hasNext();){
                  String poid=(String)iter.next();
                  if(!ip.contains(poid)){
                      throw new CertPathValidatorException("인증서정책["+
                            poid+"]는 허용된 정책이 아닙니다.");
                  }
              }
      }
      // Case-sensitive equals, so only the exact spelling RFC2459 skips tree building, while other
      // spellings that passed the test above still build the tree.
      if(!ta.getValidationType().equals("RFC2459")){
        checkPolicyTree(certs, root, pparam);
      }
      //전용 결과 객체
      PKIXCertPathValidatorResult result = new PKIXCertPathValidatorResult(ta, root,
          certs[0].getPublicKey());
      // The result carries the matched anchor, the root of the policy tree and the end
      // certificate's public key.
      return result;
    }
    else{
      //전용 결과 객체 반환
      ArrayList childData = (ArrayList) checkPolicyTree(certs, root, pparam);
      Debug.debug("PKIXValidator:Node:\r\n",root.toString());
      PKIXCertPathValidatorResult result = new PKIXCertPathValidatorResult(ta, root,
          certs[0].getPublicKey());
      return result;
    }
  }

}
