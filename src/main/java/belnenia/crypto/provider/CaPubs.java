/*
 * Data-only holder for the toolkit's trusted top certificates, kept as one Base64 text constant.
 * The private constructor prevents instances, and the class has no behaviour. The text must be
 * Base64-decoded and then parsed as DER before any certificate in it can be used.
 */
package belnenia.crypto.provider;

/**
 * JeTS 가 신뢰하는 최상위 인증서 목록(CaPubs): Base64 로 부호화한 DER SEQUENCE OF Certificate.
 * 이 배포의 최상위 인증서는 프로젝트용으로 만든 "CN=norletix Root CA, O=norletix, C=KR" 이다.
 */
public final class CaPubs {
	private CaPubs() {
	}

	/**
	 * Assembled from fixed literal pieces when the class is initialised. The pieces carry no
	 * separators, so the joined text is one continuous Base64 string.
	 */
	public static String real =
		"MIIDNzCCAzMwggIboAMCAQICAQEwDQYJKoZIhvcNAQELBQAwOzELMAkGA1UEBhMCS1IxETAPBgNV" +
		"BAoMCG5vcmxldGl4MRkwFwYDVQQDDBBub3JsZXRpeCBSb290IENBMB4XDTI2MTIxNzAzMjc1MFoX" +
		"DTQ2MTIxMjAzMjc1MFowOzELMAkGA1UEBhMCS1IxETAPBgNVBAoMCG5vcmxldGl4MRkwFwYDVQQD" +
		"DBBub3JsZXRpeCBSb290IENBMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq0hpfLvT" +
		"Z50jaDIDYYd/zhYn8BSvtiAtYF74aWfR8n9eGe27nuBAt3g+T2Eu4KZV7dWnziv8YiWH3VCnp9Gc" +
		"CTMT1QN73Psxt3iEihN+/6im4w1MIn+dfFT9k+nhKN4WKHgWCXqLQtL51RssyVuZp17wkrYuxwog" +
		"XpYf20Dw1rWmWzLjyLHRI0rvp5sQ4RljdU3Pvdl0c5qhg9t2ZSYC5wSK0ypACBXCKld+K8MYONcn" +
		"3a8iEcFe5qOZkOSWXz8lpRsjfbX/3pxB0DdVTIxqyeVC5Fdgpi7EHHbpCcZqzGCAAC0ZLeEX5Ith" +
		"7aAFjOXo4Z2lxbcMukb2xz+AXFYogQIDAQABo0IwQDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB" +
		"/wQEAwIBBjAdBgNVHQ4EFgQU8a7QcO1xAHrctJVzitdrWVwFdFwwDQYJKoZIhvcNAQELBQADggEB" +
		"AGiJbjTal6/T2xsFLgo/MgwyESRhJzFHByu366NJYWVXxIubcxzjPHe9CZmtVjcGj016+tVW3Ygs" +
		"j1W48M7g0Xhc7TG36IoiMvHMyZPN8ObdeQYAYJ8cA2KiDdyBMZ3lG56wSZRv9ggNgP57ipuVHs4S" +
		"mmKIgTJm60zNtrb/+tJsiegBgNmXOP7l8Mr1KU1NXls1xS6ybG9KkSf9tLuzwLT8qi2ttfcdpMGB" +
		"luKcTeQvSv36GwYM8ZQhPnHSGePC7cjfXbNo4sB2RhXjPiztKmKTsjakFGk+v7UM8I6WEYPyFdxe" +
		"EwMe5XDrXS/ZOampeinviIgpzM2MgtHuJ+GYfr8=";
}
