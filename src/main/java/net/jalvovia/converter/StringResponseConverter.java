/*
 * Returns the whole response body as one string; string() reads it to the end and closes it.
 */
package net.jalvovia.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 根据返回类型为CharSequence实现
 */
public class StringResponseConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
