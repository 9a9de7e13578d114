package io.agora.avc;

public final class BuildConfig {
  public static final String APPLICATION_ID = "io.agora.vcall";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "local";

  public static final int VERSION_CODE = 2103;

  public static final String VERSION_NAME = "6.0.5";

  public static final boolean DEBUG = false;

  public static final Integer REVISION = Integer.parseInt("0");

  public static final Boolean ENABLED = Boolean.parseBoolean("true");
}
