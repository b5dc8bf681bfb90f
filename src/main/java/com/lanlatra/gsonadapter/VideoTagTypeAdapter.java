/*
 * Gson factory whose adapter reads tags from an array mixing objects and plain names, or from one
 * comma-separated string. It writes them back as an array of objects through the VideoTag adapter.
 * Names taken from strings are trimmed and empty ones dropped, so " a, ,b" gives tags "a" and "b".
 */
package com.lanlatra.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanlatra.bean2.VideoTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tags: an array of {id,name} objects or of names, or one comma-separated string of names.
 */
public class VideoTagTypeAdapter implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    final TypeAdapter<VideoTag> tagAdapter = gson.getAdapter(VideoTag.class);
    // The requested type is not checked; the adapter always handles List<VideoTag>.
    return (TypeAdapter<T>) new TypeAdapter<List<VideoTag>>() {
      @Override
      public void write(JsonWriter out, List<VideoTag> value) throws IOException {
        if (value == null) {
          out.nullValue();
          return;
        }
        out.beginArray();
        for (VideoTag tag : value) {
          tagAdapter.write(out, tag);
        }
        out.endArray();
      }

      @Override
      public List<VideoTag> read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
          in.nextNull();
          // JSON null stays null, while an empty array or an empty string gives an empty list.
          return null;
        }
        List<VideoTag> tags = new ArrayList<>();
        if (token == JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
              tags.add(tagAdapter.read(in));
            } else {
              // Any element that is not an object is read with nextString, which accepts strings
              // and numbers and throws on nested arrays, booleans or nulls.
              addTag(tags, in.nextString());
            }
          }
          in.endArray();
        } else {
          for (String name : in.nextString().split(",")) {
            addTag(tags, name);
          }
        }
        return tags;
      }
    };
  }

  private static void addTag(List<VideoTag> tags, String name) {
    name = name.trim();
    if (!name.isEmpty()) {
      VideoTag tag = new VideoTag();
      tag.setName(name);
      tags.add(tag);
    }
  }
}
