/*
 * Gson adapter for line names that accepts a JSON array, an array encoded in a string, or one
 * "$$$"-joined string. It writes a plain array through a list adapter built on its own Gson
 * instance.
 */
package com.lanlatra.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Line names: a JSON array of strings, that array as a string, or one string with the names joined
 * by "$$$".
 */
public class VideoServerTypeAdapter extends TypeAdapter<List<String>> {

  /**
   * A regex, because String.split takes one; each '$' is escaped to be literal, so "A$$$B" splits
   * into "A" and "B". VideoEpisodeTypeAdapter splits lines on it too.
   */
  static final String LINE_SEPARATOR = "\\$\\$\\$";

  private final TypeAdapter<List<String>> delegate =
      new Gson().getAdapter(new TypeToken<List<String>>() {});

  @Override
  public void write(JsonWriter out, List<String> value) throws IOException {
    delegate.write(out, value);
  }

  @Override
  public List<String> read(JsonReader in) throws IOException {
    if (in.peek() != JsonToken.STRING) {
      return delegate.read(in);
    }
    String text = in.nextString().trim();
    if (text.startsWith("[")) {
      return delegate.fromJson(text);
    }
    if (text.isEmpty()) {
      return new ArrayList<>();
    }
    return new ArrayList<>(Arrays.asList(text.split(LINE_SEPARATOR)));
  }
}
