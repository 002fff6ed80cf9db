/*
 * Holds a license archive path shared by every instance, lists local IP address strings, and
 * checks a license file by its format version. parseFile reads the file's bytes once to learn the
 * version, then opens the file again as a stream for the matching license class and calls its
 * verify. Any exception from reading, parsing or verifying passes through to the caller.
 */
package belnenia.crypto.runtime;

import com.telrenex.license.asn.LicenseUtil;
import com.telrenex.license.asn.LicenseV1;
import com.telrenex.license.asn.LicenseV2;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Vector;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.util.FileUtil;
import belnenia.util.IOUtil;

public class CryptoRunTime
{
  /**
   * Static, so calling setArchivePath on any instance changes what getArchivePath returns on every
   * instance.
   */
  public static String archivePath;

  public String getArchivePath()
  {
    return archivePath;
  }

  public String getCompanyName() {
	  return null;
  }
  public OctetString getIdentityInfo() {
	  return null;
  }

  public ChoiceOfTime getNotAfter() {
	  return null;
  }

  public ChoiceOfTime getNotBefore() {
	  return null;
  }

  public OctetString getSerialNumber() {
	  return null;
  }


  /**
   * 모든 네트워크 인터페이스의 로컬 IP 주소를 반환한다.
   */
  public Vector getAllLocalIP() throws SocketException
  {
    // Holds one String per address from getHostAddress, grouped by interface in the order the JDK
    // enumerates them; loopback or IPv6 addresses are included as they come.
    Vector result = new Vector();
    Enumeration enum_network = NetworkInterface.getNetworkInterfaces();

    while (enum_network.hasMoreElements())
    {
      InetAddress ia;
      NetworkInterface network = (NetworkInterface)enum_network.nextElement();

      for (Enumeration enum_local = network.getInetAddresses(); enum_local.hasMoreElements();)
      {
        ia = (InetAddress)enum_local.nextElement();
        result.add(ia.getHostAddress());
      }

    }

    return result;
  }

  /**
   * 라이센스 정보가 위치한 경로를 저장한다.
   */
  public void setArchivePath(String path) {
	  // Writes the static field through the instance reference, so the path is shared by all
	  // instances.
	  this.archivePath = path;
  }

  public void setCompanyName(String company) {
  }
  public void setIdentityInfo(OctetString identitiy){
  }

  public void setNotAfter(ChoiceOfTime notAfter) {
  }

  public void setNotBefore(ChoiceOfTime notBefore) {
  }

  public void setSerialNumber(OctetString sn){
  }
/**
 * 라이센스 파일의 버전을 확인하고 해당 버전으로 검증한다.
 */
  public void parseFile(String fileName)
      throws IOException, ASN1Exception, PKCSException, SignatureException, CertificateException
  {
    FileInputStream ctrInH = null;
    // The version comes from the whole file's bytes, so the file is read once here and once more
    // by the license constructor.
    int version = LicenseUtil.getVersion(FileUtil.getBytesFromFile(fileName));

    try
    {
      // Version 2 uses LicenseV2 and version 1 uses LicenseV1; any other value throws an unchecked
      // RuntimeException that is not in the throws clause.
      switch (version)
      {
      case 2:
        ctrInH = new FileInputStream(fileName);
        LicenseV2 ctr2 = new LicenseV2(ctrInH);
        ctr2.verify();

        break;

      case 1:
        ctrInH = new FileInputStream(fileName);
        LicenseV1 ctr1 = new LicenseV1(ctrInH);
        ctr1.verify();

        break;

      default:
        throw new RuntimeException("라이센스 검증 오류 : 라이센스 버전은 1, 2 중에 하나여야 합니다.");
      }

    }
    finally
    {
      // Runs whether verify succeeds or throws; on the default branch no stream was opened and
      // ctrInH is still null.
      IOUtil.closeQuietly(ctrInH);
    }
  }
}
