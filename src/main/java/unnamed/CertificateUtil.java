package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 앱 파일 영역의 작업 폴더 (DRM: 등기기록 이미지, IROS: 내려받은 파일, SIGN: 서명 파일).
 * 폴더 이름 대신 종류 "d", "p", "s" 로도 부른다.
 */
public class CertificateUtil {

    public static String folderName(String name) {
        if ("d".equals(name)) {
            return "DRM";
        } else if ("p".equals(name)) {
            return "IROS";
        } else if ("s".equals(name)) {
            return "SIGN";
        }
        return name;
    }

    public static File getFolder(Context context, String name) {
        return new File(context.getFilesDir(), folderName(name));
    }

    /** 폴더(와 그 아래 sub 폴더)를 만들고 그 경로를 돌려준다. */
    public static String createFolder(Context context, String name, String sub) {
        File folder = getFolder(context, name);
        if (sub != null && !"".equals(sub)) {
            folder = new File(folder, sub);
        }
        folder.mkdirs();
        return folder.getPath();
    }

    public static String setValue(Context context, String name, String sub) {
        return createFolder(context, name, sub);
    }

    /** 폴더 안의 파일을 지운다. */
    public static void clear(Context context, String name) {
        File[] files = getFolder(context, name).listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    /** 폴더를 통째로 지운다. */
    public static void deleteFolder(Context context, String name) {
        delete(getFolder(context, name));
    }

    public static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }

    public static String pathIn(Context context, String name, String fileName) {
        return new File(createFolder(context, name, null), fileName).getPath();
    }

    /** 등기기록 이미지 파일 */
    public static String getFilePath(Context context, String fileName) {
        return pathIn(context, "d", fileName);
    }

    /** 서명할 원문으로 내려받은 파일 */
    public static String getLocalFilePath(Context context, String fileName) {
        return pathIn(context, "p", fileName);
    }

    public static String getXmlFilePath(Context context, String fileName) {
        return pathIn(context, "p", fileName);
    }

    /** 서명 파일 */
    public static String getSignFilePath(Context context, String fileName) {
        return pathIn(context, "s", fileName);
    }

    /** 미리보기로 내려받은 파일 */
    public static String getPreviewFilePath(Context context, String fileName) {
        return pathIn(context, "p", fileName);
    }

    /** 주소의 이미지 파일이 놓이는 폴더 */
    public static String resolvePageType(Context context, String url) {
        return new File(getFilePath(context, new FilePathInfo(url, "", "").getFileName())).getParent();
    }

    /** 경로의 폴더 부분 ('/' 까지) */
    public static String getExtractDirectoryPath(String path) {
        return path.substring(0, path.lastIndexOf("/") + 1);
    }
}
