/*
 * Gives Retrofit its converters: Gson for request and response bodies, the raw body text when the
 * return type is a CharSequence class, and a string converter for ArrayParam or FileField
 * arguments. That string converter turns an image File into a PNG data URI and a FileList into a
 * JSON array of such URIs. ApiInterceptor later decodes this form text.
 */
package net.jalvovia.converter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanlatra.basic.annotation.ArrayParam;
import com.lanlatra.basic.reflect.GenericTypes;
import com.lanlatra.httplib.retrofit.bean.FileList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@link Converter.Factory converter} which uses Gson for JSON.
 * CharSequence responses are returned as the raw body string.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Create an instance using the given {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Only a plain Class qualifies, so String gets the raw body while any parameterized type
        // goes to Gson.
        if (type instanceof Class && CharSequence.class.isAssignableFrom((Class<?>) type)) {
            return new StringResponseConverter();
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        ArrayParam arrayParam = GenericTypes.findAnnotation(annotations, ArrayParam.class);
        // Returning null for other parameters lets Retrofit use its default string conversion.
        if (arrayParam != null || GenericTypes.findAnnotation(annotations, com.lanlatra.basic.http.FileField.class) != null) {
            return new FilePartConverter(gson, arrayParam);
        }
        return null;
    }

    private static class FilePartConverter implements Converter<Object, String> {

        private final Gson gson;

        public FilePartConverter(Gson gson, ArrayParam annotation) {
            this.gson = gson;
        }


        @Override
        public String convert(Object value) throws IOException {
            if (value instanceof File) {
                try {
                    // The image is fully decoded and re-encoded as PNG, where the quality 100 has
                    // no effect. An unreadable file makes decodeFile return null, and the
                    // resulting exception is wrapped in an IOException that names the file.
                    Bitmap bitmap = BitmapFactory.decodeFile(((File) value).getAbsolutePath());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    bitmap.recycle();
                    byte[] bytes = out.toByteArray();
                    // Base64.DEFAULT inserts line breaks every 76 characters, so the data URI can
                    // contain newlines.
                    return "data:image/png;base64," + Base64.encodeToString(bytes, 0, bytes.length, Base64.DEFAULT);
                } catch (Throwable e) {
                    throw new IOException("Unable to encode image file: " + value, e);
                }
            } else if (value instanceof FileList) {
                FileList fileList = (FileList) value;
                int fileCount = fileList.getFileCount();
                String[] strings = new String[fileCount];
                for (int i = 0; i < fileCount; i++) {
                    // Each element goes through this same method, so two images become
                    // ["data:image/png;base64,...","data:image/png;base64,..."].
                    strings[i] = convert(fileList.getFile(i));
                }
                return gson.toJson(strings);
            }
            // Values of any other type convert to null.
            return null;
        }
    }
}
