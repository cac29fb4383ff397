package com.baidu.zombiecorps.what;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
