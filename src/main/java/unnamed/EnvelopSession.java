package unnamed;

import android.util.Base64;

import com.nortevia.xecure.core.CoreWrapper;

import java.io.File;
import java.util.StringTokenizer;

/**
 * 파일 전자봉투 작업 하나 (비밀번호, 저장소의 인증서들, PEM 인증서). 진행률과 취소는 세션 ID 로 CoreWrapper 에 묻는다.
 */
public class EnvelopSession {
    public final long sessionId;

    public EnvelopSession(long sessionId) {
        this.sessionId = sessionId;
    }

    public int envelop(String inFilePath, String outFilePath, byte[] password) {
        return CoreWrapper.envelopeFileWithPasswd(sessionId, inFilePath, outFilePath, password);
    }

    /** mediaIdList, subjectDnList: 받는 사람들 ("\t\n" 로 나뉜 같은 개수의 목록) */
    public int envelopWithCert(String inFilePath, String outFilePath, String mediaIdList, String subjectDnList) {
        StringTokenizer medias = new StringTokenizer(mediaIdList == null ? "" : mediaIdList, "\t\n");
        StringTokenizer subjects = new StringTokenizer(subjectDnList == null ? "" : subjectDnList, "\t\n");
        StringBuilder certs = new StringBuilder();
        while (medias.hasMoreTokens() && subjects.hasMoreTokens()) {
            byte[] cert;
            try {
                cert = CoreWrapper.getExportRawSignCert(Integer.parseInt(medias.nextToken()), subjects.nextToken());
            } catch (NumberFormatException e) {
                cert = null;
            }
            if (cert == null) {
                return -1;
            }
            if (certs.length() > 0) {
                certs.append(',');
            }
            certs.append(Base64.encodeToString(cert, Base64.NO_WRAP));
        }
        return CoreWrapper.envelopeFileWithCert(sessionId, inFilePath, outFilePath, certs.toString(),
                new File(inFilePath).getName());
    }

    /** pemData 가 비어 있으면 pemFile 의 인증서로 */
    public int envelopWithPem(String inFilePath, String outFilePath, String pemData, String pemFile) {
        String pem = pemData;
        if (pem == null || pem.length() == 0) {
            try {
                pem = new String(java.nio.file.Files.readAllBytes(new File(pemFile).toPath()), "UTF-8");
            } catch (Exception e) {
                return -1;
            }
        }
        return CoreWrapper.envelopeFileWithPEM(sessionId, inFilePath, outFilePath, pem, new File(inFilePath).getName());
    }

    /** envType[0]: 1 인증서, 2 비밀번호; fileName[0]: 원래 파일 이름 */
    public int readEnvelopInfo(String filePath, int[] envType, String[] serialNumber, String[] fileName) {
        return CoreWrapper.getEnvelopedFileInfo(sessionId, filePath, envType, serialNumber, fileName);
    }

    public int getProgress() {
        return CoreWrapper.getEnvelopePercent(sessionId);
    }

    public String getStatusMessage() {
        String name = CoreWrapper.getEnvelopeFileName(sessionId);
        return name == null ? "" : name;
    }

    public void cancel() {
        CoreWrapper.setEnvelopeIsCancel(sessionId);
    }
}
