/*
 * Gson factory whose adapter reads play lines in three shapes. A real JSON array goes to the
 * standard List<VideoLine> adapter, and a string starting with "[" is parsed by that adapter as
 * JSON text. Any other string is split into lines on "$$$" and each line into episodes on "#".
 * Writing goes straight to the standard adapter.
 */
package com.lanlatra.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanlatra.bean2.VideoEpisode;
import com.lanlatra.bean2.VideoLine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Play lines: a JSON array of {@link VideoLine}, that array as a string, or the plain form
 * "title$url#title$url" with the lines joined by "$$$".
 */
public class VideoEpisodeTypeAdapter implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    final TypeAdapter<List<VideoLine>> delegate = gson.getAdapter(new TypeToken<List<VideoLine>>() {});
    // The requested type is not checked: whatever type Gson asks for, this adapter reads and
    // writes List<VideoLine>.
    return (TypeAdapter<T>) new TypeAdapter<List<VideoLine>>() {
      @Override
      public void write(JsonWriter out, List<VideoLine> value) throws IOException {
        delegate.write(out, value);
      }

      @Override
      public List<VideoLine> read(JsonReader in) throws IOException {
        if (in.peek() != JsonToken.STRING) {
          return delegate.read(in);
        }
        String text = in.nextString().trim();
        if (text.startsWith("[")) {
          return delegate.fromJson(text);
        }
        List<VideoLine> lines = new ArrayList<>();
        // Without this check a blank string would give one line with no episodes, because "".split
        // returns one empty element.
        if (text.isEmpty()) {
          return lines;
        }
        for (String lineText : text.split(VideoServerTypeAdapter.LINE_SEPARATOR)) {
          List<VideoEpisode> episodes = new ArrayList<>();
          for (String item : lineText.split("#")) {
            // Empty items, as between the two '#' in "a$u##b$v", add no episode.
            if (item.isEmpty()) {
              continue;
            }
            // The part before the first '$' and the rest become the two constructor arguments, so
            // "EP1$u$x" gives "EP1" and "u$x". An item with no '$' passes null first.
            int i = item.indexOf('$');
            episodes.add(i < 0 ? new VideoEpisode(null, item)
                : new VideoEpisode(item.substring(0, i), item.substring(i + 1)));
          }
          VideoLine line = new VideoLine();
          line.setList(episodes);
          lines.add(line);
        }
        return lines;
      }
    };
  }
}
