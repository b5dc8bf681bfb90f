/*
 * Gson adapter that rewrites comment strings while reading, using rules from a static getter
 * installed through setReplaceTextGetter. Writing emits the string unchanged.
 */
package com.lanlatra.gsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

/**
 * Reads comment text and applies the configured word replacements.
 */
public class CommentContentGsonTypeAdapter extends TypeAdapter<String> {

  public interface ReplaceRule {
    String getReplacement();

    String[] getTargets();
  }

  private static Function0<ReplaceRule[]> replaceTextGetter;

  public static void setReplaceTextGetter(Function0<ReplaceRule[]> getter) {
    replaceTextGetter = getter;
  }

  @Override
  public void write(JsonWriter out, String value) throws IOException {
    out.value(value);
  }

  @Override
  public String read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String text = in.nextString();
    // Rules are fetched on every read, so a new rule set applies to the next parse. With no
    // getter, null rules or empty text, the string passes through as read.
    ReplaceRule[] rules = replaceTextGetter == null ? null : replaceTextGetter.invoke();
    if (rules == null || text.isEmpty()) {
      return text;
    }
    // Rules run in array order on already replaced text, so rules a→b then b→c turn "a" into "c".
    for (ReplaceRule rule : rules) {
      for (String target : rule.getTargets()) {
        text = text.replace(target, rule.getReplacement());
      }
    }
    return text;
  }
}
