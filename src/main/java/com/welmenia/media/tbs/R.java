package com.welmenia.media.tbs;

public final class R {

  private R() {}

}
