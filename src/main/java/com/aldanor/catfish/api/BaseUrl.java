/*
 * Base addresses for the test, release and gray endpoints; Api defaults to the release one.
 */
package com.aldanor.catfish.api;

public interface BaseUrl {
    //测试地址
    String TEST_URL = "http://test.api.example/";
    //正式地址
    String RELESAE_URL = "http://release.api.example/";
    //灰度
    String GRAY_URL="http://gray.api.example/";
}
