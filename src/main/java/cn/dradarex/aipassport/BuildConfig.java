package cn.dradarex.aipassport;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cn.dradarex.aipassport";
  public static final String BUILD_TYPE = "debug";
  public static final String API_ORIGIN = System.getProperty("aipassport.api.origin", "https://api.example");
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "0.1.2";
}
