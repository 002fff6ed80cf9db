package unnamed;

/**
 * 다운로드 / 서명 / 업로드 한 단계의 결과: 항목 순서와 결과 코드 (0 이 성공).
 */
public interface DownloadCallback {
    void onResult(int index, int resultCode);
}
